/*
 * Exercises the core enterprise's side of one applied receivable through dvas' HTTP routes as
 * USER, checking both the JSON answers and the database rows behind them. The receivable is found
 * by id in the list, counted, and read twice (info and receivable detail). A status-10 approval
 * must be refused without side effects before a status-2 approval moves it on. The export is
 * asynchronous, so the test polls for the stored file before reading its cells.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * D10: the core enterprise lists the receivable its supplier applied for, reads it, approves it
 * (after an approval with an operations status, which it refuses) and exports its list into the
 * file store.
 */
class ReceivablesCoreEnterpriseTest extends ReceivableJobTestSupport {

    @Test
    void coreEnterpriseListsApprovesAndExportsAReceivable() throws Exception {
        products(false);
        Receivable r = appliedReceivable();

        // Size 100 on page 1 keeps the new record on the first page; ids are compared as strings
        // because JSON numbers may decode to Integer or Long while r.mortgageId has its own type.
        Map<String, Object> list = (Map<String, Object>) get(USER, "/v1/mortgage/list?current=1&size=100").get("result");
        assertThat((List<Map<String, Object>>) list.get("records"))
                .filteredOn(m -> String.valueOf(m.get("mortgageRecordId")).equals(String.valueOf(r.mortgageId)))
                .singleElement().satisfies(m -> {
                    assertThat(m).containsEntry("settlementNo", r.settlementNo).containsEntry("status", 1).containsEntry("companyName", "演示供应商有限公司");
                    // The amount is compared by value, not by equals, so a scale difference such
                    // as 1130 against 1130.00 still passes.
                    assertThat(decimal(m.get("amount"))).isEqualByComparingTo("1130.00");
                });
        Map<String, Object> counts = (Map<String, Object>) get(USER, "/v1/mortgage/list/status/count").get("result");
        // Only positivity is checked, so other records counted under the same status do not make
        // the test fail.
        assertThat((Integer) counts.get("enterpriseAuditingAmount")).isPositive();
        Map<String, Object> info = (Map<String, Object>) get(USER, "/v1/mortgage/info/" + r.mortgageId).get("result");
        assertThat(info).containsEntry("step", 1).containsEntry("stepList", List.of("债权转让", "核心企业确权", "运营审核", "资方审核", "放款"));
        Map<String, Object> receivable = (Map<String, Object>) get(USER, "/v1/mortgage/receivable/" + r.mortgageId).get("result");
        assertThat(receivable).containsEntry("settlementNo", r.settlementNo);
        assertThat((List<Map<String, Object>>) receivable.get("invoiceResultList")).extracting(i -> i.get("invoiceRecordId")).containsExactly(r.invoiceId);

        // an operations status is not the core enterprise's to give
        assertThat(post(USER, "/v1/mortgage/approve", Map.of("recordIdList", List.of(r.mortgageId), "status", 10)))
                .containsEntry("code", "5051");
        // The refused call must leave the status at 1, proving the refusal changed nothing before
        // failing.
        assertThat(status(r.mortgageId)).isEqualTo(1);

        assertThat(post(USER, "/v1/mortgage/approve", Map.of("recordIdList", List.of(r.mortgageId), "status", 2))).containsEntry("code", "0000");
        assertThat(status(r.mortgageId)).isEqualTo(2);
        // Approval charges the receivable's 1130.00 to the product's used credit.
        assertThat(jdbc.queryForObject("SELECT used_credit FROM product_credit_info WHERE product_record_id = ?", java.math.BigDecimal.class, productId))
                .isEqualByComparingTo("1130.00");
        // Filtering the log on status 2 and expecting exactly one row shows the approval wrote a
        // single entry and the refused status-10 call wrote none.
        assertThat(jdbc.queryForList("SELECT operate_content FROM mortgage_operation_log WHERE mortgage_record_id = ? AND status = 2", String.class, r.mortgageId))
                .containsExactly("核心企业审批通过；");

        // The cutoff is taken a second before the export starts, so a file written by this export
        // is not missed by a timestamp that falls just before the call.
        long since = System.currentTimeMillis() - 1000;
        // The route answers true at once; the file appears later, hence the await that retries
        // until the Optional is present and fails via orElseThrow if it never is.
        assertThat(get(USER, "/v1/mortgage/export?productCode=" + PRODUCT_CODE)).containsEntry("result", true);
        Path export = await(() -> stored("应付账款导出列表-", since), java.util.Optional::isPresent).orElseThrow();
        assertThat(cells(export)).contains(r.settlementNo, "演示供应商有限公司", "核心企业审批通过");
    }
}
