/*
 * Exercises the supplier's path for one settlement: it is read from the settlement and invoice
 * pools, gets its attachments, is submitted and then applied for, with each step checked through
 * the routes and, for the loan amount, the database. Order matters: the pool's isCheck flag reads
 * "0" before submission and "1" after, and the mortgage status goes from 0 after submit to 1 after
 * apply.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * D11: the supplier finds its settlement and invoice in the pools, uploads the contract and the
 * invoice image (read by the recognition service), submits the settlement (after a submission
 * with nothing ticked, which is refused) and applies for its transfer, which the operation log
 * and its lists then show.
 */
class ReceivablesSupplierTest extends ReceivableJobTestSupport {

    @Test
    void supplierAttachesSubmitsAndAppliesForAReceivable() {
        products(false);
        Receivable r = settlementInPool();

        // Filtering by the settlement number makes a single match expected even though the pool
        // covers the whole company.
        List<Map<String, Object>> pool = (List<Map<String, Object>>) get(USER, "/v1/settlement/list/settlement/pool?tenantRecordId=" + TENANT
                + "&companyRecordId=" + COMPANY + "&settlementNo=" + r.settlementNo).get("result");
        assertThat(pool).singleElement().satisfies(s -> {
            // isCheck comes back as a string, so the string "0" is expected, not the number.
            assertThat(s).containsEntry("settlementId", r.settlementId).containsEntry("isCheck", "0").containsEntry("payDate", payDate());
            assertThat(decimal(s.get("financingAvailableAmount"))).isEqualByComparingTo("1130");
        });
        List<Map<String, Object>> invoices = (List<Map<String, Object>>) get(USER, "/v1/settlement/list/invoice/pool?settlementId=" + r.settlementId).get("result");
        // Each invoice is reduced to an (id, type) pair, and exactly one pair is expected: the
        // settlement's invoice with type "s".
        assertThat(invoices).extracting(i -> i.get("invoiceRecordId"), i -> i.get("invoiceType")).containsExactly(org.assertj.core.groups.Tuple.tuple(r.invoiceId, "s"));

        attach(r);
        // The task ids travel in the query string with a null body; the answer nests the task list
        // under a second "result" key.
        Map<String, Object> task = (Map<String, Object>) post(USER, "/v1/mortgageAttachment/query/batch/task?taskIds=" + r.invoiceTaskId, null).get("result");
        assertThat((List<Map<String, Object>>) task.get("result")).extracting(t -> t.get("taskId")).containsExactly(r.invoiceTaskId);
        assertThat((List<?>) post(USER, "/v1/mortgageAttachment/select/mortgage/order?settlementId=" + r.settlementId, null).get("result")).hasSize(1);
        assertThat((List<?>) post(USER, "/v1/mortgageAttachment/select/mortgage/invoice?invoiceRecordId=" + r.invoiceId, null).get("result")).hasSize(1);

        // nothing ticked
        assertThat(post(USER, "/v1/mortgage/submit", Map.of("centerConsumerRecordId", TENANT, "companyRecordId", COMPANY, "settlement", List.of())))
                .containsEntry("code", "5001");
        assertThat(submit(r)).containsEntry("result", true);
        // Submission alone sets status 0; status 1 only follows the application below.
        assertThat(status(r.mortgageId)).isZero();
        pool = (List<Map<String, Object>>) get(USER, "/v1/settlement/list/settlement/pool?tenantRecordId=" + TENANT + "&companyRecordId=" + COMPANY
                + "&settlementNo=" + r.settlementNo).get("result");
        // The same pool query now reports the settlement as ticked.
        assertThat(pool).singleElement().satisfies(s -> assertThat(s).containsEntry("isCheck", "1"));

        Map<String, Object> applied = (Map<String, Object>) apply(r).get("result");
        assertThat(decimal(applied.get("financeAmount"))).isEqualByComparingTo("1130");
        // maxUseAmount is lower than the financed amount: 904 is 1130 × 0.8.
        assertThat(decimal(applied.get("maxUseAmount"))).isEqualByComparingTo("904");
        assertThat(status(r.mortgageId)).isEqualTo(1);
        // The column is read as a String and parsed by decimal, so the check does not depend on
        // how the driver maps its type.
        assertThat(decimal(jdbc.queryForObject("SELECT finance_amount FROM loan WHERE record_id = ?", String.class, loanId))).isEqualByComparingTo("1130");

        // contains rather than containsExactly, since the list covers every mortgage of the
        // company.
        assertThat((List<Map<String, Object>>) get(USER, "/v1/settlement/list/mortgage?tenantRecordId=" + TENANT + "&companyRecordId=" + COMPANY).get("result"))
                .extracting(m -> m.get("settlementNo")).contains(r.settlementNo);
        // Exactly one log entry with status 1: the application is logged, the earlier submission
        // is not.
        assertThat((List<Map<String, Object>>) get(USER, "/v1/mortgageOperationLog/info/" + r.mortgageId).get("result"))
                .extracting(l -> l.get("status")).containsExactly(1);
    }
}
