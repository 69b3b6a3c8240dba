package com.calnelor.finance.dvas;

import static com.calnelor.finance.dvas.ShBankJobTestSupport.collectedMonths;
import static com.calnelor.finance.dvas.ShBankJobTestSupport.run;
import static com.calnelor.finance.dvas.ShBankJobTestSupport.until;
import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.excel.EasyExcel;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * D26 xxl-job handlers of the companies and the bank, each run as the executor runs it (the
 * handler registered under its name), on companies, funders and products of the test's own: the
 * e-ledger service, terminal activation and VAT registration of a company are taken from the tax
 * service; a subscribed company of the watched rule (bi.ruleRecordIdList, here the test's rule) is
 * registered for VAT and its business data fetched through the common program; the Shanghai bank's
 * core-enterprise and supplier agreements are synced and its connection checked; the asset report
 * of a cooperation credit is made; CreditEase's repayments are fetched.
 */
@Tag("own-settings")
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "bi.ruleRecordIdList=" + CompanyAndBankSyncJobsTest.WATCHED_RULE)
class CompanyAndBankSyncJobsTest {

    /** The rule whose subscriptions the VAT notice goes over: made (or remade) by the test under this record id. */
    static final long WATCHED_RULE = 926_000L;

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        StandInServers.register(registry);
        StandInServers.registerCommon(registry);
    }

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    TestRestTemplate rest;

    /**
     * Record ids of the funder_data_sub rows made by the test, ended in endSubscriptions.
     */
    private final List<Long> subscriptions = new ArrayList<>();

    @Test
    void syncsCompaniesAndBankAndMakesReports() throws Exception {
        // For example 1700000123456 ms gives n = 123456, tax number 91D26A123456 and company
        // 9260123456.
        long n = System.currentTimeMillis() % 1_000_000_000L;
        String taxNum = "91D26A" + n;
        long company = 9_260_000_000L + n;
        insert("company_info", Map.of("company_record_id", company, "name", "供应商" + taxNum, "tax_num", taxNum, "tenant_record_id", 1001, "status", 1));

        // the tax service: e-ledger service opened, terminal activated, VAT registration
        standIn("/middlestation/stub/el-services", Map.of("taxCode", taxNum, "enabled", true));
        // Together with the e-ledger entry, this makes all three tax jobs find this tax number
        // open, activated and VAT-registrable.
        standIn("/middlestation/stub/terminals", Map.of("tenantId", 1001, "taxCode", taxNum, "activated", true));
        // Each of the three jobs takes the tax number as its parameter, so only this company is
        // handled.
        run("syncCompanyTaxWareJobHandler", taxNum);
        run("queryCompanyActiveStatusJobHandler", taxNum);
        run("openCompanyVatStatusJobHandler", taxNum);
        assertThat(jdbc.queryForMap("SELECT service_status, active_status, vat_status FROM company_info WHERE company_record_id = ?", company))
                .containsEntry("service_status", 1).containsEntry("active_status", 1).containsEntry("vat_status", 1);
        assertThat(registration(taxNum)).containsEntry("code", "TXWRBT0001");

        // a subscribed company of the watched rule: VAT notice and business data
        long funder = insert("funder_info", Map.of("funder_code", "D26G" + n, "tenant_code", "D26G" + n, "funder_name", "资方" + n, "status", 1, "tenant_id", "1001"));
        // The upsert keeps WATCHED_RULE's record id fixed across runs while resetting its rule
        // JSON, funder, status and pull URL to this run's values.
        jdbc.update("INSERT INTO data_sub_rule (record_id, data_sub_rule, data_sub_status, funder_record_id, pull_api_url, status) VALUES (?, ?, 1, ?, ?, 1) "
                + "ON DUPLICATE KEY UPDATE data_sub_rule = VALUES(data_sub_rule), data_sub_status = 1, funder_record_id = VALUES(funder_record_id), "
                + "pull_api_url = VALUES(pull_api_url), status = 1", WATCHED_RULE, "{\"dataFormat\":\"INVOICE_CSV\",\"invoiceCategory\":\"seller\","
                + "\"firstPushTimePeriod\":12,\"pushTime\":[\"01-15\"],\"pushTimePeriod\":1,\"pushFields\":[\"invoiceNo\"]}", funder,
                StandInServers.url() + "/shstte/data");
        String subscribedTax = "91D26B" + n;
        long subscribed = 9_260_100_000L + n;
        insert("company_info", Map.of("company_record_id", subscribed, "name", "订阅企业" + n, "tax_num", subscribedTax, "tenant_record_id", 1001, "status", 1));
        // The subscription joins the watched rule to the subscribed company; its ext starts as an
        // empty object.
        subscriptions.add(insert("funder_data_sub", Map.of("funder_record_id", funder, "company_record_id", subscribed, "tax_num", subscribedTax,
                "rule_record_id", WATCHED_RULE, "create_time", LocalDateTime.now(), "create_by", "d26", "ext", "{}")));

        run("notifyVATJobHandler", "");
        // The notice job marks the subscription with notifyFlag "true" and registers the
        // subscribed company's tax number.
        assertThat(jdbc.queryForObject("SELECT ext FROM funder_data_sub WHERE record_id = ?", String.class, subscriptions.get(0)))
                .isEqualTo("{\"notifyFlag\":\"true\"}");
        assertThat(registration(subscribedTax)).containsEntry("code", "TXWRBT0001");

        standIn("/qcc/stub/companies", Map.of("name", "订阅企业" + n, "creditCode", subscribedTax, "data", Map.of("/ECIV4/GetBasicDetailsByName",
                Map.of("KeyNo", "k" + n, "Name", "订阅企业" + n, "CreditCode", subscribedTax, "OperName", "张三", "Status", "存续",
                        "StartDate", "2015-03-01 00:00:00", "RegistCapi", "500万元", "Address", "上海市", "Scope", "软件开发"))));
        // The parameter is the funder whose subscribed companies are fetched.
        run("syncCompanyInfoFromQccJobHandler", String.valueOf(funder));
        // Polls until gsxt_status is set instead of reading once after the job returns.
        assertThat(until(() -> jdbc.queryForObject("SELECT gsxt_status FROM company_info WHERE company_record_id = ?", Integer.class, subscribed),
                s -> s != null)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT oper_name FROM company_detail_info WHERE company_record_id = ?", String.class, subscribed)).isEqualTo("张三");

        // the Shanghai bank: the core enterprise's credit line and the supplier's agreement
        String coreTax = "91D26C" + n;
        long core = insert("center_consumer_info", Map.of("consumer_name", "核心企业" + n, "tax_num", coreTax, "tenant_code", "D26", "tenant_record_id", 1001));
        long product = insert("product", Map.of("name", "反向保理" + n, "product_code", "D26RF" + n, "funder_record_id", funder, "bus_mode_record_id", 2,
                "center_consumer_record_id", core, "status", 1, "delete_flag", 0));
        insert("product_credit_info", Map.of("funder_record_id", funder, "product_record_id", product, "center_consumer_record_id", core,
                "agreement_no", "CR" + n));
        // The supplier's agreement names this company's tax number as taxNo and the core
        // enterprise as buyer, with limit 500000 and contract CT + n.
        standIn("/shbank/stub/agreements", Map.ofEntries(Map.entry("agreementNo", "AG" + n), Map.entry("creditRef", "CR" + n), Map.entry("taxNo", taxNum),
                Map.entry("customerName", "供应商" + taxNum), Map.entry("t24Id", "T24" + n), Map.entry("busiModeId", "4"), Map.entry("limitAmt", "500000"),
                Map.entry("limitStart", "2026-01-01"), Map.entry("limitEnd", "2099-12-31"), Map.entry("loanRate", "80"), Map.entry("contractId", "CT" + n),
                Map.entry("buyerTaxNo", coreTax), Map.entry("buyerName", "核心企业" + n), Map.entry("buyerAccount", "3100" + n)));
        long loan = insert("loan", Map.of("company_record_id", company, "tax_num", taxNum, "tenant_record_id", 1001, "product_record_id", product,
                "product_name", "反向保理" + n, "step", 0, "status", 0, "contract_status", 0, "create_time", LocalDateTime.now()));
        // The core-enterprise sync should write creditRef into the product's ext and the 500000
        // limit into total_credit.
        run("MCCorEntAgreeQueJobHandler", "");
        assertThat(jdbc.queryForObject("SELECT ext FROM product WHERE record_id = ?", String.class, product)).contains("\"creditRef\":\"CR" + n + "\"");
        assertThat(jdbc.queryForObject("SELECT total_credit FROM product_credit_info WHERE product_record_id = ?", BigDecimal.class, product))
                .isEqualByComparingTo("500000");
        // The supplier sync takes the loan to fill as a JSON parameter and should copy contract,
        // limit and status 1 onto it.
        run("syncMCAgrmtContrQueryHandler", "{\"loanRecordId\":" + loan + "}");
        assertThat(jdbc.queryForMap("SELECT contract_no, audit_credit, status FROM loan WHERE record_id = ?", loan))
                .containsEntry("contract_no", "CT" + n).containsEntry("audit_credit", "500000").containsEntry("status", 1);
        // Both connection checks are only run; nothing is asserted after them.
        run("shBankNetworkMonitorJobHandler", "");
        run("jumpserverNetworkMonitorJobHandler", "");

        // the asset report of a cooperation credit whose invoices are all collected
        jdbc.update("INSERT INTO common_info (code, name, type, level) SELECT 'CooperationCredit', '合作授信', 1, 1 FROM DUAL "
                + "WHERE NOT EXISTS (SELECT 1 FROM common_info WHERE code = 'CooperationCredit')");
        long cooperation = jdbc.queryForObject("SELECT record_id FROM common_info WHERE code = 'CooperationCredit'", Long.class);
        long creditFunder = insert("funder_info", Map.of("funder_code", "D26H" + n, "tenant_code", "D26H" + n, "funder_name", "授信资方" + n, "status", 1, "tenant_id", "1001"));
        // A BI_REPORT rule of the credit funder, subscribed below by the supplier company.
        long reportRule = insert("data_sub_rule", Map.of("data_sub_rule", "{\"dataFormat\":\"BI_REPORT\",\"firstPushTimePeriod\":24,\"pushTime\":[\"01-15\"],"
                + "\"pushTimePeriod\":1,\"filterCondition\":[\"s-AP\",\"s-AR\"]}", "data_sub_status", 1, "funder_record_id", creditFunder, "status", 1));
        subscriptions.add(insert("funder_data_sub", Map.of("funder_record_id", creditFunder, "company_record_id", company, "tax_num", taxNum,
                "rule_record_id", reportRule, "create_time", LocalDateTime.now(), "create_by", "d26", "ext", "{}")));
        insert("product", Map.of("name", "天猫车合作授信" + n, "product_code", "D26TM" + n, "funder_record_id", creditFunder,
                "bus_mode_record_id", cooperation, "status", 1, "delete_flag", 0));
        insert("credit", Map.of("company_name", "供应商" + taxNum, "tax_num", taxNum, "product_code", "D26TM" + n, "card_amount", 100000));
        // collectedMonths() supplies the sync-progress rows, so every month reads as collected and
        // the report can be built.
        standIn("/middlestation/stub/sync-progress", Map.of("companyTaxNo", taxNum, "rows", collectedMonths()));
        standIn("/ucenter/stub/invoices", Map.of("tenantId", "1001", "invoices", List.of(Map.of("sellerTaxNo", taxNum, "invoiceNo", "D26-" + n,
                "invoiceCode", "3100" + n, "amountWithTax", "1130.00"))));
        run("tmallCarJobHandler", "");
        String report = jdbc.queryForObject("SELECT assert_report_url FROM credit WHERE tax_num = ?", String.class, taxNum);
        try (InputStream in = new URL(report).openStream()) {
            assertThat(EasyExcel.read(in).sheet(0).doReadSync().toString()).contains("D26-" + n);
        }

        // CreditEase: the settled term of a lent loan
        long lent = insert("loan", Map.of("company_record_id", company, "tax_num", taxNum, "tenant_record_id", 1001, "product_record_id", product,
                "product_name", "反向保理" + n, "step", 4, "status", 1, "contract_no", "HT" + n, "contract_status", 0, "create_time", LocalDateTime.now()));
        insert("refund_plan", Map.of("loan_record_id", lent, "company_record_id", company, "repay_period", 1, "repay_amount", "510.00", "total_period", 1));
        standIn("/creditease/stub/repayments", Map.of("contractNo", "HT" + n, "repayment", List.of(Map.of("repayTerm", "1", "repayEndDate", "2030-02-15",
                "lnsPaidAmount", "510.00", "lnsRecPrin", "500.00", "lnsRecInt", "10.00", "lnsRepaymentStatus", "已结清"))));
        run("queryYxRepaymentResultJobHandler", "");
        // The fetched repayment is saved as refund info, and the loan should move to step 5.
        assertThat(jdbc.queryForObject("SELECT lns_paid_amount FROM refund_info WHERE loan_record_id = ?", String.class, lent)).isEqualTo("510.00");
        assertThat(jdbc.queryForObject("SELECT step FROM loan WHERE record_id = ?", Integer.class, lent)).isEqualTo(5);
    }

    /** The test's subscriptions end with it, so later runs' jobs do not go over them again. */
    @AfterEach
    void endSubscriptions() {
        // Setting end_time on each subscription made here keeps the jobs of later runs from
        // picking them up again.
        subscriptions.forEach(id -> jdbc.update("UPDATE funder_data_sub SET end_time = ? WHERE record_id = ?", LocalDateTime.now(), id));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> registration(String taxNum) {
        return rest.getForObject(StandInServers.url() + "/middlestation/stub/registrations/" + taxNum, Map.class);
    }

    private void standIn(String path, Object body) {
        rest.postForObject(StandInServers.url() + path, body, Map.class);
    }

    private long insert(String table, Map<String, Object> row) {
        // Inserts through SimpleJdbcInsert and returns the generated record_id, so the Map.of
        // column order does not matter.
        return new SimpleJdbcInsert(jdbc).withTableName(table).usingGeneratedKeyColumns("record_id").executeAndReturnKey(row).longValue();
    }
}
