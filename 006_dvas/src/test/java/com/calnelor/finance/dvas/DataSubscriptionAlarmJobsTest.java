package com.calnelor.finance.dvas;

import static com.calnelor.finance.dvas.ShBankJobTestSupport.collectedMonths;
import static com.calnelor.finance.dvas.ShBankJobTestSupport.run;
import static com.calnelor.finance.dvas.ShBankJobTestSupport.until;
import static org.assertj.core.api.Assertions.assertThat;

import com.xxl.job.core.executor.XxlJobExecutor;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * D25 xxl-job handlers of the data subscriptions and their alarms, each run as the executor runs
 * it (the handler registered under its name), on funders, rules and suppliers of the test's own:
 * an invoice push that fails for want of the funder's file key is alarmed (alarm log, DingTalk,
 * mail) and pushed again by the compensating job once the key is there; a BI report is pushed;
 * the subscriptions go to Redis; the checks of the BI rule (bi.ruleRecordIdList, here the test's
 * rule) alarm a supplier whose invoices are not collected and one whose increment is due; the
 * alarm job clears the push and collection alarms once their causes are gone.
 */
@Tag("own-settings")
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "bi.ruleRecordIdList=" + DataSubscriptionAlarmJobsTest.BI_RULE)
class DataSubscriptionAlarmJobsTest {

    /** The BI rule that the checks watch: made (or remade) by the test under this record id. */
    static final long BI_RULE = 925_000L;

    private static final String ROBOT = "dvas-alarm-robot";

