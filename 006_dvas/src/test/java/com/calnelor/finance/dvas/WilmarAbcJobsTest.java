/*
 * Runs the wilmar/ABC xxl-job handlers by their registered names against rows the test seeds
 * itself. Each stage reads what the earlier stages left behind, so the order matters. Admission
 * needs the enterprise set up at the common program first. Approval needs the mortgage,
 * transaction, invoice and payment application. Signing needs the drawn-up agreement, and sending
 * to ABC needs the signed agreement and the credit file. After each handler the test checks
 * database rows, mail at StandInServers and the settlement payment application. The mortgage,
 * transaction and occupy helpers build the shared rows.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.AgreementInfo;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanAgreement;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageAgreement;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.TransInvoiceRelation;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.AgreementInfoMapper;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.LoanAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.TransInvoiceRelationMapper;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * D23 xxl-job handlers of the wilmar/ABC product, each run as the executor runs it (the handler
 * registered under its name), on a supplier and core enterprise of the test's own: the ABC
 * admission is pulled through the common program, the core enterprise's reviewer is mailed the
 * payment application waiting for approval (D22's backlog scan, which reads these products), the
 * application is approved automatically, its trade-financing agreement is drawn up, signed at
 * fadada and sent to ABC through the common program, and an overdue application expires.
 */
class WilmarAbcJobsTest extends ReceivableJobTestSupport {

    /**
     * One product code runs through the whole test: the product row, the advance-payment config,
     * both mortgages, the approvalProductCode field and the prefix of ABC's out_apply_no.
     */
    private static final String WILMAR_ABC = "wilmar-abc";

    /**
     * The test inserts rows through these mappers and reads them back to check what each handler
     * changed, since run returns no result to inspect.
     */
    @Autowired CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired LoanAgreementMapper loanAgreementMapper;
    @Autowired AgreementInfoMapper agreementInfoMapper;
    @Autowired AdvancePaymentConfigMapper advancePaymentConfigMapper;
    @Autowired MortgageMapper mortgageMapper;
    @Autowired MortgageTransRelationMapper mortgageTransRelationMapper;
    @Autowired MortgageInvoiceRecordMapper mortgageInvoiceRecordMapper;
    @Autowired TransInvoiceRelationMapper transInvoiceRelationMapper;
    @Autowired MortgageAgreementMapper mortgageAgreementMapper;
    /**
     * Used to open the fadada sign task exactly as the batch signing would have left it.
     */
    @Autowired MiddleStationInterfaceHelper middleStationInterfaceHelper;
    /**
     * Its approvalProductCode field decides which product the automatic approval handler works on;
     * the test sets it only while that handler runs.
     */
    @Autowired IMortgageService mortgageService;

