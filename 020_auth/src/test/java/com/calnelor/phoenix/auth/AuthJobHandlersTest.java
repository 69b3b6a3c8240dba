/*
 * Drives the service's scheduled job handlers end to end. Each test seeds aut_* rows and gateway
 * or config data through StandInServers, triggers a handler by posting to the executor's /run
 * route, then reads the handler's messages from queue copies or polls the tables until they
 * change. One test instead calls two handlers directly, with the RabbitTemplate pointed at an
 * unreachable broker, to see what failed sends leave behind. The template and the settings bean
 * are shared with the running context, so every test that changes them restores them in a finally
 * block.
 */
package com.calnelor.phoenix.auth;

import static com.calnelor.phoenix.auth.AuthTestSupport.copyOf;
import static com.calnelor.phoenix.auth.AuthTestSupport.eventually;
import static com.calnelor.phoenix.auth.StandInServers.pool;
import static com.calnelor.phoenix.auth.StandInServers.poolInvoice;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.auth.config.settings.AuthResendSettings;
import com.calnelor.phoenix.auth.xxljob.AuthJobHandler;
import com.calnelor.phoenix.auth.xxljob.PaymentAuthResultJobHandler;
import com.calnelor.phoenix.cache.util.RedisUtil;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * A9 xxl-job handlers, each triggered as the admin triggers it: a POST of the trigger to the
 * executor's /run route.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AuthJobHandlersTest {

    /**
     * Static, so every trigger posted during a run carries its own job id.
     */
    private static final AtomicInteger JOB_IDS = new AtomicInteger();

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private AuthResendSettings authResendSettings;

    @Autowired
    private AuthJobHandler authJobHandler;

    @Autowired
    private PaymentAuthResultJobHandler paymentAuthResultJobHandler;

    /**
     * The executor listens on its own port, separate from the random web port that
     * TestRestTemplate targets.
     */
    @Value("${xxl.job.executor.port}")
    private int executorPort;

    /**
     * Keeps the clock's last eight digits, used for row ids and invoice suffixes so that repeated
     * runs insert fresh keys; for example, 1726000123456 gives 123456. Tests add small offsets
     * such as n + 1 or n + 6 for further rows.
     */
    private final long n = System.currentTimeMillis() % 100_000_000L;

    /**
     * The result jobs: open check tasks and open customs form tasks go on their result queues,
     * confirming drawbacks take the tax gateway's answer.
     */
    @Test
    void resultJobsQueueTheOpenTasksAndConfirmTheDrawBacks() {
        // A sent check task (handle flag S) with no result yet (N), created seven hours back.
        jdbcTemplate.update("INSERT INTO aut_invoice_task (id, invoice_code, invoice_no, serial_no, handle_flag, handle_result_flag, create_time) "
                + "VALUES (?, '032001', ?, ?, 'S', 'N', now() - INTERVAL 7 HOUR)", n, "JR" + n, "JRS" + n);
        // A customs form task, told apart by interface_type 2 and tax_bill_no, also sent and still
        // awaiting its result.
        jdbcTemplate.update("INSERT INTO aut_invoice_task (id, interface_type, tax_bill_no, serial_no, handle_flag, handle_result_flag, group_id, create_time) "
                + "VALUES (?, 2, ?, ?, 'S', 'N', 1761, now())", n + 1, "JB" + n, "JBS" + n);
        // The copies are made before the triggers, so messages the jobs publish can be read from
        // them.
        Queue authResults = copyOf(amqpAdmin, "auth.resp.getAuthResult.queue");
        Queue paymentResults = copyOf(amqpAdmin, "auth.resp.getPaymentAuthResult.queue");
        String taxNo = "91310000JC" + n;
        StandInServers.taxwareCompany(taxNo, "202409");
        jdbcTemplate.update("INSERT INTO aut_draw_back (id, group_id, purchaser_tax_no, tax_period, confirm_status) VALUES (?, 1761, ?, 202409, 0)", n, taxNo);
        // The drawback period is confirmed through the REST endpoint first, so the confirmation
        // job finds a confirming drawback to settle; the endpoint answers code 1.
        Map<?, ?> confirm = rest.postForObject("/ms/api/v1/auth/authRequest/confrimBackAuth", Map.of("purchaserGroupId", 1761,
                "sysUserId", 7_000_000_000L + n, "sysUserName", "jobs", "paramRequests", List.of(Map.of("purchaserTaxNo", taxNo, "taxPeriod", "202409"))), Map.class);
        assertThat(confirm.get("code")).isEqualTo(1);

        // A trigger only starts its handler on the executor's thread, so the effects are awaited
        // below rather than read at once.
        trigger("AuthResultJobHandler", "");
        trigger("PaymentAuthResultJobHandler", "");
        trigger("BackAuthConfirmResultHandler", "");

        // Each body is a JSON array of task ids; contains is used because other open tasks in the
        // table may be listed as well.
        assertThat(JSON.parseArray(receive(authResults), Long.class)).contains(n);
        assertThat(JSON.parseArray(receive(paymentResults), Long.class)).contains(n + 1);
        // confirm_status moves from the 0 inserted above to 2, and update_user_name shows that the
        // job made the update.
        eventually(() -> assertThat(jdbcTemplate.queryForMap("SELECT confirm_status, update_user_name FROM aut_draw_back WHERE id = ?", n))
                .containsEntry("confirm_status", 2).containsEntry("update_user_name", "system"));
    }

    /** A result job whose send fails leaves its open tasks for the next run. */
    @Test
    void resultJobsKeepTheTasksOpenWhenTheSendFails() throws Exception {
        jdbcTemplate.update("INSERT INTO aut_invoice_task (id, invoice_code, invoice_no, serial_no, handle_flag, handle_result_flag, create_time) "
                + "VALUES (?, '032001', ?, ?, 'S', 'N', now() - INTERVAL 7 HOUR)", n + 5, "JU" + n, "JUS" + n);
        jdbcTemplate.update("INSERT INTO aut_invoice_task (id, interface_type, tax_bill_no, serial_no, handle_flag, handle_result_flag, group_id, create_time) "
                + "VALUES (?, 2, ?, ?, 'S', 'N', 1761, now())", n + 6, "JV" + n, "JVS" + n);
        // The original factory is kept so it can be put back. Port 1 on the loopback address
        // refuses connections, so every send through the template fails.
        ConnectionFactory broker = rabbitTemplate.getConnectionFactory();
        CachingConnectionFactory unreachable = new CachingConnectionFactory("127.0.0.1", 1);
        rabbitTemplate.setConnectionFactory(unreachable);
        try {
            // The handlers are called directly rather than triggered, so the AmqpException reaches
            // the test instead of the executor's job thread.
            assertThatThrownBy(() -> authJobHandler.execute("")).isInstanceOf(AmqpException.class);
            assertThatThrownBy(() -> paymentAuthResultJobHandler.execute("")).isInstanceOf(AmqpException.class);
        } finally {
            rabbitTemplate.setConnectionFactory(broker);
            unreachable.destroy();
        }
        // jms_status is still 0 on both rows, so neither failed send marked its task.
        assertThat(jdbcTemplate.queryForList("SELECT jms_status FROM aut_invoice_task WHERE id IN (?, ?)", Integer.class, n + 5, n + 6)).containsOnly(0);
    }

    /**
     * The resend jobs: hung invoices of a company whose period moved on, frozen invoices whose
     * freeze ran out, and checks that failed with a remark asking for a retry.
     */
    @Test
    void resendJobsSendTheHungFrozenAndFailedInvoicesAgain() {
        String hungTaxNo = "91310000JH" + n;
        StandInServers.taxwareCompany(hungTaxNo, "202411");
        // The stored period 202410 is behind the gateway's 202411 set just above, and hang_status
        // 1 marks the company as hung.
        jdbcTemplate.update("INSERT INTO aut_period (id, group_id, purchaser_tax_no, purchaser_org_id, purchaser_company_id, tax_period, hang_status) "
                + "VALUES (?, 1762, ?, 3762, 2762, '202410', 1)", n, hungTaxNo);
        Queue hangResends = copyOf(amqpAdmin, "hang.auth.sendAuth.req.queue");
        // the job's period lookup is cached for five minutes under the job's name
        redisUtil.del("0_taxApiGetPeriodEl");
        // The tax number is passed as the job parameter.
        trigger("TaxPeriodJobHandler", hungTaxNo);
        JSONObject hangResend = JSON.parseObject(receive(hangResends));
        assertThat(hangResend.getString("companyTaxNo")).isEqualTo(hungTaxNo);
        assertThat(hangResend.getString("taxPeriod")).isEqualTo("202411");
        // The resend carries both the gateway's new period and the stored old one.
        assertThat(hangResend.getString("oldTaxPeriod")).isEqualTo("202410");

        String frozenTaxNo = "91310000JF" + n;
        StandInServers.taxwareCompany(frozenTaxNo, "202411");
        // The freeze condition's time lies a minute in the past, so under lteq the freeze has run
        // out.
        String expiredFreeze = "{\"allAuthConditionList\":[{\"businessType\":\"DEFAULT\",\"authFreezeList\":[{\"checkedFlag\":\"YES\","
                + "\"paramKey\":\"freezeTime\",\"paramCondition\":\"lteq\",\"paramValue\":" + (System.currentTimeMillis() - 60_000) + "}]}]}";
        StandInServers.post("/ms/api/v1/purconfig/stub/configItems", List.of(Map.of("configItemCode", "AUTH_FREEZE", "groupId", 1763,
                "companyId", 9_000_000_000L + n, "configContent", expiredFreeze)));
        // A pool invoice of the same group and company as the freeze configuration, still marked
        // frozen.
        long frozen = poolInvoice("JF" + n, frozenTaxNo, 1763, 9_000_000_000L + n, Map.of("freezeStatus", 1));
        Queue checks = copyOf(amqpAdmin, "auth.req.el.queue");
        trigger("FreezeResendHandler", "");
        JSONObject check = JSON.parseObject(receive(checks));
        // pimInvoiceBeans holds a JSON string, so it is read as a string and parsed a second time.
        JSONObject resent = JSON.parseArray(check.getString("pimInvoiceBeans")).getJSONObject(0);
        assertThat(resent.getLong("id")).isEqualTo(frozen);
        // The resent invoice takes the gateway's current period.
        assertThat(resent.getString("authTaxPeriod")).isEqualTo("202411");
        eventually(() -> assertThat(pool(frozen)).containsEntry("freezeStatus", 0));

        String failedTaxNo = "91310000JS" + n;
        StandInServers.taxwareCompany(failedTaxNo, "202411");
        String hourAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3_600_000));
        // Both invoices failed (status 5) an hour ago but carry different remarks, and only the
        // first is expected to be resent.
        long retry = poolInvoice("JS" + n, failedTaxNo, 1764, 2764L, Map.of("authStatus", 5, "taxInvoiceId", n, "authRequestTime", hourAgo,
                "authRemark", "税局繁忙，请稍后再试"));
        long final_ = poolInvoice("JT" + n, failedTaxNo, 1764, 2764L, Map.of("authStatus", 5, "taxInvoiceId", n + 1, "authRequestTime", hourAgo,
                "authRemark", "发票已作废"));
        // Matching tax rows; the retried one has auth_use 2, which its pool invoice shows after
        // the resend.
        jdbcTemplate.update("INSERT INTO aut_tax_invoice (id, invoice_code, invoice_no, purchaser_tax_no, auth_status, auth_use, tax_amount, invoice_status) "
                + "VALUES (?, '032001', ?, ?, 5, 2, 13.00, 1), (?, '032001', ?, ?, 5, 1, 13.00, 1)", n, "JS" + n, failedTaxNo, n + 1, "JT" + n, failedTaxNo);
        // Resending is switched on for group 1764 only, the group of the two failed invoices.
        authResendSettings.setEnable(1);
        authResendSettings.setUserGroupIds(Set.of("1764"));
        try {
            trigger("authFailResendJobHandler", "7");
            eventually(() -> {
                assertThat(pool(retry)).containsEntry("authStatus", 3).containsEntry("authUse", 2).containsEntry("authTaxPeriod", "202411");
                assertThat(jdbcTemplate.queryForMap("SELECT handle_flag, create_user_name FROM aut_invoice_task WHERE invoice_no = ?", "JS" + n))
                        .containsEntry("handle_flag", "S").containsEntry("create_user_name", "系统");
            });
            // This is checked after the resend of the other invoice went through, and this one
            // keeps status 5.
            assertThat(pool(final_)).containsEntry("authStatus", 5);
        } finally {
            // The settings are reset because the bean is shared with the running context.
            authResendSettings.setEnable(0);
            authResendSettings.setUserGroupIds(Set.of());
        }
    }

    /** Posts the trigger to the executor, as the xxl-job admin does; the handler runs on the executor's job thread. */
    private void trigger(String handler, String params) {
        // Map.of takes at most ten pairs, so the eleventh, broadcastTotal, is put into a HashMap
        // copy.
        Map<String, Object> trigger = new HashMap<>(Map.of("jobId", JOB_IDS.incrementAndGet(), "executorHandler", handler, "executorParams", params,
                "executorBlockStrategy", "SERIAL_EXECUTION", "executorTimeout", 0, "logId", n, "logDateTime", System.currentTimeMillis(),
                "glueType", "BEAN", "glueUpdatetime", 0, "broadcastIndex", 0));
        trigger.put("broadcastTotal", 1);
        // A plain RestTemplate is used because TestRestTemplate's base address is the web port,
        // not the executor's.
        String accepted = new RestTemplate().postForObject("http://127.0.0.1:" + executorPort + "/run", JSON.toJSONString(trigger), String.class);
        // Code 200 only acknowledges the trigger; the job runs afterwards.
        assertThat(JSON.parseObject(accepted).getInteger("code")).as(handler).isEqualTo(200);
    }

    private String receive(Queue copy) {
        AtomicReference<Message> message = new AtomicReference<>();
        // a get, not a consumer: the copy queue is deleted with its last consumer
        eventually(() -> assertThat(message.updateAndGet(m -> m != null ? m : rabbitTemplate.receive(copy.getName()))).isNotNull());
        return new String(message.get().getBody(), StandardCharsets.UTF_8);
    }
}