    private static final String SUPPORT_MAIL = "alerts@dvas.example";

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        StandInServers.register(registry);
    }

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    TestRestTemplate rest;

    @Autowired
    StringRedisTemplate redis;

    private final List<Long> subscriptions = new ArrayList<>();

    @Test
    void pushesAlarmsAndClearsTheAlarms() throws Exception {
        long n = System.currentTimeMillis() % 1_000_000_000L;
        String dataApi = StandInServers.url() + "/shstte/data";

        // invoices: a funder whose file key is not set yet
        long funder = insert("funder_info", Map.of("funder_code", "D25F" + n, "tenant_code", "D25F" + n, "funder_name", "数据资方" + n, "status", 1, "tenant_id", "1001"));
        long invoiceRule = insert("data_sub_rule", Map.of("data_sub_rule", "{\"dataFormat\":\"INVOICE_CSV\",\"invoiceCategory\":\"seller\","
                + "\"firstPushTimePeriod\":12,\"pushTime\":[\"01-15\"],\"pushTimePeriod\":1,\"pushFields\":[\"sellerTaxNo\",\"invoiceNo\",\"amountWithTax\"]}",
                "data_sub_status", 1, "funder_record_id", funder, "pull_api_url", dataApi, "status", 1));
        Company seller = company("91D25A" + n, 9_250_000_000L + n);
        subscribe(funder, seller, invoiceRule, LocalDateTime.now());
        rest.postForObject(StandInServers.url() + "/ucenter/stub/invoices", Map.of("tenantId", "1001", "invoices", List.of(
                Map.of("sellerTaxNo", seller.taxNum, "invoiceNo", "D25-" + n, "amountWithTax", "113.00"))), Map.class);

        run("InvoicePushJobHandler", funder + "_" + seller.id + "_" + seller.taxNum + "_0");
        Map<String, Object> failed = jdbc.queryForMap("SELECT record_id, pull_status, pull_data FROM data_trans_log WHERE tax_num = ?", seller.taxNum);
        assertThat(failed).containsEntry("pull_status", 3).containsEntry("pull_data", null);
        Map<String, Object> pushAlarm = until(() -> alarms(seller.id), a -> !a.isEmpty()).get(0);
        assertThat(pushAlarm).containsEntry("type", 9).containsEntry("status", 0).containsEntry("funder_code", "D25F" + n);
        // an alarm raised on a whole minute clears like any other
        jdbc.update("UPDATE alarm_log SET create_time = DATE_FORMAT(create_time, '%Y-%m-%d %H:%i:00') WHERE company_record_id = ?", seller.id);
        assertThat(until(() -> rest.getForObject(StandInServers.url() + "/dingtalk/stub/messages?access_token=" + ROBOT, String.class),
                m -> m.contains(seller.name))).contains(seller.name + "数据推送失败");
        assertThat(until(() -> rest.getForObject(StandInServers.url() + "/mail/stub/messages?to=" + SUPPORT_MAIL, String.class),
                m -> m.contains(seller.name))).contains("alarmName: 数据资方" + n + "：" + seller.name + "数据推送失败");

        // the key is set: the compensating job (a minute's pause after each failed push of the last
        // three days, in the background) pushes again
        jdbc.update("UPDATE funder_info SET file_secret_key = ? WHERE record_id = ?", String.format("d25-file-%07d", n % 10_000_000), funder);
        Thread.sleep(1000);
        CompletableFuture.runAsync(() -> run("invoicePushAddJobHandler", ""));
        Map<String, Object> pushed = until(() -> jdbc.queryForList("SELECT pull_status, ext FROM data_trans_log WHERE tax_num = ? AND pull_status = 2",
                seller.taxNum), l -> !l.isEmpty(), 600).get(0);
        assertThat(pushed.get("ext").toString()).contains("1 files of").contains("received for " + seller.taxNum);
        assertThat(jdbc.queryForObject("SELECT pull_status FROM data_trans_log WHERE record_id = ?", Integer.class, failed.get("record_id"))).isEqualTo(4);

        // BI reports: the watched rule, a supplier pushed a report and one without any push
        long biFunder = insert("funder_info", Map.of("funder_code", "D25B" + n, "tenant_code", "D25B" + n, "funder_name", "报告资方" + n, "status", 1, "tenant_id", "1001",
                "file_secret_key", String.format("d25-bi-k-%07d", n % 10_000_000)));
        jdbc.update("INSERT INTO data_sub_rule (record_id, data_sub_rule, data_sub_status, funder_record_id, pull_api_url, status) VALUES (?, ?, 1, ?, ?, 1) "
                        + "ON DUPLICATE KEY UPDATE data_sub_rule = VALUES(data_sub_rule), data_sub_status = 1, funder_record_id = VALUES(funder_record_id), "
                        + "pull_api_url = VALUES(pull_api_url), status = 1", BI_RULE, "{\"dataFormat\":\"BI_REPORT\",\"firstPushTimePeriod\":24,"
                        + "\"pushTime\":[\"01-15\"],\"pushTimePeriod\":1,\"dayCutTime\":18,\"filterCondition\":[\"s-AP\",\"s-AR\"]}", biFunder, dataApi);
        Company reported = company("91D25B" + n, 9_250_100_000L + n);
        Company collecting = company("91D25C" + n, 9_250_200_000L + n);
        subscribe(biFunder, reported, BI_RULE, LocalDateTime.now().minusDays(2));
        subscribe(biFunder, collecting, BI_RULE, LocalDateTime.now().minusDays(2));

        run("BiReportPushJobHandler", "D25B" + n + "-" + reported.id);
        Map<String, Object> report = jdbc.queryForMap("SELECT pull_status, pull_data, ext FROM data_trans_log WHERE tax_num = ?", reported.taxNum);
        assertThat(report.get("pull_status")).isEqualTo(2);
        assertThat(report.get("pull_data").toString()).contains("secret.pdf");
        assertThat(report.get("ext").toString()).contains("received for " + reported.taxNum);

        run("funderDataSubRefreshRedisJobHandler", "");
        assertThat(redis.opsForValue().get("dvas:funder:data:sub:" + reported.taxNum)).contains("\"funderRecordId\":" + biFunder);

        // the supplier without a push is checked for its invoice collection, the other for its increment
        assertThat(XxlJobExecutor.loadJobHandler("syncInvoiceStatusCheckJobHandler").execute("")).isNull();
        assertThat(until(() -> alarms(collecting.id), a -> !a.isEmpty())).extracting(a -> a.get("type")).containsExactly(5);
        // the report's push is moved to last month: this month's increment is due and not pushed yet
        jdbc.update("UPDATE data_trans_log SET create_time = create_time - INTERVAL 1 MONTH WHERE tax_num = ?", reported.taxNum);
        assertThat(XxlJobExecutor.loadJobHandler("syncIncreaseStatusCheckJobHandler").execute("")).isNull();
        assertThat(until(() -> alarms(reported.id), a -> !a.isEmpty())).extracting(a -> a.get("type")).containsExactly(10);

        // every month collected, the push done: the alarm job clears both
        rest.postForObject(StandInServers.url() + "/middlestation/stub/sync-progress", Map.of("companyTaxNo", collecting.taxNum, "rows", collectedMonths()), Map.class);
        run("alarmClearJobHandler", "");
        assertThat(alarms(collecting.id)).extracting(a -> a.get("status")).containsExactly(1);
        assertThat(alarms(seller.id)).extracting(a -> a.get("status")).containsExactly(1);
        assertThat(alarms(reported.id)).extracting(a -> a.get("status")).containsExactly(0);
    }

    /** The test's subscriptions end with it, so later runs' checks do not go over them again. */
    @AfterEach
    void endSubscriptions() {
        subscriptions.forEach(id -> jdbc.update("UPDATE funder_data_sub SET end_time = ? WHERE record_id = ?", LocalDateTime.now(), id));
    }

    private static final class Company {
        long id;
        String taxNum;
        String name;
    }

    private Company company(String taxNum, long id) {
        Company company = new Company();
        company.id = id;
        company.taxNum = taxNum;
        company.name = "供应商" + taxNum;
        insert("company_info", Map.of("company_record_id", id, "name", company.name, "tax_num", taxNum, "tenant_record_id", 1001, "status", 1));
        return company;
    }

    private void subscribe(long funder, Company company, long rule, LocalDateTime since) {
        subscriptions.add(insert("funder_data_sub", Map.of("funder_record_id", funder, "company_record_id", company.id, "tax_num", company.taxNum,
                "rule_record_id", rule, "create_time", since, "create_by", "d25", "ext", "{}")));
    }

    private long insert(String table, Map<String, Object> row) {
        return new SimpleJdbcInsert(jdbc).withTableName(table).usingGeneratedKeyColumns("record_id").executeAndReturnKey(row).longValue();
    }

    private List<Map<String, Object>> alarms(long company) {
        return jdbc.queryForList("SELECT type, status, funder_code FROM alarm_log WHERE company_record_id = ? ORDER BY record_id", company);
    }
}
