package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.finance.dvas.util.RedisUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.DigestUtils;

/**
 * D15 funder and bank callbacks: Tuhu's finish notice is checked by its MD5 code (a wrong code is
 * refused) and logged; a supplier settled for Tuhu is saved, subscribed and announced to Tuhu; the
 * data-ready notice carries the company's archive name; a data file notice is passed on; a
 * subscribed supplier's invoices are pushed to Tuhu's pull API as a verified file; the bank's
 * company audit notice is acknowledged.
 */
class FunderCallbacksTest extends ShBankJobTestSupport {

    @Autowired
    RedisUtils redisUtils;

    @Value("${ucenter.tenantId}")
    long invoicePoolTenant;

    @Test
    void tuhuNoticesSettlementPushesAndBankNotice() {
        long n = nonce();
        String taxNum = "91D15" + n;
        tuhuSubscriptionRule(jdbc);
        // the manual push looks up the SH-STTE funder by its code, whatever the tax number
        PubSubListenersTest.shStteFunder(jdbc);

        String timestamp = String.valueOf(System.currentTimeMillis());
        String checkCode = DigestUtils.md5DigestAsHex(("2" + timestamp + taxNum).getBytes(StandardCharsets.UTF_8)).toUpperCase();
        String finish = "/v1/data/finishNotify?platformId=2&timestamp=" + timestamp + "&taxNo=" + taxNum + "&checkCode=";
        assertThat(open(HttpMethod.PUT, finish + "0".repeat(32), null)).containsEntry("code", "0001").containsEntry("result", "md5 check fail");
        assertThat(open(HttpMethod.PUT, finish + checkCode, null)).containsEntry("result", "success");
        assertThat(jdbc.queryForList("SELECT response_body FROM status_notice_log WHERE tax_num = ? AND notice_type = 10 ORDER BY record_id",
                String.class, taxNum)).containsExactly("md5 check fail", "success");

        long companyRecordId = 7_300_000_000L + n;
        assertThat(post("/v1/data/supplierSettle", Map.of("companyId", companyRecordId, "companyName", "途虎供应商" + n, "taxNum", taxNum,
                "tenantId", 1001, "accountId", "6001", "userName", "Li", "userPhone", "13800000000", "vat", "true", "infoId", "INFO" + n)))
                .containsEntry("result", "success");
        assertThat(jdbc.queryForObject("SELECT vat_status FROM company_info WHERE company_record_id = ?", Integer.class, companyRecordId))
                .isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM funder_data_sub WHERE funder_record_id = 2 AND company_record_id = ?",
                Integer.class, companyRecordId)).isEqualTo(1);
        assertThat(latestNotice(taxNum, 0)).contains("status notice type 0 status 0 received for " + taxNum + " (途虎供应商" + n + ")");

        assertThat(post("/v1/data/pushDataReadyStatus?platformId=2&taxNo=91310000DEMO00002X", null)).containsEntry("result", "success");
        assertThat(latestNotice("91310000DEMO00002X", 2)).endsWith("received for 91310000DEMO00002X (演示供应商有限公司)\"}");

        assertThat(post("/v1/data/pushFile", Map.of("biz_content", "{\"platformId\":\"2\",\"taxNo\":\"" + taxNum + "\"}")))
                .containsEntry("result", "success");
        assertThat(latestNotice(taxNum, 21)).contains("data-file notice received for " + taxNum);

        standIn(HttpMethod.POST, "/ucenter/stub/invoices", Map.of("tenantId", invoicePoolTenant, "invoices", List.of(
                Map.of("sellerTaxNo", taxNum, "invoiceNo", "T" + n, "amountWithTax", "300.00"))));
        redisUtils.set("dvas:funder:data:sub:" + taxNum, "{}", 600);
        assertThat(post("/v1/data/pushData?taxNo=" + taxNum, null)).containsEntry("result", "success");
        Map<String, Object> push = jdbc.queryForMap("SELECT pull_status, ext FROM data_trans_log WHERE funder_record_id = 2 AND tax_num = ?", taxNum);
        assertThat(push.get("pull_status")).isEqualTo(2);
        assertThat(push.get("ext")).asString().contains("bytes received for " + taxNum);

        assertThat(open(HttpMethod.POST, "/v1/data/shBankCompanyAuditNotify", Map.of("companyName", "演示供应商有限公司")))
                .containsEntry("resultCode", "00000000");
    }

    /**
     * Tuhu's subscription rule (the first rule of funder 2, record id 2 as the code names it):
     * invoice rows pushed as a CSV file to the Tuhu stand-in's pull API; the funder's file key.
     */
    static void tuhuSubscriptionRule(JdbcTemplate jdbcTemplate) {
        jdbcTemplate.update("UPDATE funder_info SET file_secret_key = COALESCE(file_secret_key, 'd15-tuhu-filekey') WHERE record_id = 2");
        String rule = "{\"dataFormat\":\"INVOICE_CSV\",\"invoiceCategory\":\"seller\",\"firstPushTimePeriod\":12,\"pushTime\":[\"01-15\"],"
                + "\"pushTimePeriod\":1,\"pushFields\":[\"sellerTaxNo\",\"invoiceNo\",\"amountWithTax\"]}";
        String url = StandInServers.url() + "/tuhu/data";
        if (jdbcTemplate.update("UPDATE data_sub_rule SET data_sub_rule = ?, pull_api_url = ?, data_sub_status = 1, status = 1 "
                + "WHERE funder_record_id = 2", rule, url) == 0) {
            jdbcTemplate.update("INSERT INTO data_sub_rule (data_sub_rule, data_sub_status, funder_record_id, pull_api_url, status) "
                    + "VALUES (?, 1, 2, ?, 1)", rule, url);
        }
    }

    private String latestNotice(String taxNum, int type) {
        return jdbc.queryForObject("SELECT response_body FROM status_notice_log WHERE tax_num = ? AND notice_type = ? "
                + "ORDER BY record_id DESC LIMIT 1", String.class, taxNum, type);
    }
}
