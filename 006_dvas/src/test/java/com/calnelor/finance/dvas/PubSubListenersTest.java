package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.finance.dvas.util.RedisUtils;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * D21 pub/sub listeners: messages published to the janus exchange of the RabbitMQ broker from
 * outside the program. A user-centre supplier settlement for the SH-STTE funder's tenant saves
 * the company, subscribes it and notifies SH-STTE; extract-flag results of the subscribed tax
 * number (the vat request and the taxware el-sync status request) are stored as its sync status,
 * while a result whose handle flag is not "S" is dropped.
 */
class PubSubListenersTest extends ShBankJobTestSupport {

    @Autowired
    RedisUtils redisUtils;

    @Value("${pub-sub.address}")
    String address;

    @Value("${pub-sub.port}")
    int port;

    @Value("${pub-sub.userName}")
    String userName;

    @Value("${pub-sub.password}")
    String password;

    @Test
    void supplierSettlementAndExtractFlagsReachTheServices() throws Exception {
        long n = nonce();
        String taxNum = "91D21" + n;
        long companyRecordId = 7_500_000_000L + n;
        long funderRecordId = shStteFunder(jdbc);
        if (jdbc.update("UPDATE data_sub_rule SET pull_api_url = ? WHERE funder_record_id = ?", StandInServers.url() + "/shstte/data", funderRecordId) == 0) {
            jdbc.update("INSERT INTO data_sub_rule (data_sub_rule, data_sub_status, funder_record_id, pull_api_url, status) "
                    + "VALUES ('{\"dataFormat\":\"INVOICE_CSV\"}', 1, ?, ?, 1)", funderRecordId, StandInServers.url() + "/shstte/data");
        }

        publish("ucenterSupplierSettle", "supplierSettle", "{\"primaryTenantCode\":\"FRXX\",\"primaryTenantId\":\"5005\",\"vat\":\"true\","
                + "\"infoId\":\"INFO" + n + "\",\"createResult\":{\"company\":{\"companyId\":" + companyRecordId + ",\"companyName\":\"技交所供应商"
                + n + "\",\"taxNum\":\"" + taxNum + "\"},\"tenant\":{\"tenantId\":1001},\"account\":{\"accountId\":6001},"
                + "\"user\":{\"userName\":\"Li\",\"userPhone\":\"13800000000\"}}}");
        until(() -> jdbc.queryForList("SELECT response_body FROM status_notice_log WHERE tax_num = ?", String.class, taxNum), l -> !l.isEmpty());
        assertThat(jdbc.queryForObject("SELECT third_service_info FROM company_info WHERE company_record_id = ?", String.class, companyRecordId))
                .contains("INFO" + n);
        assertThat(jdbc.queryForObject("SELECT funder_record_id FROM funder_data_sub WHERE company_record_id = ?", Long.class, companyRecordId))
                .isEqualTo(funderRecordId);
        assertThat(jdbc.queryForObject("SELECT response_body FROM status_notice_log WHERE tax_num = ?", String.class, taxNum))
                .contains("received for " + taxNum + ", info id INFO" + n);

        redisUtils.set("dvas:funder:data:sub:" + taxNum, "{}", 600);
        String flag = "{\"taxNo\":\"" + taxNum + "\",\"invoiceType\":\"%s\",\"serviceType\":\"%s\",\"handleFlag\":\"%s\",\"handleTime\":\"2030-01-02 10:00:00\"}";
        publish("vatExtractFlag", null, String.format(flag, "s", "AP", "F"));
        publish("vatExtractFlag", null, String.format(flag, "s", "AP", "S"));
        publish("taxwareElSyncStatus", null, String.format(flag, "c", "AR", "S"));
        until(() -> jdbc.queryForList("SELECT invoice_type FROM funder_data_sub_sync_status WHERE tax_num = ?", String.class, taxNum), l -> l.size() >= 2);
        List<Map<String, Object>> statuses = jdbc.queryForList(
                "SELECT invoice_type, service_type, handle_flag FROM funder_data_sub_sync_status WHERE tax_num = ? ORDER BY invoice_type", taxNum);
        assertThat(statuses).containsExactly(Map.of("invoice_type", "c", "service_type", "AR", "handle_flag", "S"),
                Map.of("invoice_type", "s", "service_type", "AP", "handle_flag", "S"));
    }

    /**
     * The SH-STTE funder (looked up by its code, FunderEnum.SH_STTE) of the tenant FRXX/5005,
     * made where the database has none yet: its first record id.
     */
    static long shStteFunder(JdbcTemplate jdbcTemplate) {
        if (jdbcTemplate.update("UPDATE funder_info SET status = 1, tenant_code = 'FRXX', tenant_id = '5005' WHERE funder_code = 'SH_STTE'") == 0) {
            jdbcTemplate.update("INSERT INTO funder_info (funder_code, funder_name, status, tenant_code, tenant_id, file_secret_key) "
                    + "VALUES ('SH_STTE', '示例资金方五', 1, 'FRXX', '5005', 'd21-sh-stte-key0')");
        }
        return jdbcTemplate.queryForObject("SELECT MIN(record_id) FROM funder_info WHERE funder_code = 'SH_STTE'", Long.class);
    }

    /** Publishes as the janus pub/sub publishers do: topic exchange janus.pubsub, the request name as routing key. */
    private void publish(String requestName, String tag, String payload) throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(address);
        factory.setPort(port);
        factory.setUsername(userName);
        factory.setPassword(password);
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            AMQP.BasicProperties properties = new AMQP.BasicProperties.Builder().headers(tag == null ? null : Map.of("tag", tag)).build();
            channel.basicPublish("janus.pubsub", requestName, properties, payload.getBytes(StandardCharsets.UTF_8));
        }
    }
}
