/*
 * Calls each maintenance endpoint as the auditor and waits for its effect in the database. The
 * core enterprise's agreement is synced first, then the supplier's. A push without suppliers is
 * refused before the real push, then the transfer result is fetched and the loan applied for. Each
 * step relies on the state the previous one left: the product's ext, the loan's contract, and the
 * receivable's status moving through 4 and 5. The test also lists and exports the payable claims.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.jupiter.api.Test;

/**
 * D13: operations re-drive the Shanghai-bank calls by hand: the core enterprise's and the
 * supplier's credit agreements are synced from the bank, the approved receivable is pushed to it
 * (after a push that names no supplier, which is refused), its transfer result is fetched and its
 * loan applied for.
 */
class MaintenanceRedrivesTest extends ReceivableJobTestSupport {

    @Test
    void agreementsSyncAndTheReceivableIsPushedConfirmedAndLent() throws Exception {
        // products(true) and bankAgreement() prepare the product, loan and bank answers that
        // productId, loanId and creditRef refer to.
        products(true);
        bankAgreement();
        // Ids are sent as strings, and the suppliers as a list naming the one COMPANY.
        Map<String, Object> maintain = Map.of("productRecordId", String.valueOf(productId), "listCompanyRecordId", List.of(String.valueOf(COMPANY)));

        assertThat(post(AUDITOR, "/v1/maintain/syncCoreEntAgreement", Map.of("productRecordId", String.valueOf(productId)))).containsEntry("code", "0000");
        // The endpoint answers 0000 before ext is known to be set, so await polls until it is
        // non-null and then checks the credit reference.
        assertThat(await(() -> jdbc.queryForObject("SELECT ext FROM product WHERE record_id = ?", String.class, productId), Objects::nonNull))
                .contains("\"creditRef\":\"" + creditRef + "\"");
        assertThat(jdbc.queryForObject("SELECT total_credit FROM product_credit_info WHERE product_record_id = ?", BigDecimal.class, productId))
                .isEqualByComparingTo("300000");
        assertThat(post(AUDITOR, "/v1/maintain/syncSupplierAgreement", maintain)).containsEntry("code", "0000");
        // The supplier sync writes contract number CT- plus creditRef and an audit credit of
        // 300000 onto the loan.
        assertThat(await(() -> jdbc.queryForObject("SELECT contract_no FROM loan WHERE record_id = ?", String.class, loanId), Objects::nonNull))
                .isEqualTo("CT-" + creditRef);
        assertThat(jdbc.queryForObject("SELECT audit_credit FROM loan WHERE record_id = ?", String.class, loanId)).isEqualTo("300000");

        Receivable r = approvedReceivable();

        // no supplier named
        assertThat(post(AUDITOR, "/v1/maintain/pushMortgageToBank", Map.of("productRecordId", String.valueOf(productId)))).containsEntry("code", "0003");
        // Naming the supplier lets the push move the receivable to status 4, and the transfer
        // query then moves it to 5.
        assertThat(post(AUDITOR, "/v1/maintain/pushMortgageToBank", maintain)).containsEntry("code", "0000");
        assertThat(await(() -> status(r.mortgageId), s -> s == 4)).isEqualTo(4);
        assertThat(post(AUDITOR, "/v1/maintain/financingTransInfoQuery", maintain)).containsEntry("code", "0000");
        assertThat(await(() -> status(r.mortgageId), s -> s == 5)).isEqualTo(5);
        // now a payable claim of the core enterprise, not yet repaid
        Map<String, Object> claims = (Map<String, Object>) get(USER, "/v1/mortgage/claim/list?status=0&size=100").get("result");
        assertThat((List<Map<String, Object>>) claims.get("records")).extracting(c -> c.get("settlementNo")).contains(r.settlementNo);
        // The one-second margin lets stored() find the export file written by the call that
        // follows.
        long since = System.currentTimeMillis() - 1000;
        assertThat(get(USER, "/v1/mortgage/claim/export?status=0&size=100")).containsEntry("result", true);
        assertThat(cells(stored("应付账款导出列表-", since).orElseThrow())).contains(r.settlementNo);
        // Applying for the loan leaves one loan record with a trade number.
        assertThat(post(AUDITOR, "/v1/maintain/applyFinancingLoan", maintain)).containsEntry("code", "0000");
        List<Map<String, Object>> loans = await(() -> jdbc.queryForList("SELECT amount, actual_loan_amount, trade_no FROM mortgage_loan_record "
                + "WHERE mortgage_record_id = ?", r.mortgageId), l -> !l.isEmpty());
        assertThat(loans).singleElement().satisfies(l -> {
            // 904 is 1130 × 80%.
            assertThat(decimal(l.get("amount"))).isEqualByComparingTo("1130");
            assertThat(decimal(l.get("actual_loan_amount"))).isEqualByComparingTo("904");
            assertThat(l.get("trade_no")).isNotNull();
        });
    }
}
