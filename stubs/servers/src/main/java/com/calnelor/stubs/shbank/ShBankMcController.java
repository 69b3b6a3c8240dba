/*
 * Stand-in for the Shanghai bank's "mc" cash-management XML API, as 010 ShBankLoginApi,
 * ShBankBusinessApi and ShBankUploadDownloadApi call it on http://{shbank.front_server_ip}:
 * {shbank.trans_port}:
 * - POST /CM/APISessionReqServlet, form opName=CebankUserLogon1_1Op&reqData=<signed login XML>:
 *   the signed data must come from the front machine's signing socket (ShBankSigner) and hold the
 *   user and password of stubs.shbank.username / password; the answer is a 40-character session
 *   id, one separator character and the reply XML (only the XML when the login fails);
 * - POST /CM/APIReqServlet, form dse_sessionId=..&opName=..&reqData=<GBK URL-encoded XML
 *   <BOSEBankData><opReq><serialNo/><reqTime/><ReqParam>..</ReqParam></opReq></BOSEBankData>>:
 *   the session must be one this stand-in issued in the last 30 minutes; MCFinaOpeApp1_1Op must be
 *   signed like the login; the answer is GBK <BOSEBankData><opRep><serialNo/><retCode/><errMsg/>
 *   ..</opRep></BOSEBankData>, retCode 0 on success;
 * - POST /CM/APIUploadUNFileServlet?dse_sessionId=&serialNo=&fileType=, multipart field file12:
 *   keeps the file, which FileNotice1_1Op then announces.
 * The operations answer from ShBankStore: the credit agreements (put in through
 * ShBankStubController), the receivables pushed by MCTaBkPusReqEx2_1Op (each transferred, InvTransfer
 * "Y", when MCFinancingTransInfoQuery1_1Op asks for it), the loans applied for by
 * applyFinancingLoan3_1Op (accepted as "11", granted as "3" with a loan number at the first
 * result query, when the amount is credited to the company's e-account; the channel's loan number
 * is its request's serial number), their repayment schedule (one repayment of principal and
 * interest at the end of the term, then the schedule's totals), their repayments (made through
 * ShBankStubController, in full) and the financing
 * applications of MCFinaOpeApp1_1Op (state "3" when the company, identity and account sets are
 * complete, "0" otherwise).
 */
package com.calnelor.stubs.shbank;

import static com.calnelor.stubs.StubSupport.decimal;

import com.calnelor.stubs.StubSupport;
import com.calnelor.stubs.shbank.ShBankStore.Account;
import com.calnelor.stubs.shbank.ShBankStore.CreditAgreement;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@RestController
public class ShBankMcController {

    private static final MediaType GBK_TEXT = MediaType.parseMediaType("text/xml;charset=GBK");

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final ShBankStore store;

    private final ShBankSigner signer;

    private final String username;

    private final String password;

    private final SecureRandom random = new SecureRandom();

    public ShBankMcController(ShBankStore store, ShBankSigner signer, @Value("${stubs.shbank.username}") String username,
                              @Value("${stubs.shbank.password}") String password) {
        this.store = store;
        this.signer = signer;
        this.username = username;
        this.password = password;
    }

    /** A parsed request: its serial number, ReqParam fields and ReqParam opReqSet lists in order. */
    private static class McRequest {
        String serialNo = "";
        Map<String, String> param = new HashMap<>();
        List<List<Map<String, String>>> sets = new ArrayList<>();

        String get(String name) {
            return Objects.toString(param.get(name), "");
        }

        List<Map<String, String>> set(int index) {
            return index < sets.size() ? sets.get(index) : new ArrayList<>();
        }
    }

