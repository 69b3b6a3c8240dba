/*
 * Drives the lender's push endpoints through one loan and checks the tables after each push. It
 * inserts a product and a loan at step 1, status 0, under a nonce-built tax number. It then posts
 * a credit grant twice, first with a broken sign (code 8001) and then correctly signed. Three sign
 * results follow: first signer, an unknown signer (8008) and last signer. Last comes a repayment
 * plan with a Base64 contract. A stub answer for the repayment results is registered before the
 * plan is pushed. Every push body goes through signed, which hashes with securityCode; platformId
 * is added only to the pre-credit confirmation.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Product;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;
import org.springframework.util.DigestUtils;

/**
 * D16 CreditEase callbacks: for a supplier whose formal credit application is with CreditEase, the
 * lender pushes the granted credit with its signers (a push with a wrong sign is refused), the
 * signers' results, and the repayment plan with the contract; dvas then asks the lender for the
 * repayment results of the contract, and with every term settled the loan is repaid. An
 * operator's pre-credit confirmation goes to the lender.
 */
class CreditEaseCallbacksTest extends ShBankJobTestSupport {

    /**
     * Secret hashed after the message and nonce in signed; a push whose hash does not match is
     * expected to be refused, as the all-zero sign is.
     */
    @Value("${creditease.securityCode}")
    String securityCode;

    /**
     * Put into the confirmation after signing, so it is a request field outside the hashed
     * message.
     */
    @Value("${creditease.platformId}")
    String platformId;

