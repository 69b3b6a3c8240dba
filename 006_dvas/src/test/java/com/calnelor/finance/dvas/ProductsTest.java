/*
 * Checks two parts of the product routes. The first test prepares product DEMO_BK with a tag and
 * an in-progress loan, then reads its details, finds the loan through hadLoan, and sets and clears
 * a contract number. It then lists the loan on the operations page under the operator's own token.
 * The second test inserts four receivables directly and checks that the amount info grows by
 * exactly their sums per status.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Product;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/**
 * D2 products: a product's details with its tags and funder, a company's application in progress,
 * the contract number set on it from the operations page, and the operations list of an operator
 * whose user-centre org is the product (code DEMO_BK in the stand-in's data); an update without
 * the application's id is refused by the request's check. The core enterprise's amount info sums its
 * receivables by status: waiting for it (1) as applied for, waiting for the funder (4) as in the
 * funder's audit.
 */
class ProductsTest extends ReceivableJobTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    void detailsApplicationContractAndOperationsList() {
        Product product = product("DEMO_BK");
        // Business mode 2 and the audit flag are written to the product row before any read, so
        // the details route sees them.
        product.setBusModeRecordId(2);
        product.setIsAudit(1);
        productMapper.updateById(product);
        jdbc.update("INSERT INTO product_tag (product_record_id, tag_name) VALUES (?, '随借随还')", product.getRecordId());
        Loan loan = new Loan();
        // Adding nonce() to the offset gives each run its own company id, so hadLoan can only find
        // this loan; a nonce of 42 gives 7000000042.
        loan.setCompanyRecordId(7_000_000_000L + nonce());
        loan.setProductRecordId(product.getRecordId());
        loan.setProductName(product.getName());
        loan.setStatus(0);
        loan.setCreateTime(LocalDateTime.now());
        loanMapper.insert(loan);

        Map<String, Object> info = (Map<String, Object>) get("/v1/product/info/" + product.getRecordId()).get("result");
        assertThat(info).containsEntry("productCode", "DEMO_BK").containsEntry("name", product.getName());
        assertThat(info.get("funderCode")).asString().startsWith("SHB");
        assertThat((List<Map<String, Object>>) info.get("productTagList")).extracting(t -> t.get("tagName")).containsExactly("随借随还");
        // hadLoan is given the product's record id under the parameter productCode and answers
        // with the loan's record id. hasToString compares the two without depending on the JSON
        // number's type.
        assertThat(get("/v1/product/hadLoan?productCode=" + product.getRecordId() + "&companyRecordId=" + loan.getCompanyRecordId())
                .get("result")).hasToString(loan.getRecordId().toString());

        assertThat(call(HttpMethod.PUT, "/v1/product/loan/contract/info", Map.of("loanRecordId", loan.getRecordId(), "contractNo", "HT" + loan.getRecordId())))
                .containsEntry("result", true);
        // Reading the row again shows the PUT was persisted, not only answered with true.
        assertThat(loanMapper.selectById(loan.getRecordId()).getContractNo()).isEqualTo("HT" + loan.getRecordId());
        // With no loanRecordId, the request check rejects the call with code 0003 before it
        // reaches the database.
        assertThat(call(HttpMethod.PUT, "/v1/product/loan/contract/info", Map.of("contractNo", "HT0")))
                .containsEntry("code", "0003").containsEntry("message", "融资id不能为空");

        // The request is built by hand so it can carry the operator's token in place of the
        // default user's, which is why the path includes /dvas here.
        HttpHeaders operator = new HttpHeaders();
        operator.set("xforce-saas-token", StandInServers.token("demo.operator@mail.example"));
        Map<String, Object> page = (Map<String, Object>) rest.exchange("/dvas/v1/product/ops/list?productRecordId=" + product.getRecordId(),
                HttpMethod.GET, new HttpEntity<>(operator), new ParameterizedTypeReference<Map<String, Object>>() { }).getBody().get("result");
        assertThat((List<Map<String, Object>>) page.get("records")).singleElement()
                .satisfies(r -> {
                    assertThat(r.get("loanRecordId")).hasToString(loan.getRecordId().toString());
                    // receivableAmount is 0 because no receivable has been made against this loan.
                    assertThat(r).containsEntry("contractNo", "HT" + loan.getRecordId()).containsEntry("receivableAmount", 0);
                });
    }

    @Test
    void amountInfoSumsTheCoreEnterprisesReceivablesByStatus() {
        products(false);
        // Comparing differences against this snapshot makes the check independent of any
        // receivables already counted.
        Map<String, Object> before = amountInfo();
        // Worked example: the two status 1 rows add 100.00 + 200.00 = 300.00 to approveAmount, and
        // the two status 4 rows add 30.00 + 40.50 = 70.50 to capitalAuditingAmount.
        for (Object[] receivable : new Object[][] {{1, "100.00"}, {1, "200.00"}, {4, "30.00"}, {4, "40.50"}}) {
            jdbc.update("INSERT INTO mortgage (tenant_record_id, product_code, status, amount, delete_flag) VALUES (?, ?, ?, ?, 0)",
                    TENANT, PRODUCT_CODE, receivable[0], receivable[1]);
        }
        Map<String, Object> after = amountInfo();
        // 1000000.0 is the total_credit that products(false) wrote to the product's credit line.
        assertThat(after).containsEntry("productName", "上海银行-反向保理").containsEntry("totalCreditAmount", 1000000.0);
        // The values go through toString into BigDecimal, and isEqualByComparingTo ignores scale,
        // so 300.0 and 300.00 count as equal.
        assertThat(new BigDecimal(after.get("approveAmount").toString()).subtract(new BigDecimal(before.get("approveAmount").toString())))
                .isEqualByComparingTo("300.00");
        assertThat(new BigDecimal(after.get("capitalAuditingAmount").toString()).subtract(new BigDecimal(before.get("capitalAuditingAmount").toString())))
                .isEqualByComparingTo("70.50");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> amountInfo() {
        return (Map<String, Object>) get("/v1/product/info/getProductAmountInfo").get("result");
    }
}
