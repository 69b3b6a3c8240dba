/*
 * Drives the operations endpoints of data subscriptions for one supplier of funder record 2. The
 * funder's rule comes from FunderCallbacksTest's helper. The demo-root product and the export
 * message template are inserted only when absent, so reruns add no duplicates. The supplier gets a
 * subscription and a failed push log whose pull data points at a temporary CSV with its MD5.
 * Pushing that log again is expected to mark the old row 4 and add a row with status 2. Cancel
 * must end the subscription by now and renew must end it later; count and export are checked only
 * loosely.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.DataTransLog;
import com.calnelor.finance.dvas.entity.FunderDataSub;
import com.calnelor.finance.dvas.repository.DataTransLogMapper;
import com.calnelor.finance.dvas.repository.FunderDataSubMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.util.DigestUtils;

/**
 * D14 data subscription (operations): a supplier subscribed by Tuhu is listed with its contact and
 * last push, its push log is listed and its failed push is sent again to Tuhu's pull API, the
 * subscription is cancelled and renewed, counted and exported. An unknown funder's log is refused.
 * The operator's products (code demo-root, an org of the user in the user-centre stand-in) name
 * the funders they may see.
 */
class DataSubscriptionTest extends ShBankJobTestSupport {

    @Autowired
    FunderDataSubMapper funderDataSubMapper;

    @Autowired
    DataTransLogMapper dataTransLogMapper;

