/*
 * Stand-in for the tax open-api / TaxWare gateway of the middle platform, as the auth service calls
 * it through RestTemplate (OpenApiTools, AuthRequestServiceImpl) and plain Feign (LoginApi,
 * TaxWareApi, PurchaserAuthApi, MessageMiddleClient): access tokens, tax periods, tax-plate
 * (device) status, e-tax-bureau service status, deduction statistics status and upload, check
 * requests and their results, customs payment form check tasks, drawback confirm tasks, extract
 * subscriptions and inbox messages.
 * Sign-in is a plain stand-in: a token is issued to the client id and secret of the settings
 * stubs.taxware.corp-id / corp-secret and is an HMAC of the client id, so it stays valid across
 * restarts; every other call must carry it (x-app-token header or access_token parameter).
 * The companies (tax numbers) the gateway knows are put in through POST /taxware/stub/companies
 * (stand-in only): current tax period, plate online, e-service open, statistics running, and
 * optionally the tenant they belong to. Requests, tasks and subscriptions are kept in memory; a
 * customs form task is found only under the tenant it was sent under.
 * GET /taxware/stub/subscriptions reads the extract subscriptions back.
 */
package com.calnelor.stubs.taxware;

import static com.calnelor.stubs.StubSupport.answer;

import com.calnelor.stubs.StubSupport;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TaxGatewayController {

    /** Success code of the TaxWare terminal and period routes. */
    private static final String TAXWARE_OK = "TXWR000000";

    private static final String TAXWARE_UNKNOWN = "TXWR000001";

    /** Codes of the TaxWare task routes: accepted / done, failed. */
    private static final String TASK_OK = "TXWRAU0001";

    private static final String TASK_FAIL = "TXWRAU0003";

    private static final String AUTH = "/api/authentication/{tenantId}/taxware/v1/input/authentication";

    private static final String DEVICE = "/api/device/{tenantId}/taxware/v1/terminals";

    /** A company as the gateway knows it. */
    public static class TaxCompany {
        public String taxNo;
        public String taxPeriod;
        public Long tenantId;
        public Boolean deviceOnline;
        public Boolean elServiceOpen;
        public Boolean inStatistics;
    }

    private static class Unauthorized extends RuntimeException {
    }

    private final Map<String, TaxCompany> companies = new ConcurrentHashMap<>();

    private final Map<String, Map<String, Object>> authRequests = new ConcurrentHashMap<>();

    private final Map<String, Map<String, Object>> paymentTasks = new ConcurrentHashMap<>();

    private final Map<String, Map<String, Object>> confirmTasks = new ConcurrentHashMap<>();

    private final List<Map<String, Object>> subscriptions = new ArrayList<>();

    private final String corpId;

    private final String corpSecret;

    public TaxGatewayController(@Value("${stubs.taxware.corp-id}") String corpId, @Value("${stubs.taxware.corp-secret}") String corpSecret) {
        this.corpId = corpId;
        this.corpSecret = corpSecret;
    }

    @PostMapping("/taxware/stub/companies")
    public List<TaxCompany> addCompanies(@RequestBody List<TaxCompany> added) {
        added.forEach(company -> companies.put(Objects.requireNonNull(company.taxNo, "taxNo"), company));
        return added;
    }

    /** The extract subscriptions taken, each with the tenant it was sent under. */
    @GetMapping("/taxware/stub/subscriptions")
    public List<Map<String, Object>> subscriptions() {
        synchronized (subscriptions) {
            return new ArrayList<>(subscriptions);
        }
    }

    // ---- sign-in ----

    @PostMapping("/api/security/access-token")
    public Map<String, Object> accessToken(@RequestParam("corp_id") String clientId, @RequestParam("corp_secret") String secret) {
        boolean valid = corpId.equals(clientId) && corpSecret.equals(secret);
        return answer(valid ? "1" : "0", valid ? "成功" : "corp_id或corp_secret错误", valid ? token(clientId) : null);
    }

    @PostMapping("/api/client/login")
    public Map<String, Object> login(@RequestBody Map<String, String> login) {
        boolean valid = corpId.equals(login.get("clientId")) && corpSecret.equals(login.get("secret"));
        Map<String, Object> answer = answer(valid ? 1 : 0, valid ? "登录成功" : "clientId或secret错误", null);
        answer.put("data", valid ? token(login.get("clientId")) : null);
        return answer;
    }

    // ---- open API ----

    @PostMapping("/api/authentication/auth-period/queryList")
    public List<Map<String, Object>> periodList(HttpServletRequest request, @RequestBody List<String> taxNos) {
        signedIn(request);
        return taxNos.stream().map(taxNo -> {
            Optional<TaxCompany> company = company(null, taxNo);
            return StubSupport.map("code", company.isPresent() ? 1 : 0, "message", company.isPresent() ? "税款所属期获取成功" : "税号未注册",
                    "companyTaxNo", taxNo, "taxPeriod", company.map(c -> c.taxPeriod).orElse(null));
        }).collect(Collectors.toList());
    }

    /** Code 1 when the company may check invoices of the period, i.e. no deduction statistics is running. */
    @GetMapping("/api/purchaser-auth/deduct-stat/company/statistics/status")
    public Map<String, Object> statisticsStatus(HttpServletRequest request, @RequestParam("taxNo") String taxNo,
                                                @RequestParam(value = "period", required = false) String period) {
        signedIn(request);
        Optional<TaxCompany> company = company(null, taxNo);
        if (!company.isPresent()) {
            return answer(0, "税号未注册", null);
        }
        return Boolean.TRUE.equals(company.get().inStatistics) ? answer(0, "企业正在统计中", period) : answer(1, "未在统计中", period);
    }

    @GetMapping("/api/purchaser-auth/deduct-stat/pre-check-status")
    public Map<String, Object> preCheckStatus(HttpServletRequest request, @RequestParam("taxNos") String taxNos,
                                              @RequestParam(value = "period", required = false) String period) {
        signedIn(request);
        List<Map<String, Object>> statuses = Arrays.stream(taxNos.split(",")).filter(StringUtils::hasText).map(taxNo -> {
            Optional<TaxCompany> company = company(null, taxNo);
            return StubSupport.map("taxNo", taxNo, "success", company.isPresent() && !Boolean.TRUE.equals(company.get().inStatistics),
                    "message", !company.isPresent() ? "税号未注册" : Boolean.TRUE.equals(company.get().inStatistics) ? "正在统计中" : "可勾选");
        }).collect(Collectors.toList());
        return answer("1", "成功", statuses);
    }

    /** Takes the companies to run the deduction statistics for; answers the key of the upload. */
    @PostMapping("/api/purchaser-auth/deduct-stat/upload/auth-companies")
    public Map<String, Object> uploadStatisticCompanies(HttpServletRequest request, @RequestBody Map<String, Object> upload) {
        signedIn(request);
        Object list = upload.get("companies");
        if (!(list instanceof List) || ((List<?>) list).isEmpty()) {
            return answer(0, "统计企业不能为空", null);
        }
        for (Object item : (List<?>) list) {
            String taxNo = String.valueOf(((Map<?, ?>) item).get("taxNo"));
            if (!company(null, taxNo).isPresent()) {
                return answer(0, "税号未注册: " + taxNo, null);
            }
        }
        return answer(1, "成功", UUID.randomUUID().toString().replace("-", ""));
    }

    /** Takes a check request of an invoice; answers its serial number. */
    @PostMapping("/api/authentication/auth/request")
    public Map<String, Object> authRequest(HttpServletRequest request, @RequestBody Map<String, Object> invoice) {
        signedIn(request);
        String taxPeriod = String.valueOf(invoice.get("taxPeriod"));
        if (!StringUtils.hasText((String) invoice.get("invoiceNo"))) {
            return answer(-1, "发票号码不能为空", null);
        }
        if (!taxPeriod.matches("\\d{6}")) {
            return answer(-1, "所属期格式错误: " + taxPeriod, null);
        }
        String serialNo = UUID.randomUUID().toString().replace("-", "");
        invoice.put("authTime", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        authRequests.put(serialNo, invoice);
        return answer(1, "请求成功", Map.of("serialNo", serialNo));
    }

    /** The result of a check request: the invoice checked for the period and use it was sent with. */
    @PostMapping("/api/authentication/auth/status")
    public Map<String, Object> authStatus(HttpServletRequest request, @RequestBody Map<String, Object> query) {
        signedIn(request);
        Map<String, Object> sent = authRequests.get(String.valueOf(query.get("serialNo")));
        if (sent == null) {
            return answer(-1, "流水号不存在", null);
        }
        return answer(1, "勾选成功", StubSupport.map("invoiceNo", sent.get("invoiceNo"), "invoiceCode", sent.get("invoiceCode"),
                "authTime", sent.get("authTime"), "authResult", "1", "authRemark", "勾选成功", "taxDeclarationPeriod", sent.get("taxPeriod"),
                "authUse", sent.get("authUse"), "effectiveTaxAmount", sent.get("effectiveTaxAmount")));
    }

    // ---- TaxWare ----

    @PostMapping(AUTH + "/periods")
    public List<Map<String, Object>> periods(HttpServletRequest request, @PathVariable("tenantId") String tenantId, @RequestBody List<String> taxNos) {
        signedIn(request);
        return taxNos.stream().map(taxNo -> taxPeriod(tenantId, taxNo)).collect(Collectors.toList());
    }

    @GetMapping(DEVICE + "/el-services")
    public Map<String, Object> elServices(HttpServletRequest request, @PathVariable("tenantId") String tenantId, @RequestParam("taxCodes") String taxCodes) {
        signedIn(request);
        return terminals(tenantId, Arrays.asList(taxCodes.split(",")), "taxCode", "open", c -> c.elServiceOpen);
    }

    @PostMapping(DEVICE + "/device-status")
    public Map<String, Object> deviceStatus(HttpServletRequest request, @PathVariable("tenantId") String tenantId, @RequestBody Map<String, List<String>> accounts) {
        signedIn(request);
        return terminals(tenantId, accounts.getOrDefault("accounts", new ArrayList<>()), "account", "online", c -> c.deviceOnline);
    }

    @PostMapping("/api/output-invoice/{tenantId}/taxware/v1/hardware/device/extract-subscribe")
    public Map<String, Object> subscribe(HttpServletRequest request, @PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> subscription) {
        signedIn(request);
        subscription.put("tenantId", tenantId);
        synchronized (subscriptions) {
            subscriptions.add(subscription);
        }
        return answer(TAXWARE_OK, "订阅成功", null);
    }

    /** A customs payment form check (authUse 1) or its removal (10) for the company's current period. */
    @PostMapping(AUTH + "/jks/tasks")
    public Map<String, Object> paymentTask(HttpServletRequest request, @PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> form) {
        signedIn(request);
        Optional<TaxCompany> company = company(tenantId, (String) form.get("taxNo"));
        if (!company.isPresent()) {
            return answer(TASK_FAIL, "税号未注册: " + form.get("taxNo"), null);
        }
        if (!Objects.equals(company.get().taxPeriod, form.get("taxPeriod"))) {
            return answer(TASK_FAIL, "所属期" + form.get("taxPeriod") + "不是当前所属期" + company.get().taxPeriod, null);
        }
        if (!StringUtils.hasText((String) form.get("customsPaymentNo")) || !Arrays.asList("1", "10").contains(form.get("authUse"))) {
            return answer(TASK_FAIL, "缴款书号码或勾选类型错误", null);
        }
        String taskId = UUID.randomUUID().toString().replace("-", "");
        form.put("authTime", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        form.put("tenantId", tenantId);
        paymentTasks.put(taskId, form);
        return answer(TASK_OK, "任务已受理", taskId);
    }

    @GetMapping(AUTH + "/jks/tasks/{taskId}")
    public Map<String, Object> paymentTaskResult(HttpServletRequest request, @PathVariable("tenantId") String tenantId, @PathVariable("taskId") String taskId) {
        signedIn(request);
        Map<String, Object> form = paymentTasks.get(taskId);
        if (form == null || !tenantId.equals(form.get("tenantId"))) {
            return answer(TASK_FAIL, "任务不存在", null);
        }
        return answer(TASK_OK, "成功", StubSupport.map("customsPaymentNo", form.get("customsPaymentNo"), "authUse", form.get("authUse"),
                "effectiveTaxAmount", form.get("effectiveTaxAmount"), "taxPeriod", form.get("taxPeriod"), "authTime", form.get("authTime"),
                "authRemark", "1".equals(form.get("authUse")) ? "勾选成功" : "撤销勾选成功", "authResult", "1"));
    }

    /** Confirms the drawback check of a company's current period. */
    @PostMapping(AUTH + "/statistics/operate/tasks")
    public Map<String, Object> confirmTask(HttpServletRequest request, @PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> confirm) {
        signedIn(request);
        Optional<TaxCompany> company = company(tenantId, (String) confirm.get("taxNo"));
        if (!company.isPresent()) {
            return answer(TASK_FAIL, "税号未注册: " + confirm.get("taxNo"), null);
        }
        String taskId = UUID.randomUUID().toString().replace("-", "");
        confirm.put("taxPeriod", company.get().taxPeriod);
        confirmTasks.put(taskId, confirm);
        return answer(TASK_OK, "任务已受理", taskId);
    }

    @GetMapping(AUTH + "/statistics/operate/tasks/{taskId}")
    public Map<String, Object> confirmTaskResult(HttpServletRequest request, @PathVariable("tenantId") String tenantId, @PathVariable("taskId") String taskId) {
        signedIn(request);
        Map<String, Object> confirm = confirmTasks.get(taskId);
        return confirm == null ? answer(TASK_FAIL, "任务不存在", null)
                : answer(TASK_OK, "确认成功", confirm.get("taxNo") + ":" + confirm.get("taxPeriod"));
    }

    // ---- message centre ----

    @PostMapping("/api/{tenantId}/message/v1/mkm/inbox")
    public Map<String, Object> inbox(HttpServletRequest request, @PathVariable("tenantId") Long tenantId, @RequestParam("appId") Long appId,
                                     @RequestBody Map<String, Object> message) {
        signedIn(request);
        if (!(message.get("receiverIds") instanceof List) || ((List<?>) message.get("receiverIds")).isEmpty()) {
            return answer("0", "接收人不能为空", null);
        }
        return answer("1", "成功", null);
    }

    @ExceptionHandler(Unauthorized.class)
    public ResponseEntity<Map<String, Object>> unauthorized() {
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(answer("401", "token无效", null));
    }

    private Map<String, Object> taxPeriod(String tenantId, String taxNo) {
        Optional<TaxCompany> company = company(tenantId, taxNo);
        if (!company.isPresent()) {
            return answer(TAXWARE_UNKNOWN, "税号未注册: " + taxNo, null);
        }
        return answer(TAXWARE_OK, "成功", StubSupport.map("companyTaxNo", taxNo, "taxPeriod", company.get().taxPeriod));
    }

    /** The terminal state of each of the known companies, as a list of {key: taxNo, flag: state}. */
    private Map<String, Object> terminals(String tenantId, List<String> taxNos, String key, String flag,
                                          java.util.function.Function<TaxCompany, Boolean> state) {
        List<Map<String, Object>> list = taxNos.stream()
                .map(taxNo -> company(tenantId, taxNo).map(company -> StubSupport.map(key, taxNo, flag, Boolean.TRUE.equals(state.apply(company)))))
                .flatMap(Optional::stream).collect(Collectors.toList());
        return answer(TAXWARE_OK, "成功", Map.of("list", list));
    }

    /** A company known to the gateway, of the tenant when one is named and the company has one. */
    private Optional<TaxCompany> company(String tenantId, String taxNo) {
        return Optional.ofNullable(taxNo).map(companies::get)
                .filter(c -> tenantId == null || c.tenantId == null || c.tenantId.toString().equals(tenantId));
    }

    private void signedIn(HttpServletRequest request) {
        String token = StringUtils.hasText(request.getHeader("x-app-token")) ? request.getHeader("x-app-token") : request.getParameter("access_token");
        int dot = token == null ? -1 : token.indexOf('.');
        if (dot < 0 || !token.equals(token(token.substring(0, dot)))) {
            throw new Unauthorized();
        }
    }

    private String token(String clientId) {
        return clientId + "." + StubSupport.hmacSha256Hex(corpSecret, clientId);
    }
}