    @PostMapping("/CM/APISessionReqServlet")
    public ResponseEntity<byte[]> login(HttpServletRequest http) throws IOException {
        Map<String, String> form = form(http);
        Optional<McRequest> request = signer.open(form.get("reqData")).map(ShBankMcController::parse);
        if (!"CebankUserLogon1_1Op".equals(form.get("opName")) || !request.isPresent()) {
            return gbk(rep("", "EBLN0002", "登录报文验签失败", ""));
        }
        McRequest login = request.get();
        if (!username.equals(login.get("userID")) || !password.equals(login.get("userPWD"))) {
            return gbk(rep(login.serialNo, "EBLN0001", "用户名或密码错误", ""));
        }
        StringBuilder sessionId = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            sessionId.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
        }
        store.sessions.put(sessionId.toString(), LocalDateTime.now());
        return gbk(sessionId + "|" + rep(login.serialNo, "0", "登录成功", "<opResult><userID>" + xml(username) + "</userID></opResult>"));
    }

    @PostMapping("/CM/APIReqServlet")
    public ResponseEntity<byte[]> business(HttpServletRequest http) throws IOException {
        Map<String, String> form = form(http);
        String opName = Objects.toString(form.get("opName"), "");
        if (!validSession(form.get("dse_sessionId"))) {
            return gbk(rep("", "EBLN1001", "会话已失效, 请重新登录", ""));
        }
        String reqData = form.get("reqData");
        if ("MCFinaOpeApp1_1Op".equals(opName)) {
            Optional<String> signed = signer.open(reqData);
            if (!signed.isPresent()) {
                return gbk(rep("", "EBSG0001", "报文验签失败", ""));
            }
            reqData = signed.get();
        }
        McRequest request;
        try {
            request = parse(reqData);
        } catch (IllegalArgumentException e) {
            return gbk(rep("", "EBXM0001", "请求报文格式错误", ""));
        }
        synchronized (store) {
            switch (opName) {
                case "MCCorEntAgreeQue1_1Op": return gbk(coreEnterpriseAgreements(request));
                case "MCAgrmtContrQuery2_1Op": return gbk(supplierAgreements(request));
                case "MCTaBkPusReqEx2_1Op": return gbk(pushReceivables(request));
                case "MCFinancingTransInfoQuery1_1Op": return gbk(queryReceivables(request));
                case "applyFinancingLoan3_1Op": return gbk(applyLoan(request));
                case "qryLoanApplyRes1_1Op": return gbk(loanResult(request));
                case "TExLdRpmSchQry1_2Op": return gbk(repaymentSchedule(request));
                case "repaymentResSync1_1Op": return gbk(repayments(request));
                case "FileNotice1_1Op": return gbk(store.files.containsKey(request.get("FileName"))
                        ? rep(request.serialNo, "0", "交易成功", "") : rep(request.serialNo, "EBFL0001", "文件不存在: " + request.get("FileName"), ""));
                case "MCFinaOpeApp1_1Op": return gbk(financingApplication(request));
                case "FinaOpeAppStaQue1_1Op": return gbk(applicationState(request));
                default: return gbk(rep(request.serialNo, "EBOP0001", "不支持的交易: " + opName, ""));
            }
        }
    }

    @PostMapping("/CM/APIUploadUNFileServlet")
    public ResponseEntity<byte[]> upload(@RequestParam("dse_sessionId") String sessionId, @RequestParam(value = "serialNo", required = false) String serialNo,
                                         @RequestParam("file12") MultipartFile file) throws IOException {
        if (!validSession(sessionId)) {
            return gbk(rep(Objects.toString(serialNo, ""), "EBLN1001", "会话已失效, 请重新登录", ""));
        }
        store.files.put(Objects.toString(file.getOriginalFilename(), ""), file.getBytes());
        return gbk(rep(Objects.toString(serialNo, ""), "0", "上传成功", ""));
    }

    // ---- operations ----

    private String coreEnterpriseAgreements(McRequest request) {
        List<CreditAgreement> found = agreements(a -> matches(request.get("OrgInstCd"), a.buyerTaxNo)
                && matches(request.get("AgreementNo"), a.agreementNo));
        List<Map<String, String>> approve = new ArrayList<>();
        List<Map<String, String>> custom = new ArrayList<>();
        List<Map<String, String>> buyer = new ArrayList<>();
        for (CreditAgreement a : found) {
            approve.add(row("CreditRef", a.creditRef, "ApproveId", a.agreementNo, "BusiModeId", a.busiModeId, "ProType", "1",
                    "CntrStat", "1", "LimitAmt", a.limitAmt, "LimitCcy", "CNY", "LimitStart", a.limitStart, "LimitEnd", a.limitEnd,
                    "LoanBal", lent(a).toPlainString(), "LoanAmt", lent(a).toPlainString(), "OpLoanRt", a.loanRate,
                    "MaxPayTenor", "180", "MaxGracePeriod", "0", "IsAutoPay", "0"));
            custom.add(row("CreditRef", a.creditRef, "CustName", a.customerName, "CreditCode", a.taxNo, "RecAccLim", a.limitAmt));
            buyer.add(row("CreditRef", a.creditRef, "BuyerPayAcct", a.buyerAccount, "AcctName", a.buyerName, "AcctCcy", "CNY"));
        }
        String customer = found.isEmpty() ? "" : "<T24Id>" + xml(request.get("T24Id")) + "</T24Id><CustomerNo>" + xml(request.get("OrgInstCd"))
                + "</CustomerNo><CustomerName>" + xml(found.get(0).buyerName) + "</CustomerName>";
        return rep(request.serialNo, "0", "交易成功", customer + set("opResultSet", "opResult", approve)
                + set("opResultSet", "opResult", custom) + set("opResultSet", "opResult", buyer));
    }

    private String supplierAgreements(McRequest request) {
        // the channel's agreement number, or in the tax-number mode the T24Id (the credit code)
        String wanted = request.get("AgreementNo").isEmpty() ? request.get("T24Id") : request.get("AgreementNo");
        List<CreditAgreement> found = agreements(a -> (wanted.equals(a.taxNo) || wanted.equals(a.agreementNo))
                && matches(request.get("CreditRef"), a.creditRef));
        if (found.isEmpty()) {
            return rep(request.serialNo, "EBQY0001", "无授信协议", "");
        }
        List<Map<String, String>> agreementRows = new ArrayList<>();
        List<Map<String, String>> custNoRows = new ArrayList<>();
        List<Map<String, String>> productRows = new ArrayList<>();
        for (CreditAgreement a : found) {
            String available = new BigDecimal(a.limitAmt).subtract(lent(a)).toPlainString();
            agreementRows.add(row("CreditRef", a.creditRef, "AgreementNo", a.agreementNo, "ApproveId", a.agreementNo,
                    "BusiModeId", a.busiModeId, "LimitAmt", a.limitAmt, "LimitCcy", "CNY", "LimitStart", a.limitStart,
                    "LimitEnd", a.limitEnd, "LoanAmt", lent(a).toPlainString(), "LimitAvl", available, "CntrStat", "1"));
            custNoRows.add(row("AgreementNo2", a.agreementNo, "CustNo", a.t24Id, "CurType", "CNY", "StlAcName", a.customerName, "Uasge", "1"));
            productRows.add(row("AgreementNo2", a.agreementNo, "ProductType", "保理融资", "ContractId", a.contractId,
                    "ContractNo", a.contractId, "DateBegin", a.limitStart, "EndDate", a.limitEnd, "Currency", "CNY",
                    "Amt", a.limitAmt, "CrmsContractTotalAmt", a.limitAmt, "CrmsContractBalAmt", lent(a).toPlainString(),
                    "CrmsContracValidAmt", available, "IsCircular", "1", "RepayType", "1", "InterestType", "1", "Interest", a.loanRate));
        }
        CreditAgreement first = found.get(0);
        return rep(request.serialNo, "0", "交易成功", "<T24Id>" + xml(first.t24Id) + "</T24Id><CustomerNo>" + xml(first.t24Id)
                + "</CustomerNo><CustomerName>" + xml(first.customerName) + "</CustomerName>"
                + set("opResultSet", "opResult", agreementRows) + set("opResultSet", "opResult", custNoRows)
                + set("opResultSet", "opResult", productRows));
    }

    private String pushReceivables(McRequest request) {
        List<Map<String, String>> success = new ArrayList<>();
        List<Map<String, String>> fail = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        for (Map<String, String> seller : request.set(0)) {
            String docNo = Objects.toString(seller.get("DocNo"), "");
            BigDecimal docAmt = decimal(seller.get("DocAmt"));
            if (docNo.isEmpty() || docAmt == null) {
                fail.add(row("SellerCode", seller.get("SellerCode"), "FailReason", "单据号或金额为空"));
            } else if (store.receivables.containsKey(docNo)) {
                fail.add(row("SellerCode", seller.get("SellerCode"), "FailReason", "单据号重复: " + docNo));
            } else {
                Map<String, String> receivable = new LinkedHashMap<>(seller);
                receivable.put("AgreementNo", request.get("AgreementNo"));
                receivable.put("CreditRef", request.get("CreditRef"));
                receivable.put("T24Id", request.get("T24Id"));
                receivable.put("TrsDate", LocalDate.now().format(DAY));
                store.receivables.put(docNo, receivable);
                amount = amount.add(docAmt);
                success.add(row("SellerCode", seller.get("SellerCode"), "SaleName", seller.get("SaleName"), "DocNo", docNo,
                        "DocCcy", seller.get("DocCcy"), "DocAmt", seller.get("DocAmt"),
                        "InvoiceAssigndate", seller.get("InvoiceAssigndate"), "DocDueDt", seller.get("DocDueDt")));
            }
        }
        return rep(request.serialNo, "0", "交易成功", "<SuccessAmount>" + amount.toPlainString() + "</SuccessAmount><FailCount>"
                + fail.size() + "</FailCount><SuccessCount>" + success.size() + "</SuccessCount>"
                + set("opResultSet", "opResult", success) + set("opResultSet", "opResult", fail));
    }

    private String queryReceivables(McRequest request) {
        BigDecimal from = decimal(request.get("InvoiceAmtStart"));
        BigDecimal to = decimal(request.get("InvoiceAmtEnd"));
        List<Map<String, String>> found = store.receivables.values().stream().filter(r ->
                (matches(request.get("CustomerNo"), r.get("T24Id")) || matches(request.get("CustomerNo"), r.get("SellerCode")))
                        // the supplier's query names its own T24 id (the seller code) and agreement number
                        && (matches(request.get("BuyId"), r.get("BuyId")) || matches(request.get("BuyId"), r.get("SellerCode")))
                        && (matches(request.get("CreditRef"), r.get("CreditRef")) || matches(request.get("CreditRef"), r.get("AgreementNo")))
                        && matches(request.get("BuyerName"), r.get("BuyName")) && matches(request.get("ContractNumber"), r.get("ContractNo"))
                        && matches(request.get("DocNo"), r.get("DocNo"))
                        && (from == null || decimal(r.get("DocAmt")).compareTo(from) >= 0) && (to == null || decimal(r.get("DocAmt")).compareTo(to) <= 0)
                        && (request.get("InvoiceAssigndateStart").isEmpty() || Objects.toString(r.get("InvoiceAssigndate"), "").compareTo(request.get("InvoiceAssigndateStart")) >= 0)
                        && (request.get("InvoiceAssigndateEnd").isEmpty() || Objects.toString(r.get("InvoiceAssigndate"), "").compareTo(request.get("InvoiceAssigndateEnd")) <= 0))
                .collect(Collectors.toList());
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> rows1 = new ArrayList<>();
        for (Map<String, String> r : found) {
            rows.add(row("TrsDate", r.get("TrsDate"), "CurType", r.get("DocCcy"), "TxAmt", r.get("DocAmt"), "T24Id", r.get("T24Id"),
                    "CustName", r.get("SaleName"), "PayType", r.get("PayType"), "BuyId", r.get("BuyId"), "PoNo", r.get("PoNo"),
                    "DocNo", r.get("DocNo"), "InvoiceAssigndate", r.get("InvoiceAssigndate"), "DocValueDt", r.get("DocValueDt"),
                    "DocCcy", r.get("DocCcy"), "DocAmt", r.get("DocAmt"), "DocassignFlag", "1"));
            rows1.add(row("InsrId", r.get("InsrId"), "AcceptNo", r.get("AcceptNo"), "ContractNo", r.get("ContractNo"),
                    "PoNo", r.get("PoNo"), "PoRef", r.get("PoRef"), "BuyId", r.get("BuyId"), "BuyName", r.get("BuyName"),
                    "DocNo", r.get("DocNo"), "DocCcy", r.get("DocCcy"), "DocAmt", r.get("DocAmt"), "DocBal", r.get("DocAmt"),
                    "InvoicePaidAmt", "0", "DocValueDt", r.get("DocValueDt"), "InvoiceAssigndate", r.get("InvoiceAssigndate"),
                    "DocDueDt", r.get("DocDueDt"), "LoanRt", r.get("LoanRt"), "PayType", r.get("PayType"), "DocLoanAmt", "0",
                    "LoanOpenAvl", r.get("DocAmt"), "InvTransfer", "Y"));
        }
        return rep(request.serialNo, "0", "交易成功", set("opResultSet", "opResult", rows) + set("opResultSet1", "opResult1", rows1));
    }

    private String applyLoan(McRequest request) {
        CreditAgreement agreement = store.agreements.get(request.get("AgreementNo"));
        BigDecimal amount = decimal(request.get("LoanAmt"));
        if (agreement == null || !request.get("LoanCntrNo").equals(agreement.contractId)) {
            return rep(request.serialNo, "EBLA0001", "协议或签约合同不存在", "");
        }
        if (amount == null || amount.signum() <= 0 || amount.compareTo(new BigDecimal(agreement.limitAmt).subtract(lent(agreement))) > 0) {
            return rep(request.serialNo, "EBLA0002", "放款金额不正确或超过可用额度", "");
        }
        String channelLoanNo = request.serialNo;
        Map<String, String> loan = new LinkedHashMap<>(request.param);
        loan.put("ChannelLoanNo", channelLoanNo);
        loan.put("Stat", "11");
        loan.put("ApplyDate", LocalDate.now().format(DAY));
        store.loans.put(channelLoanNo, loan);
        return rep(request.serialNo, "0", "交易成功", "<ChannelLoanNo>" + channelLoanNo + "</ChannelLoanNo><Stat>11</Stat>");
    }

    private String loanResult(McRequest request) {
        Map<String, String> loan = store.loans.get(request.get("ChannelLoanNo"));
        if (loan == null) {
            return rep(request.serialNo, "EBLA0003", "无此放款申请", "");
        }
        if ("11".equals(loan.get("Stat"))) {
            loan.put("Stat", "3");
            loan.put("LoanNo", store.newNumber("LN"));
            loan.put("ValueDate", LocalDate.now().format(DAY));
            CreditAgreement agreement = store.agreements.get(loan.get("AgreementNo"));
            Account account = agreement == null ? null : store.accounts.get(agreement.taxNo);
            if (account != null && account.eAcctNo != null) {
                store.book(account, "C", new BigDecimal(loan.get("LoanAmt")), loan.get("LoanCntrNo"), "上海银行", "上海银行", "保理融资放款");
            }
        }
        return rep(request.serialNo, "0", "交易成功", "<Stat>" + loan.get("Stat") + "</Stat><LoanNo>" + xml(loan.get("LoanNo")) + "</LoanNo>");
    }

    private String repaymentSchedule(McRequest request) {
        List<Map<String, String>> rows = new ArrayList<>();
        store.loans.values().stream().filter(l -> l.get("LoanNo") != null && l.get("LoanNo").equals(request.get("LoanNo"))
                && matches(request.get("MemberId"), l.get("MemberId"))).forEach(loan -> {
            CreditAgreement agreement = store.agreements.get(loan.get("AgreementNo"));
            BigDecimal principal = new BigDecimal(loan.get("LoanAmt"));
            BigDecimal rate = decimal(agreement == null ? null : agreement.loanRate);
            int days = Objects.toString(loan.get("Term"), "").matches("\\d+") ? Integer.parseInt(loan.get("Term")) : 90;
            LocalDate valueDate = LocalDate.parse(loan.get("ValueDate"), DAY);
            BigDecimal interest = rate == null ? BigDecimal.ZERO : principal.multiply(rate).multiply(BigDecimal.valueOf(days))
                    .divide(BigDecimal.valueOf(36000), 2, RoundingMode.HALF_UP);
            rows.add(row("Number", "1", "CustNo", loan.get("MemberId"), "ValueDate", valueDate.format(DAY),
                    "Maturity", valueDate.plusDays(days).format(DAY), "CurrentRate", rate == null ? "0" : rate.toPlainString(),
                    "DispDate", valueDate.plusDays(days).format(DAY), "Amt", principal.add(interest).toPlainString(),
                    "Principal", principal.toPlainString(), "Int", interest.toPlainString(), "Commis", "0", "Fee", "0", "Chg", "0",
                    "RunningBal", "0"));
            rows.add(row("Amt", principal.add(interest).toPlainString(), "Principal", principal.toPlainString(), "Int", interest.toPlainString(),
                    "Commis", "0", "Fee", "0", "Chg", "0", "RunningBal", "0"));
        });
        return rep(request.serialNo, "0", "交易成功", set("opResultSet", "opResult", rows));
    }

    private String repayments(McRequest request) {
        Map<String, String> loan = store.loans.get(request.get("LoanNo"));
        List<Map<String, String>> rows = new ArrayList<>();
        if (loan != null && loan.get("RepaymentId") != null && matches(request.get("MemberId"), loan.get("MemberId"))) {
            CreditAgreement agreement = store.agreements.get(loan.get("AgreementNo"));
            rows.add(row("MemberId", loan.get("MemberId"), "CompanyName", agreement == null ? "" : agreement.customerName,
                    "ApplyId", loan.get("ChannelLoanNo"), "BankLoanId", loan.get("LoanNo"), "RepaymentId", loan.get("RepaymentId"),
                    "RepaymentDate", loan.get("RepaymentDate"), "IsRepaymentAll", "1", "LoanAmountLeft", "0", "LoanAmt", loan.get("LoanAmt")));
        }
        return rep(request.serialNo, "0", "交易成功", "<opResult><TotalNum>" + rows.size() + "</TotalNum></opResult>"
                + set("opResultSet", "opResult", rows));
    }

    private String financingApplication(McRequest request) {
        if (request.get("BusAppNo").isEmpty() || request.get("AgrmNo").isEmpty()) {
            return rep(request.serialNo, "EBFA0001", "协议编号或业务申请编号为空", "");
        }
        Map<String, String> company = request.set(0).isEmpty() ? new HashMap<>() : request.set(0).get(0);
        boolean complete = !Objects.toString(company.get("CstNm"), "").isEmpty() && !Objects.toString(company.get("ECIFCstNo"), "").isEmpty()
                && !request.set(1).isEmpty() && !request.set(2).isEmpty();
        Map<String, String> application = new LinkedHashMap<>();
        application.put("CustName", company.get("CstNm"));
        application.put("AplyNo", request.get("BusAppNo"));
        application.put("AppStat", complete ? "3" : "0");
        application.put("CustNo", company.get("ECIFCstNo"));
        application.put("LegalEntTyp", request.set(1).isEmpty() ? "" : request.set(1).get(0).get("IdentTp"));
        application.put("LegalId", request.set(1).isEmpty() ? "" : request.set(1).get(0).get("OrgInstCd"));
        application.put("AgreementNo", request.get("AgrmNo"));
        store.applications.put(request.get("BusAppNo"), application);
        return rep(request.serialNo, "0", "交易成功", "");
    }

    private String applicationState(McRequest request) {
        Map<String, String> application = store.applications.get(request.get("AplyNo"));
        if (application == null || !matches(request.get("AgrmNo"), application.get("AgreementNo"))) {
            return rep(request.serialNo, "EBFA0002", "无此融资业务申请", "");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(application);
        return rep(request.serialNo, "0", "交易成功", set("opResultSet", "opResult", rows));
    }

    // ---- helpers ----

    private boolean validSession(String sessionId) {
        LocalDateTime issued = sessionId == null ? null : store.sessions.get(sessionId);
        return issued != null && issued.isAfter(LocalDateTime.now().minusMinutes(30));
    }

    private List<CreditAgreement> agreements(Predicate<CreditAgreement> filter) {
        return store.agreements.values().stream().filter(filter).collect(Collectors.toList());
    }

    /** What the bank has lent on the agreement so far. */
    private BigDecimal lent(CreditAgreement agreement) {
        return store.loans.values().stream().filter(l -> agreement.agreementNo.equals(l.get("AgreementNo")))
                .map(l -> new BigDecimal(l.get("LoanAmt"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** An empty criterion matches everything. */
    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The form fields of the request body, URL-decoded as GBK (the body is read as it came). */
    private static Map<String, String> form(HttpServletRequest http) throws IOException {
        return StubSupport.form(new String(StreamUtils.copyToByteArray(http.getInputStream()), ShBankSigner.GBK), ShBankSigner.GBK);
    }

    private static McRequest parse(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.trim())));
            McRequest request = new McRequest();
            request.serialNo = text(document.getDocumentElement(), "serialNo");
            NodeList params = document.getElementsByTagName("ReqParam");
            if (params.getLength() > 0) {
                for (Element child : children((Element) params.item(0))) {
                    if ("opReqSet".equals(child.getTagName())) {
                        List<Map<String, String>> rows = new ArrayList<>();
                        for (Element item : children(child)) {
                            Map<String, String> row = new LinkedHashMap<>();
                            children(item).forEach(field -> row.put(field.getTagName(), field.getTextContent()));
                            rows.add(row);
                        }
                        request.sets.add(rows);
                    } else {
                        request.param.put(child.getTagName(), child.getTextContent());
                    }
                }
            }
            return request;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static List<Element> children(Element parent) {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static String text(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String set(String setName, String itemName, List<Map<String, String>> rows) {
        StringBuilder xml = new StringBuilder("<").append(setName).append('>');
        for (Map<String, String> row : rows) {
            xml.append('<').append(itemName).append('>');
            row.forEach((name, value) -> xml.append('<').append(name).append('>').append(xml(value)).append("</").append(name).append('>'));
            xml.append("</").append(itemName).append('>');
        }
        return xml.append("</").append(setName).append('>').toString();
    }

    private static String rep(String serialNo, String retCode, String errMsg, String body) {
        return "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<BOSEBankData><opRep><serialNo>" + xml(serialNo) + "</serialNo><retCode>"
                + retCode + "</retCode><errMsg>" + xml(errMsg) + "</errMsg>" + body + "</opRep></BOSEBankData>";
    }

    private static String xml(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static ResponseEntity<byte[]> gbk(String text) {
        return ResponseEntity.ok().contentType(GBK_TEXT).body(text.getBytes(ShBankSigner.GBK));
    }
}