    @Test
    void admittedApprovedSignedSentToAbcAndExpired() throws Exception {
        // A per-run nonce keeps every key apart from other runs. For example, n = 42 gives
        // creditCode "913242", company 7000000042 and tenant 8000000042.
        long n = nonce();
        String creditCode = "9132" + n;
        String coreTaxNum = "9133" + n;
        long company = 7_000_000_000L + n;
        long tenant = 8_000_000_000L + n;
        // Templates are inserted only when missing, so reruns against the same database do not
        // duplicate them; each one's content carries the {productName} and {transNo} placeholders.
        for (String title : List.of("农行客户准入通过", "签约提醒", "融资保理协议签署完成")) {
            if (jdbc.queryForObject("SELECT COUNT(*) FROM msg_template WHERE msg_title = ?", Integer.class, title) == 0) {
                jdbc.update("INSERT INTO msg_template (msg_title, msg_template_content) VALUES (?, ?)", title, title + "：{productName}{transNo}");
            }
        }
        // Reuses the product if an earlier run created it; later code needs its recordId either
        // way.
        Product product = productMapper.queryProductByCode(WILMAR_ABC);
        if (product == null) {
            product = new Product();
            product.setName("云e保");
            product.setProductCode(WILMAR_ABC);
            product.setFunderName("农业银行");
            product.setStatus(1);
            product.setDeleteFlag(0);
            productMapper.insert(product);
        }
        // The handlers draw up and sign the financing agreement with code 1003; only a non-deleted
        // row with that code counts.
        if (agreementInfoMapper.selectCount(new LambdaQueryWrapper<AgreementInfo>().eq(AgreementInfo::getCode, "1003").eq(AgreementInfo::getDeleteFlag, 0)) == 0) {
            AgreementInfo financing = new AgreementInfo();
            financing.setCode("1003");
            financing.setName("保理融资协议");
            financing.setVersion("1.0");
            financing.setDeleteFlag(0);
            agreementInfoMapper.insert(financing);
        }
        // Must exist before mortgage() runs, because the helper looks up the purchaser tax number
        // by this tenant.
        CenterConsumerInfo core = new CenterConsumerInfo();
        core.setConsumerName("核心企业" + n);
        core.setTaxNum(coreTaxNum);
        core.setTenantRecordId(tenant);
        centerConsumerInfoMapper.insert(core);
        Loan loan = new Loan();
        loan.setCompanyRecordId(company);
        loan.setTaxNum(creditCode);
        loan.setTenantRecordId(tenant);
        loan.setProductRecordId(product.getRecordId());
        loan.setProductName(product.getName());
        loan.setStatus(0);
        loan.setCreateBy("4001");
        loanMapper.insert(loan);
        // The supplier's company_info row shares the loan's company id, tax number and tenant.
        jdbc.update("INSERT INTO company_info (company_record_id, name, tax_num, tenant_record_id, status) VALUES (?, ?, ?, ?, 1)",
                company, "供应商" + n, creditCode, tenant);
        // The registration's credit code equals the loan's tax number, which is also the tax_num
        // that abc_loan_apply_result is later searched by.
        CompanyRegisteredInfo registered = new CompanyRegisteredInfo();
        registered.setCompanyRecordId(company);
        registered.setProductRecordId(product.getRecordId());
        registered.setCorpName("供应商" + n);
        registered.setCreditCode(creditCode);
        registered.setSiginName("张三");
        registered.setSiginIdNo("310101199001011234");
        companyRegisteredInfoMapper.insert(registered);
        // Sets the supplier up at the common program against the core's tax number;
        // queryAdminttanceHandler pulls the admission from there, so this must come first.
        Map<?, ?> init = rest.postForObject(StandInServers.commonUrl() + "/abc/initEnterprise", Map.of("companyName", "供应商" + n,
                "orgCode", creditCode, "coreOrgCode", coreTaxNum, "coreEntName", "核心企业" + n, "registerCap", 1000000), Map.class);
        assertThat(init.get("code")).isEqualTo("0000");

        // After admission the loan carries a bank name equal to the supplier name and an account
        // starting "103".
        run("queryAdminttanceHandler", "");
        Loan admitted = loanMapper.selectById(loan.getRecordId());
        assertThat(admitted.getLoanBankName()).isEqualTo("供应商" + n);
        assertThat(admitted.getLoanBankAccount()).startsWith("103");

        // Links both mortgages to this config through its recordId.
        AdvancePaymentConfig config = new AdvancePaymentConfig();
        config.setProductCode(WILMAR_ABC);
        config.setAnnualizedRate(new BigDecimal("3.65"));
        advancePaymentConfigMapper.insert(config);
        String settlementNo = "JS" + n;
        // This mortgage and its transaction start at status 1, with payment due in 30 days, so
        // approval can act on them.
        Mortgage mortgage = mortgage(loan, config, settlementNo, n, 1);
        MortgageTransRelation applied = transaction(mortgage, "P1" + n, settlementNo, LocalDateTime.now().plusDays(30), 1);
        // Available amount starts at zero; expiry later gives back only what the overdue
        // transaction occupied. The invoice number keeps n's last eight digits, e.g. 1234567890123
        // becomes 67890123.
        MortgageInvoiceRecord invoice = new MortgageInvoiceRecord();
        invoice.setInvoiceRecordId("INV" + n);
        invoice.setInvoiceCode("3100201130");
        invoice.setInvoiceNo(String.valueOf(n % 100_000_000L));
        invoice.setAmount(new BigDecimal("1130.00"));
        invoice.setAmountWithoutTax(new BigDecimal("1000.00"));
        invoice.setAvailableAmount(BigDecimal.ZERO);
        invoice.setInvoiceCount(0);
        invoice.setCheckCode("12345678901234567890");
        invoice.setPaperDrewDate("20261201");
        invoice.setSellerName("供应商" + n);
        invoice.setPurchaserName("核心企业" + n);
        invoice.setSettlementNo(settlementNo);
        mortgageInvoiceRecordMapper.insert(invoice);
        occupy(applied, invoice);
        // Gives the settlement endpoint a payment application under the transaction's transNo with
        // one purchase order; its amounts equal the transaction's 1130.00.
        standIn("/settlement/stub/payment-applies", Map.of("paymentApplies", List.of(Map.of("payApplyNo", applied.getTransNo(), "amount", 1130.00,
                "purchaseOrders", List.of(Map.of("purchaseOrder", "PO" + n, "accountAmount", 1130.00, "tradeContSignDate", "20261101",
                        "tradeContEndDate", "20271101"))))));
        // A level-1 reviewer for the core's tax number, with a per-run mailbox, so the backlog
        // scan has someone to mail.
        String reviewer = "reviewer" + n + "@dvas.example";
        jdbc.update("INSERT INTO enterprise_review_config (is_delete, operator_account_id, operator_email, operator_level, operator_user_name, tax_num)"
                + " VALUES (0, ?, ?, 1, '采购负责人', ?)", n, reviewer, coreTaxNum);
        // Mail goes out asynchronously, so await polls the mailbox until the first message
        // appears; it counts one pending application.
        run("scanMortgageBacklogSendEmailJobHandler", "");
        assertThat(await(() -> rest.getForObject(StandInServers.url() + "/mail/stub/messages?to=" + reviewer, List.class), mails -> !mails.isEmpty())
                .toString()).contains("提前回款审批任务提醒").contains("您有1笔提前回款申请");
        // The second backlog job adds another mail to the same reviewer, making two.
        run("mortgageBacklogSendEmailJobHandler", "");
        assertThat(await(() -> rest.getForObject(StandInServers.url() + "/mail/stub/messages?to=" + reviewer, List.class), mails -> mails.size() == 2)).hasSize(2);
        // Unwraps any proxy so that ReflectionTestUtils changes the field on the real bean. The
        // finally block resets it to empty so that later tests see no approval product.
        Object target = AopTestUtils.getUltimateTargetObject(mortgageService);
        ReflectionTestUtils.setField(target, "approvalProductCode", WILMAR_ABC);
        try {
            run("automaticApprovalHandler", "");
        } finally {
            ReflectionTestUtils.setField(target, "approvalProductCode", "");
        }
        // Approval leaves both the mortgage and the transaction at 12, and the settlement payment
        // application at 6.
        assertThat(mortgageMapper.selectById(mortgage.getRecordId()).getStatus()).isEqualTo(12);
        assertThat(mortgageTransRelationMapper.selectById(applied.getRecordId()).getStatusExt()).isEqualTo(12);
        assertThat(paymentApply(applied.getTransNo())).containsEntry("status", 6);

        // A status-0 agreement row with code 1003 is what the batch creation handler turns into a
        // document; it sets templateStatus 1 and a PDF at templateUrl.
        MortgageAgreement agreement = new MortgageAgreement();
        agreement.setMortgageRecordId(mortgage.getRecordId());
        agreement.setCompanyRecordId(company);
        agreement.setTransNo(applied.getTransNo());
        agreement.setAgreementCode("1003");
        agreement.setAgreementName("保理融资协议");
        agreement.setStatus(0);
        agreement.setTemplateDate("20000101");
        mortgageAgreementMapper.insert(agreement);
        run("batchCreatesSignContractHandler", "");
        MortgageAgreement drawnUp = mortgageAgreementMapper.selectById(agreement.getRecordId());
        assertThat(drawnUp.getTemplateStatus()).isEqualTo(1);
        assertThat(read(drawnUp.getTemplateUrl())).startsWith("%PDF");

        // the supplier sent the agreement to its signer at fadada (what the batch signing leaves) and signed it there
        JSONObject task = new JSONObject();
        // The task points at the drawn-up template file and names one signer; the serial number it
        // returns is stored so the query job can follow the task.
        task.put("fileId", String.valueOf(drawnUp.getTemplateId()));
        task.put("taskSubject", "保理融资协议");
        task.put("status", "create");
        task.put("signers", List.of(Map.of("companyUnionId", "C" + n, "signerUnionId", "S" + n)));
        drawnUp.setAgreementSerialNo(middleStationInterfaceHelper.sendEcontractFadadaSigntasks(task));
        drawnUp.setStatus(4);
        drawnUp.setSiginUserId(4001L);
        drawnUp.setSiginTenantId(TENANT);
        mortgageAgreementMapper.updateById(drawnUp);
        // While the task is unsigned the query job keeps status 4. After the sign endpoint is hit,
        // the next run sets 1, stores a document naming the signer, and moves the mortgage to 14.
        run("queryMortgageAgreementJobHandler", "");
        assertThat(mortgageAgreementMapper.selectById(agreement.getRecordId()).getStatus()).isEqualTo(4);
        standIn("/middlestation/stub/fadada/signtasks/" + drawnUp.getAgreementSerialNo() + "/sign", Map.of());
        run("queryMortgageAgreementJobHandler", "");
        MortgageAgreement signed = mortgageAgreementMapper.selectById(agreement.getRecordId());
        assertThat(signed.getStatus()).isEqualTo(1);
        assertThat(read(signed.getAgreementUrl())).contains("Signed by S" + n);
        assertThat(mortgageMapper.selectById(mortgage.getRecordId()).getStatus()).isEqualTo(14);

        // files that the common program fetches lie in the OSS stand-in (the file store's own links are file: URIs)
        LoanAgreement credit = new LoanAgreement();
        credit.setLoanRecordId(loan.getRecordId());
        credit.setAgreementCode("1001");
        credit.setAgreementUrl(hosted("credit-" + n + ".pdf", "enterprise credit authorisation".getBytes(StandardCharsets.UTF_8)));
        loanAgreementMapper.insert(credit);
        signed.setAgreementUrl(hosted("financing-" + n + ".pdf", new URL(signed.getAgreementUrl()).openStream().readAllBytes()));
        mortgageAgreementMapper.updateById(signed);
        // Sending to ABC marks the transaction with ext "1" and statusExt 4. It writes one bank
        // log with status 1 and sets the mortgage to 4. The out_apply_no is the product code
        // joined to transNo by "~", e.g. "wilmar-abc~P1" followed by n.
        run("sendAbcLoanApplyJobHandler", "");
        MortgageTransRelation sent = mortgageTransRelationMapper.selectById(applied.getRecordId());
        assertThat(sent.getExt()).isEqualTo("1");
        assertThat(sent.getStatusExt()).isEqualTo(4);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mortgage_trans_bank_log WHERE trans_no = ? AND status = 1", Integer.class,
                applied.getTransNo())).isEqualTo(1);
        assertThat(mortgageMapper.selectById(mortgage.getRecordId()).getStatus()).isEqualTo(4);
        assertThat(jdbc.queryForObject("SELECT out_apply_no FROM dvas_common.abc_loan_apply_result WHERE tax_num = ?", String.class, creditCode))
                .isEqualTo(WILMAR_ABC + "~" + applied.getTransNo());
        assertThat(await(() -> rest.getForObject(StandInServers.url() + "/mail/stub/messages?to=abc.manager@dvas.example", List.class),
                mails -> mails.toString().contains(WILMAR_ABC + "~" + applied.getTransNo())).toString()).contains("融资申请任务提醒");

        // A second mortgage (asset number from n + 1) whose transaction fell due yesterday and
        // occupies the same invoice. Expiry raises the invoice's available amount from 0 to
        // 100.00, exactly this occupation.
        Mortgage late = mortgage(loan, config, settlementNo, n + 1, 12);
        MortgageTransRelation overdue = transaction(late, "P2" + n, settlementNo, LocalDateTime.now().minusDays(1), 12);
        occupy(overdue, invoice);
        // The settlement endpoint now holds only the overdue application, which the expiry is
        // expected to flag as overdue.
        standIn("/settlement/stub/payment-applies", Map.of("paymentApplies", List.of(Map.of("payApplyNo", overdue.getTransNo(), "amount", 1130.00))));
        run("expireMorgageTransRelationJobHandler", "");
        assertThat(mortgageTransRelationMapper.selectById(overdue.getRecordId()).getExpireStatus()).isEqualTo(1);
        assertThat(mortgageInvoiceRecordMapper.selectById(invoice.getRecordId()).getAvailableAmount()).isEqualByComparingTo("100.00");
        assertThat(paymentApply(overdue.getTransNo())).containsEntry("overdue", true);
    }

    /**
     * Copies company and tenant from the loan; the apply time, 30 hours back, is what the backlog
     * mails report as pending.
     */
    private Mortgage mortgage(Loan loan, AdvancePaymentConfig config, String settlementNo, long n, int status) {
        Mortgage mortgage = new Mortgage();
        mortgage.setLoanRecordId(loan.getRecordId());
        mortgage.setCompanyRecordId(loan.getCompanyRecordId());
        mortgage.setTenantRecordId(loan.getTenantRecordId());
        mortgage.setProductCode(WILMAR_ABC);
        mortgage.setAdvancePaymentId(config.getRecordId());
        mortgage.setAssertNo("ZC" + n);
        mortgage.setAmount(new BigDecimal("1130.00"));
        mortgage.setActualAmount(new BigDecimal("1120.00"));
        mortgage.setSettlementNo(settlementNo);
        mortgage.setPurchaserName("核心企业");
        mortgage.setPurchaserTaxNo(centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(loan.getTenantRecordId()).getTaxNum());
        mortgage.setApplyTime(LocalDateTime.now().minusHours(30));
        mortgage.setPayDate(LocalDateTime.now().plusDays(30));
        mortgage.setStatus(status);
        mortgage.setDeleteFlag(0);
        mortgageMapper.insert(mortgage);
        return mortgage;
    }

    /**
     * The applied amount 1120.00 plus the 10.00 fee equals the transaction amount 1130.00;
     * expireStatus starts at 0 so expiry can set it to 1.
     */
    private MortgageTransRelation transaction(Mortgage mortgage, String transNo, String settlementNo, LocalDateTime payDate, int status) {
        MortgageTransRelation transaction = new MortgageTransRelation();
        transaction.setMortgageRecordId(mortgage.getRecordId());
        transaction.setTransNo(transNo);
        transaction.setTransAmount(new BigDecimal("1130.00"));
        transaction.setPayDate(payDate);
        transaction.setApplyPayDate(LocalDateTime.now().plusDays(5));
        transaction.setApplyPayAmount(new BigDecimal("1120.00"));
        transaction.setApplyPayFee(new BigDecimal("10.00"));
        transaction.setSettlementNo(settlementNo);
        transaction.setStatusExt(status);
        transaction.setExpireStatus(0);
        mortgageTransRelationMapper.insert(transaction);
        return transaction;
    }

    /**
     * Each occupation takes 100.00 of the invoice and is not deleted, so expiry can find and
     * release it.
     */
    private void occupy(MortgageTransRelation transaction, MortgageInvoiceRecord invoice) {
        TransInvoiceRelation occupied = new TransInvoiceRelation();
        occupied.setTransNo(transaction.getTransNo());
        occupied.setInvoiceRecordId(invoice.getInvoiceRecordId());
        occupied.setInvoiceCode(invoice.getInvoiceCode());
        occupied.setInvoiceNo(invoice.getInvoiceNo());
        occupied.setInvoiceUseAmount(new BigDecimal("100.00"));
        occupied.setIsDelete(0);
        transInvoiceRelationMapper.insert(occupied);
    }

    /**
     * Reads the obj part of the settlement status query for one payment application.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> paymentApply(String payApplyNo) {
        return (Map<String, Object>) rest.getForObject(StandInServers.url() + "/settlement/paymentApply/query/payment/info/status?payApplyNo=" + payApplyNo,
                Map.class).get("obj");
    }

    /**
     * PUTs the bytes to the OSS path at StandInServers and returns that HTTP URL for the rows to
     * store.
     */
    private String hosted(String name, byte[] content) {
        String url = StandInServers.url() + "/oss/dvas/wilmar/" + name;
        rest.exchange(url, HttpMethod.PUT, new org.springframework.http.HttpEntity<>(content), Void.class);
        return url;
    }
}
