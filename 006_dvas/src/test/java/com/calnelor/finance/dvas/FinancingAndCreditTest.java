package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.DataSubRule;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.repository.DataSubRuleMapper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;

/**
 * D7 financing and credit: a whitelisted supplier applies for pre-credit of a CreditEase product;
 * its invoices go from the invoice pool to the lender as an encrypted file's rows, and the lender's
 * pre-approved range lands on the loan; the formal credit application is then confirmed with the
 * lender, the loan shows it and is cancelled. A tax number off the whitelist is refused, and so is
 * the credit of one that the lender holds no pre-credit for, with the business error.
 */
class FinancingAndCreditTest extends ShBankJobTestSupport {

    @Autowired
    DataSubRuleMapper dataSubRuleMapper;

    @Value("${ucenter.tenantId}")
    long invoicePoolTenant;

    @Test
    @SuppressWarnings("unchecked")
    void preCreditFromInvoicesThenCreditConfirmedAndCancelled() throws InterruptedException {
        long n = nonce();
        // Only taxNum belongs to a stored company. The refused calls use 91D7X plus n, which is
        // never inserted.
        String taxNum = "91D7" + n;
        // COALESCE keeps any file key funder 1 already has, and sets one only where it is null.
        jdbc.update("UPDATE funder_info SET file_secret_key = COALESCE(file_secret_key, 'd7-credit-ease-k') WHERE record_id = 1");
        DataSubRule rule = new DataSubRule();
        rule.setDataSubRule("{\"dataFormat\":\"INVOICE_CSV\",\"invoiceCategory\":\"seller\",\"firstPushTimePeriod\":12,"
                + "\"pushTime\":[\"01-15\"],\"pushTimePeriod\":1,\"pushFields\":[\"sellerTaxNo\",\"invoiceNo\",\"amountWithTax\"]}");
        rule.setDataSubStatus(1);
        rule.setStatus(1);
        rule.setFunderRecordId(1L);
        rule.setPullApiUrl(StandInServers.url() + "/creditease/data/push");
        dataSubRuleMapper.insert(rule);
        Product product = new Product();
        product.setName("企业信用贷");
        product.setProductCode("D7CE" + n);
        product.setFunderRecordId(1L);
        product.setBusModeRecordId(1);
        product.setRuleRecordId(rule.getRecordId());
        product.setStatus(1);
        product.setDeleteFlag(0);
        productMapper.insert(product);
        // Tenant 1001 matches the tenantId sent in both applications.
        CompanyInfo company = new CompanyInfo();
        company.setCompanyRecordId(7_100_000_000L + n);
        company.setName("信用贷供应商" + n);
        company.setTaxNum(taxNum);
        company.setTenantRecordId(1001L);
        company.setStatus(1);
        companyInfoMapper.insert(company);
        standIn(HttpMethod.POST, "/ucenter/stub/invoices", Map.of("tenantId", invoicePoolTenant, "invoices", List.of(
                Map.of("sellerTaxNo", taxNum, "invoiceNo", "F" + n, "amountWithTax", "1000.00"),
                Map.of("sellerTaxNo", taxNum, "invoiceNo", "G" + n, "amountWithTax", "250.50"))));

        Map<String, Object> application = Map.of("companyRecordId", company.getCompanyRecordId(), "companyName", company.getName(),
                "taxNum", "91D7X" + n, "tenantId", 1001, "productCode", product.getProductCode());
        // 5052 is the refusal for a tax number off the whitelist. The second call differs only in
        // the tax number.
        assertThat(post("/v1/loan/preCredit", application)).containsEntry("code", "5052");
        assertThat(post("/v1/loan/preCredit", Map.of("companyRecordId", company.getCompanyRecordId(), "companyName", company.getName(),
                "taxNum", taxNum, "tenantId", 1001, "productCode", product.getProductCode()))).containsEntry("result", true);

        // preCredit answers before the range lands, so until() polls until this tax number's loan
        // exists with status 1.
        Loan loan = until(() -> loanMapper.selectOne(new LambdaQueryWrapper<Loan>().eq(Loan::getTaxNum, taxNum)),
                l -> l != null && l.getStatus() == 1);
        assertThat(loan.getStep()).isZero();
        assertThat(loan.getStatus()).isEqualTo(1);
        assertThat(loan.getPreMinCredit()).isEqualTo("1000.00");
        // The maximum 1250.50 is 1000.00 + 250.50, the sum of both invoices. The minimum equals
        // the 1000.00 invoice.
        assertThat(loan.getPreMaxCredit()).isEqualTo("1250.50");

        // No pre-credit is held for 91D7X plus n, so credit fails with 5037 and its message. The
        // stored tax number then succeeds.
        assertThat(post("/v1/loan/credit", Map.of("name", "Li Lei", "telephone", "13800000000", "taxNum", "91D7X" + n)))
                .containsEntry("code", "5037").containsEntry("message", "预授信额度确认失败");
        assertThat(post("/v1/loan/credit", Map.of("name", "Li Lei", "telephone", "13800000000", "taxNum", taxNum)))
                .containsEntry("result", true);
        Map<String, Object> info = (Map<String, Object>) get("/v1/loan/info/" + loan.getRecordId()).get("result");
        // After confirmation the loan moves to step 1 with status 0 and keeps its pre-approved
        // maximum.
        assertThat(info).containsEntry("step", 1).containsEntry("status", 0).containsEntry("preMaxCredit", "1250.50")
                .containsEntry("productCode", product.getProductCode());
        assertThat(jdbc.queryForObject("SELECT response_data FROM loan_operation_log WHERE loan_record_id = ? AND step = 1",
                String.class, loan.getRecordId())).contains("pre-credit of " + taxNum + " confirmed");

        // Cancel is a PUT with no body. The returned loan has status 3.
        Map<String, Object> cancelled = (Map<String, Object>) call(HttpMethod.PUT, "/v1/loan/cancel/" + loan.getRecordId(), null).get("result");
        assertThat(cancelled).containsEntry("status", 3);
    }
}