    @Test
    void creditSignersRepaymentPlanAndResults() throws InterruptedException {
        // The nonce suffixes the tax number, product code and application, finance and contract
        // numbers, so queries by them find only this run's rows.
        long n = nonce();
        String taxNum = "91D16" + n;
        Product product = new Product();
        product.setName("企业信用贷");
        product.setProductCode("D16CE" + n);
        product.setFunderRecordId(1L);
        product.setBusModeRecordId(1);
        product.setStatus(1);
        product.setDeleteFlag(0);
        productMapper.insert(product);
        Loan loan = new Loan();
        // Company id offset by the nonce: nonce 42 gives 7200000042.
        loan.setCompanyRecordId(7_200_000_000L + n);
        loan.setTaxNum(taxNum);
        loan.setProductRecordId(product.getRecordId());
        loan.setProductName(product.getName());
        // Starting point for the steps the test checks: the grant sets status 1, both signatures
        // move it to step 3, and the plan to step 4 or 5.
        loan.setStep(1);
        loan.setStatus(0);
        loan.setCreateTime(LocalDateTime.now());
        loanMapper.insert(loan);

        // The grant lists two signers; the sign results below name ID1 as first and ID2 as last,
        // and an id outside this list is refused.
        Map<String, Object> credit = new HashMap<>(Map.of("socialCreditCode", taxNum, "status", "PASS", "creditApplayNO", "CA" + n,
                "approveAmout", "1200.00", "amountStartDate", "2030-01-01", "amountEndDate", "2030-12-31", "duration", "12",
                "repaymentType", "EQUAL", "signList", List.of(Map.of("idCardNO", "ID1" + n, "name", "Li", "phone", "13800000000", "type", "1"),
                        Map.of("idCardNO", "ID2" + n, "name", "Wang", "phone", "13800000001", "type", "2"))));
        // Only the sign is overwritten, so the message and nonce are intact and the hash alone
        // fails, giving 8001.
        Map<String, Object> wrongSign = signed(credit);
        wrongSign.put("sign", "0".repeat(32));
        assertThat(open(HttpMethod.POST, "/v1/creditease/creditAmount", wrongSign)).containsEntry("resultCode", "8001");
        // The same content signed again gets a new nonce and a new sign.
        assertThat(open(HttpMethod.POST, "/v1/creditease/creditAmount", signed(credit))).containsEntry("resultCode", "0000");
        Loan granted = loanMapper.selectById(loan.getRecordId());
        assertThat(granted.getStatus()).isEqualTo(1);
        assertThat(granted.getAuditCredit()).isEqualTo("1200.00");

        // The first signer reports with the second named as next; the loan is not fully signed
        // yet.
        assertThat(open(HttpMethod.POST, "/v1/creditease/sign/result", signed(Map.of("creditApplayNO", "CA" + n, "financeApplayNO", "FA" + n,
                "contractNo", "HT" + n, "currentSignIdCardNo", "ID1" + n, "nextSignIdCardNo", "ID2" + n)))).containsEntry("resultCode", "0000");
        // a last signer who is not among the loan's signers is refused, and the loan stays unsigned
        assertThat(open(HttpMethod.POST, "/v1/creditease/sign/result", signed(Map.of("creditApplayNO", "CA" + n, "financeApplayNO", "FA" + n,
                "contractNo", "HT" + n, "currentSignIdCardNo", "ID9" + n)))).containsEntry("resultCode", "8008");
        // Compared with the step after the grant rather than a fixed number, so the refused result
        // must leave the step as it was.
        assertThat(loanMapper.selectById(loan.getRecordId()).getStep()).isEqualTo(granted.getStep());
        assertThat(open(HttpMethod.POST, "/v1/creditease/sign/result", signed(Map.of("creditApplayNO", "CA" + n, "financeApplayNO", "FA" + n,
                "contractNo", "HT" + n, "currentSignIdCardNo", "ID2" + n)))).containsEntry("resultCode", "0000");
        // Once the last signer reports, both signer rows of the loan are marked signed.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM loan_sign WHERE loan_record_id = ? AND had_sign = 1",
                Integer.class, loan.getRecordId())).isEqualTo(2);
        assertThat(loanMapper.selectById(loan.getRecordId()).getStep()).isEqualTo(3);

        // Stub answer for contract HT plus the nonce: two settled terms, 500.00 principal plus
        // 10.00 and 5.00 interest, paid 510.00 and 505.00.
        standIn(HttpMethod.POST, "/creditease/stub/repayments", Map.of("contractNo", "HT" + n, "repayment", List.of(
                Map.of("repayTerm", "1", "repayEndDate", "2030-02-15", "lnsPaidAmount", "510.00", "lnsRecPrin", "500.00", "lnsRecInt", "10.00",
                        "lnsRepaymentStatus", "已结清"),
                Map.of("repayTerm", "2", "repayEndDate", "2030-03-15", "lnsPaidAmount", "505.00", "lnsRecPrin", "500.00", "lnsRecInt", "5.00",
                        "lnsRepaymentStatus", "已结清"))));
        // Period amounts and dates match the stub's terms, and contractData is Base64 of a short
        // PDF-like text that is expected to be stored as a file named after the contract number.
        Map<String, Object> plan = new HashMap<>(Map.of("socialCreditCode", taxNum, "status", "PASS", "financeAmount", "1000.00",
                "recvMoney", "990.00", "financeApplayNO", "FA" + n, "contractNo", "HT" + n, "loanBankAccount", "6222" + n,
                "contractData", Base64.getEncoder().encodeToString("%PDF-1.4 contract".getBytes(StandardCharsets.UTF_8)),
                "periodScheduleList", List.of(Map.of("period", "1", "repayDate", "2030-02-15", "periodMoney", "510.00"),
                        Map.of("period", "2", "repayDate", "2030-03-15", "periodMoney", "505.00"))));
        assertThat(open(HttpMethod.POST, "/v1/creditease/repayment/plan", signed(plan))).containsEntry("resultCode", "0000");
        Loan lent = loanMapper.selectById(loan.getRecordId());
        // Either step is accepted because the results query started by the plan may or may not
        // have finished yet.
        assertThat(lent.getStep()).isIn(4, 5);
        assertThat(lent.getFinanceAmount()).isEqualTo("1000.00");
        assertThat(lent.getContractDataUrl()).endsWith("HT" + n + ".pdf");
        // Plan rows keep the period amounts as text, read in period order.
        assertThat(jdbc.queryForList("SELECT repay_amount FROM refund_plan WHERE loan_record_id = ? ORDER BY repay_period",
                String.class, loan.getRecordId())).containsExactly("510.00", "505.00");

        // the plan's own asynchronous query of the results runs first, so that the two do not overlap
        until(() -> loanMapper.selectById(loan.getRecordId()).getStep(), step -> step == 5, 5);
        // This endpoint takes the bare contract number rather than a signed message.
        assertThat(open(HttpMethod.POST, "/v1/creditease/repayment/result", Map.of("contractNo", "HT" + n))).containsEntry("result", true);
        // DISTINCT lets term 1 be stored by both queries, as long as every row holds 510.00.
        assertThat(jdbc.queryForList("SELECT DISTINCT lns_paid_amount FROM refund_info WHERE loan_record_id = ? AND repay_period = 1",
                String.class, loan.getRecordId())).containsExactly("510.00");
        // A second query of fully settled terms leaves the loan at step 5.
        assertThat(loanMapper.selectById(loan.getRecordId()).getStep()).isEqualTo(5);

        Map<String, Object> confirm = signed(Map.of("socialCreditCode", taxNum, "contactName", "Li", "contactTel", "13800000000"));
        confirm.put("platformId", platformId);
        // No pre-credit application exists for this tax number, so the confirmation is expected to
        // fail with 3001 and a message naming it.
        assertThat(post("/v1/creditease/preCredit/confirm", confirm).get("result")).hasToString(
                "{resultCode=3001, resultMessage=no pre-credit application for " + taxNum + "}");
    }

    /** The request of a CreditEase push: the content as JSON text, a nonce and their MD5 sign. */
    private Map<String, Object> signed(Map<String, Object> content) {
        // The content travels as JSON text in message, and the hash covers exactly this text.
        String message = JSON.toJSONString(content);
        // The current time in milliseconds serves as the nonce.
        String nonce = String.valueOf(System.currentTimeMillis());
        Map<String, Object> request = new HashMap<>();
        request.put("message", message);
        request.put("nonce", nonce);
        // Lowercase hex MD5 of message, nonce and secret joined in that order as UTF-8; it is 32
        // hex digits, the length of the all-zero sign above.
        request.put("sign", DigestUtils.md5DigestAsHex((message + nonce + securityCode).getBytes(StandardCharsets.UTF_8)));
        return request;
    }
}