    @Test
    @SuppressWarnings("unchecked")
    void listLogRepushCancelRenewCountAndExport() throws IOException {
        long n = nonce();
        String taxNum = "91D14" + n;
        // The subscription below takes the smallest rule id of funder 2, so a rule for that funder
        // has to exist first.
        FunderCallbacksTest.tuhuSubscriptionRule(jdbc);
        // Gives the operator's product sight of funder 2; the NOT EXISTS guard keeps a single row
        // across runs.
        jdbc.update("INSERT INTO product (name, product_code, funder_record_id, bus_mode_record_id, status, delete_flag, is_audit) "
                + "SELECT '数据订阅', 'demo-root', 2, 1, 1, 0, 1 FROM DUAL WHERE NOT EXISTS "
                + "(SELECT 1 FROM product WHERE product_code = 'demo-root' AND funder_record_id = 2)");
        // Template for the export message, with fileName and downloadUrl placeholders; inserted
        // once.
        jdbc.update("INSERT INTO msg_template (msg_template_content, msg_title) SELECT '{fileName}导出成功：{downloadUrl}', "
                + "'数据订阅-运营列表-导出' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM msg_template WHERE msg_title = '数据订阅-运营列表-导出')");
        CompanyInfo company = new CompanyInfo();
        company.setCompanyRecordId(7_400_000_000L + n);
        company.setName("订阅供应商" + n);
        company.setTaxNum(taxNum);
        company.setTenantRecordId(1001L);
        company.setStatus(1);
        // The contact in ext is what the list reports, as userName "Li" in the check below.
        company.setExt("{\"accountId\":\"6001\",\"userName\":\"Li\",\"userPhone\":\"13800000000\"}");
        companyInfoMapper.insert(company);
        FunderDataSub subscription = new FunderDataSub();
        subscription.setFunderRecordId(2L);
        subscription.setCompanyRecordId(company.getCompanyRecordId());
        subscription.setTaxNum(taxNum);
        subscription.setRuleRecordId(jdbc.queryForObject("SELECT MIN(record_id) FROM data_sub_rule WHERE funder_record_id = 2", Long.class));
        subscription.setCreateTime(new Date());
        funderDataSubMapper.insert(subscription);
        // A real file, so the MD5 in the pull data matches its bytes and its size can appear in
        // the new log's ext.
        Path file = Files.createTempFile("d14-", ".csv");
        Files.write(file, ("invoiceNo,amountWithTax\nN" + n + ",88.00").getBytes(StandardCharsets.UTF_8));
        DataTransLog failed = new DataTransLog();
        failed.setFunderRecordId(2L);
        failed.setCompanyRecordId(company.getCompanyRecordId());
        failed.setTaxNum(taxNum);
        failed.setPullApi(StandInServers.url() + "/tuhu/data");
        // Pull data as the push resends it: platform, tax number, time, file URL and the file's
        // MD5.
        failed.setPullData("{\"platformId\":\"2\",\"taxNo\":\"" + taxNum + "\",\"timestamp\":\"" + System.currentTimeMillis()
                + "\",\"fileUrl\":\"" + file.toUri() + "\",\"fileSignType\":\"AES\",\"md5Digest\":\"" + DigestUtils.md5DigestAsHex(Files.readAllBytes(file)) + "\"}");
        // Status 3 marks the push as failed; the list below reports it as pullStatus 3.
        failed.setPullStatus(3);
        failed.setPullMark(0);
        failed.setExt("{}");
        failed.setCreateTime(new Date());
        dataTransLogMapper.insert(failed);

        // Filtered by this run's tax number, so the page holds exactly one record.
        Map<String, Object> page = (Map<String, Object>) post("/v1/dataSub/operation/list", Map.of("current", 1, "size", 10, "taxNum", taxNum)).get("result");
        assertThat((List<Map<String, Object>>) page.get("records")).singleElement().satisfies(r -> assertThat(r)
                .containsEntry("funderCode", "TUHU").containsEntry("userName", "Li").containsEntry("pullStatus", 3).containsEntry("subStatus", 1));
        // A funder code that does not exist is refused with 13001.
        assertThat(get("/v1/dataSub/operation/log/list?funderCode=NO_SUCH" + n + "&taxNum=" + taxNum)).containsEntry("code", "13001");
        // The log's url is the fileUrl from the pull data.
        assertThat((List<Map<String, Object>>) get("/v1/dataSub/operation/log/list?funderCode=TUHU&taxNum=" + taxNum).get("result"))
                .singleElement().satisfies(l -> assertThat(l).containsEntry("url", file.toUri().toString()));

        assertThat(call(HttpMethod.PUT, "/v1/dataSub/operation/push/" + failed.getRecordId(), null)).containsEntry("result", true);
        // Ordered by record id: the failed row is now 4 and the new push row is 2.
        assertThat(jdbc.queryForList("SELECT pull_status FROM data_trans_log WHERE tax_num = ? ORDER BY record_id", Integer.class, taxNum))
                .containsExactly(4, 2);
        // The new row's ext reports the file's byte count and the tax number.
        assertThat(jdbc.queryForObject("SELECT ext FROM data_trans_log WHERE tax_num = ? AND pull_status = 2", String.class, taxNum))
                .contains("data file of " + Files.size(file) + " bytes received for " + taxNum);

        assertThat(call(HttpMethod.PUT, "/v1/dataSub/operation/sub/cancel/" + subscription.getRecordId(), null)).containsEntry("result", true);
        // Cancel sets the end time no later than the moment checked.
        assertThat(funderDataSubMapper.selectById(subscription.getRecordId()).getEndTime()).isBeforeOrEqualTo(new Date());
        assertThat(call(HttpMethod.PUT, "/v1/dataSub/operation/sub/" + subscription.getRecordId(), null)).containsEntry("result", true);
        // Renew moves the end time into the future.
        assertThat(funderDataSubMapper.selectById(subscription.getRecordId()).getEndTime()).isAfter(new Date());

        Map<String, Object> count = (Map<String, Object>) get("/v1/dataSub/operation/count/TUHU").get("result");
        // Only positive numbers are required, since rows from other runs share this funder.
        assertThat(((Number) count.get("totalCustomers")).longValue()).isPositive();
        assertThat(((Number) count.get("pushCount")).longValue()).isPositive();
        assertThat(post("/v1/dataSub/operation/export", Map.of("taxNum", taxNum))).containsEntry("result", true);
    }
}
