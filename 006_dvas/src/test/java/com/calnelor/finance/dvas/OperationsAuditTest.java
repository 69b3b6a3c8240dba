/*
 * Follows one receivable from the supplier's application through the core enterprise's approval,
 * then checks it as the operations user AUDITOR sees it: in the audit list, in the tab counts and
 * in the enterprise, funder and status filter lists. Operations' approval is refused with the core
 * enterprise's status 2 and accepted with 10 plus a remark, which also writes the operation log.
 * The test then exports the audit list and downloads the document package, and reads both files
 * back from the file store. The shared records from products(false) must exist before
 * appliedReceivable runs.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

/**
 * D12: operations see the receivable the core enterprise approved among the products and
 * suppliers of their orgs, approve it (after an approval with the core enterprise's status, which
 * is refused), and export the audit list and download the receivables' documents into the file
 * store.
 */
class OperationsAuditTest extends ReceivableJobTestSupport {

    @Test
    void operationsAuditExportAndDownloadAnApprovedReceivable() throws Exception {
        products(false);
        Receivable r = appliedReceivable();
        // The core enterprise's approval (status 2) by USER is what brings the receivable into the
        // operations list below.
        assertThat(post(USER, "/v1/mortgage/approve", Map.of("recordIdList", List.of(r.mortgageId), "status", 2))).containsEntry("code", "0000");

        Map<String, Object> page = (Map<String, Object>) get(AUDITOR, "/v1/mortgage/operation/list?current=1&size=100").get("result");
        // Ids are compared as strings because the JSON number may decode as Integer or Long while
        // mortgageId is a long.
        assertThat((List<Map<String, Object>>) page.get("records")).filteredOn(m -> String.valueOf(m.get("mortgageRecordId")).equals(String.valueOf(r.mortgageId)))
                .singleElement().satisfies(m -> assertThat(m).containsEntry("statusDesc", "核心企业审批通过").containsEntry("settlementNo", r.settlementNo));
        Map<String, Object> tabs = (Map<String, Object>) get(AUDITOR, "/v1/mortgage/operation/list/count").get("result");
        // Only positive is checked, since other records of the tenant can add to the count.
        assertThat((Integer) tabs.get("enterpriseAuditingPassAmount")).isPositive();
        assertThat((List<Map<String, Object>>) get(AUDITOR, "/v1/mortgage/operation/consumer/list").get("result"))
                .extracting(c -> c.get("consumerName")).contains("演示核心企业有限公司");
        assertThat((List<Map<String, Object>>) get(AUDITOR, "/v1/mortgage/operation/funder/list").get("result"))
                .extracting(f -> f.get("funderName")).contains("上海银行");
        assertThat((List<Map<String, Object>>) get(AUDITOR, "/v1/mortgage/operation/mortgage/status/list").get("result"))
                .extracting(s -> s.get("status")).contains(10, 11).doesNotContain(0);

        // the core enterprise's status is not operations' to give
        assertThat(post(AUDITOR, "/v1/mortgage/op/approve", Map.of("recordIdList", List.of(r.mortgageId), "status", 2))).containsEntry("code", "5051");
        assertThat(post(AUDITOR, "/v1/mortgage/op/approve", Map.of("recordIdList", List.of(r.mortgageId), "status", 10, "failCause", "资料齐全")))
                .containsEntry("code", "0000");
        assertThat(status(r.mortgageId)).isEqualTo(10);
        assertThat(jdbc.queryForList("SELECT operate_content FROM mortgage_operation_log WHERE mortgage_record_id = ? AND status = 10", String.class, r.mortgageId))
                .containsExactly("运营审批通过，备注：资料齐全；");

        // Taking the start one second early lets a file written in the same second still pass
        // stored's lastModified filter.
        long since = System.currentTimeMillis() - 1000;
        assertThat(get(AUDITOR, "/v1/mortgage/operation/export").get("result")).isEqualTo(true);
        // orElseThrow fails the test if no export file was written by the time the call returned.
        Path export = stored("运营审核导出列表-", since).orElseThrow();
        assertThat(cells(export)).contains(r.settlementNo, "运营审批通过");
        assertThat(get(AUDITOR, "/v1/mortgage/operation/download").get("result")).isEqualTo(true);
        Path download = stored("债权资产包-", since).orElseThrow();
        // The document names inside the package carry the receivable's assert_no, so it is read
        // from the database to build the expected entry name.
        String assertNo = jdbc.queryForObject("SELECT assert_no FROM mortgage WHERE record_id = ?", String.class, r.mortgageId);
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(download.toFile())) {
            zip.stream().map(ZipEntry::getName).forEach(entries::add);
        }
        assertThat(entries).anyMatch(name -> name.contains("F_" + assertNo + "_YL"));
    }
}
