package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.dto.LoanApplySendSMSForRequestDTO;
import com.calnelor.finance.dvas.dto.LoanReceiptorInfoDto;
import com.calnelor.finance.dvas.dto.SendLoanApplyInfoRequestDTO;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.entity.LoanApplyUser;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyRegisteredInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanApplyUserMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.ILoanApplyLogService;
import com.calnelor.finance.dvas.service.api.ILoanApplyService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.executor.XxlJobExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * Shared set-up of dvas' job tests (first written for the Shanghai-bank jobs D5, D6, D8, D9,
 * D17): dvas' real context on a random port against the backing services and the stand-in
 * servers, calls to its routes with a user-centre token, and data of a company of its own for
 * each run (the dvas database outlives the runs, so every run makes new company, product and
 * funder records).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class ShBankJobTestSupport {

    static final String USER = "demo.user@mail.example";

    private static final AtomicLong NONCE = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L * 10);

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        StandInServers.register(registry);
    }

    @Autowired
    TestRestTemplate rest;

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    FunderInfoMapper funderInfoMapper;

    @Autowired
    ProductMapper productMapper;

    @Autowired
    LoanMapper loanMapper;

    @Autowired
    LoanApplyMapper loanApplyMapper;

    @Autowired
    LoanApplyUserMapper loanApplyUserMapper;

    @Autowired
    CompanyRegisteredInfoMapper companyRegisteredInfoMapper;

    @Autowired
    CompanyInfoMapper companyInfoMapper;

    @Autowired
    ILoanApplyService loanApplyService;

    @Autowired
    ILoanApplyLogService loanApplyLogService;

    /** A number no earlier run used. */
    static long nonce() {
        return NONCE.incrementAndGet();
    }

    /** GET, POST or PUT of a dvas route (under /dvas) as the user; the answer's body. */
    Map<String, Object> call(String user, HttpMethod method, String route, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("xforce-saas-token", StandInServers.token(user));
        return rest.exchange("/dvas" + route, method, new HttpEntity<>(body, headers),
                new ParameterizedTypeReference<Map<String, Object>>() { }).getBody();
    }

    /** GET, POST or PUT of a dvas route as the signed-in user. */
    Map<String, Object> call(HttpMethod method, String route, Object body) {
        return call(USER, method, route, body);
    }

    Map<String, Object> get(String route) {
        return call(HttpMethod.GET, route, null);
    }

    Map<String, Object> post(String route, Object body) {
        return call(HttpMethod.POST, route, body);
    }

    /** A route open to the funder, lender or bank (no user token). */
    Map<String, Object> open(HttpMethod method, String route, Object body) {
        return rest.exchange("/dvas" + route, method, new HttpEntity<>(body),
                new ParameterizedTypeReference<Map<String, Object>>() { }).getBody();
    }

    /** A file uploaded as the form's field to a dvas route as the signed-in user. */
    Map<String, Object> upload(String route, String field, String name, byte[] content) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("xforce-saas-token", StandInServers.token(USER));
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add(field, new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return name;
            }
        });
        return rest.exchange("/dvas" + route, HttpMethod.POST, new HttpEntity<>(form, headers),
                new ParameterizedTypeReference<Map<String, Object>>() { }).getBody();
    }

    /** A stand-in-only route of the stand-in servers. */
    Map<String, Object> standIn(HttpMethod method, String path, Object body) {
        return rest.exchange(StandInServers.url() + path, method, new HttpEntity<>(body),
                new ParameterizedTypeReference<Map<String, Object>>() { }).getBody();
    }

    /** Runs the job handler as the xxl-job executor does, in this thread; it must answer SUCCESS. */
    static void run(String handler, String param) {
        try {
            ReturnT<String> result = XxlJobExecutor.loadJobHandler(handler).execute(param);
            assertThat(result.getCode()).as(handler).isEqualTo(ReturnT.SUCCESS_CODE);
        } catch (Exception e) {
            throw new IllegalStateException(handler, e);
        }
    }

    static <T> T until(Supplier<T> value, Predicate<T> done) throws InterruptedException {
        return until(value, done, 20);
    }

    /** The value once done, or as it is after the seconds. */
    static <T> T until(Supplier<T> value, Predicate<T> done, int seconds) throws InterruptedException {
        T current = value.get();
        for (int i = 0; i < seconds * 4 && !done.test(current); i++) {
            Thread.sleep(250);
            current = value.get();
        }
        return current;
    }

    /** A company's invoice collection at the tax service: both sides of every month from January of last year to last month collected. */
    static List<Map<String, Object>> collectedMonths() {
        List<Map<String, Object>> months = new ArrayList<>();
        for (YearMonth month = YearMonth.now().minusYears(1).withMonth(1); month.isBefore(YearMonth.now()); month = month.plusMonths(1)) {
            for (String side : List.of("AP", "AR")) {
                months.add(Map.of("paperDrewMonth", month.format(DateTimeFormatter.ofPattern("yyyyMM")), "invoiceType", "s", "serviceType", side,
                        "status", 1, "num", 1));
            }
        }
        return months;
    }

    /** The SMS code the bank last sent to the mobile. */
    String smsCode(String mobile) {
        return String.valueOf(standIn(HttpMethod.GET, "/shbank/stub/sms?mobile=" + mobile, null).get("code"));
    }

    /** A code of the same length that is not the code. */
    static String wrongCode(String code) {
        return code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));
    }

    /** The content of the file at the address, as ISO-8859-1 text. */
    static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Inserts the row; its generated record id. */
    long insert(String sql, Object... args) {
        GeneratedKeyHolder keys = new GeneratedKeyHolder();
        jdbc.update(connection -> {
            PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            return statement;
        }, keys);
        return keys.getKey().longValue();
    }

    /** A new product of a new Shanghai-bank funder. */
    Product product(String productCode) {
        FunderInfo funder = new FunderInfo();
        funder.setFunderCode("SHB" + nonce());
        funder.setFunderName("上海银行");
        funder.setStatus(1);
        funder.setTenantCode("shbank");
        funderInfoMapper.insert(funder);
        Product product = new Product();
        product.setName("上海银行-汉堡王反向保理");
        product.setProductCode(productCode);
        product.setFunderRecordId(funder.getRecordId());
        product.setFunderName(funder.getFunderName());
        product.setStatus(1);
        product.setDeleteFlag(0);
        productMapper.insert(product);
        return product;
    }

    /** A company that has applied for a Shanghai-bank e-account of a new funder and product. */
    static class Applicant {
        long companyRecordId;
        String creditCode;
        String mobile;
        FunderInfo funder;
        Product product;
        Loan loan;
        LoanApply loanApply;
        String eAcctNo;
    }

    /**
     * Records as the account-opening pages leave them: funder, product, the company (of the
     * demo tenant), its loan and loan application (legal person acting alone), its registered data
     * and its legal person.
     */
    Applicant applicant() {
        long n = nonce();
        Applicant a = new Applicant();
        a.companyRecordId = 7_000_000_000L + n;
        a.creditCode = "9131" + n;
        a.mobile = "139" + String.format("%08d", n % 100_000_000L);
        a.product = product("SHBANK_BK" + n);
        a.funder = funderInfoMapper.selectById(a.product.getFunderRecordId());
        CompanyInfo company = new CompanyInfo();
        company.setCompanyRecordId(a.companyRecordId);
        company.setName("测试供应商" + n);
        company.setTaxNum(a.creditCode);
        company.setTenantRecordId(1001L);
        company.setStatus(1);
        companyInfoMapper.insert(company);
        a.loan = new Loan();
        a.loan.setCompanyRecordId(a.companyRecordId);
        a.loan.setTaxNum(a.creditCode);
        a.loan.setProductRecordId(a.product.getRecordId());
        a.loan.setProductName(a.product.getName());
        a.loan.setStep(0);
        a.loan.setStatus(1);
        a.loan.setContractStatus(0);
        a.loan.setCreateBy("4001");
        a.loan.setCreateTime(LocalDateTime.now());
        loanMapper.insert(a.loan);
        CompanyRegisteredInfo info = new CompanyRegisteredInfo();
        info.setCompanyRecordId(a.companyRecordId);
        info.setCorpName("测试供应商" + n);
        info.setCreditCode(a.creditCode);
        info.setProductRecordId(a.product.getRecordId());
        info.setIndustry("I:I65:I651");
        info.setBusinessScope("软件开发");
        info.setRegCapi("500");
        info.setScaleType(3);
        info.setCorpType(1);
        info.setEconomicComp("B01");
        info.setListedFlag(0);
        info.setDistrictCode("310101");
        info.setAddress("上海市黄浦区中山东一路1号");
        info.setRegPhone("021-60000000");
        info.setBankNo("102");
        info.setPubAccountNo("3100" + n);
        info.setStartDate(LocalDateTime.of(2015, 3, 1, 0, 0));
        info.setOffDate(LocalDateTime.of(2099, 1, 1, 0, 0));
        companyRegisteredInfoMapper.insert(info);
        LoanReceiptorInfoDto receiptor = new LoanReceiptorInfoDto();
        receiptor.setNaturePerson(1);
        receiptor.setName("张三");
        receiptor.setCertificateType("A");
        receiptor.setCertificateNo("310101199001011234");
        receiptor.setCertificateTime("2035-01-01");
        receiptor.setNationality("CN");
        receiptor.setAddress("上海市黄浦区");
        a.loanApply = new LoanApply();
        a.loanApply.setLoanRecordId(a.loan.getRecordId());
        a.loanApply.setCompanyRecordId(a.companyRecordId);
        a.loanApply.setFunderRecordId(a.funder.getRecordId());
        a.loanApply.setAccountStatus(2);
        a.loanApply.setTransactType(1);
        a.loanApply.setFinanceType(1);
        a.loanApply.setReceiptorType(1);
        a.loanApply.setLoanReceiptorInfo(JSON.toJSONString(receiptor));
        loanApplyMapper.insert(a.loanApply);
        LoanApplyUser legalPerson = new LoanApplyUser();
        legalPerson.setLoanRecordId(a.loan.getRecordId());
        legalPerson.setLoanApplyRecordId(a.loanApply.getRecordId());
        legalPerson.setType(1);
        legalPerson.setName("张三");
        legalPerson.setCertificateType("A");
        legalPerson.setCertificateNo("310101199001011234");
        legalPerson.setCertificateTime("2035-01-01");
        legalPerson.setMobile(a.mobile);
        loanApplyUserMapper.insert(legalPerson);
        return a;
    }

    /**
     * The applicant's e-account opened through dvas' own classes: the bank's SMS code, the
     * application, the audit result the account-status job pulls, and activation by the transfer
     * of the activation amount from the bound public account.
     */
    Applicant activeAccount() {
        Applicant a = applicant();
        sendApplication(a);
        loanApplyLogService.syncSHBankLoanApplyAuditStatus(a.loan.getRecordId(), a.funder.getRecordId(), a.companyRecordId);
        a.eAcctNo = String.valueOf(activationTransfer(a).get("eAcctNo"));
        loanApplyService.queryActivateApplyInfoByLoanRecordId(a.loanApply.getRecordId());
        return a;
    }

    /** The applicant's e-account application sent through dvas' own classes, with the bank's SMS code. */
    void sendApplication(Applicant a) {
        LoanApplySendSMSForRequestDTO sms = new LoanApplySendSMSForRequestDTO();
        sms.setCompanyRecordId(a.companyRecordId);
        sms.setFunderRecordId(a.funder.getRecordId());
        loanApplyService.sendSMSForLoanApply(sms);
        SendLoanApplyInfoRequestDTO request = new SendLoanApplyInfoRequestDTO();
        request.setCompanyRecordId(a.companyRecordId);
        request.setFunderRecordId(a.funder.getRecordId());
        request.setValidateCode(smsCode(a.mobile));
        loanApplyService.sendLoanApplyAccountInfo(request);
    }

    /** The activation amount transferred from the bound public account to the e-account; the bank's account record. */
    Map<String, Object> activationTransfer(Applicant a) {
        Map<String, Object> account = standIn(HttpMethod.GET, "/shbank/stub/accounts/" + a.creditCode, null);
        standIn(HttpMethod.POST, "/shbank/stub/transfers", Map.of("toEAcctNo", account.get("eAcctNo"), "fromAccount", account.get("account"),
                "amount", account.get("activationAmount")));
        return account;
    }
}
