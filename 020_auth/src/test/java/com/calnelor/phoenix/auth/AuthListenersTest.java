/*
 * Publishes messages the way the service's callers do, then checks what the listeners leave
 * behind. Tests seed pool invoices and companies through StandInServers and aut_tax_invoice rows
 * through JdbcTemplate, publish with RabbitTemplate, then poll with eventually until the aut_*
 * rows, pool entries and StandInServers records show the expected values. Outgoing messages are
 * read from copy queues made before those messages can be sent. receivedMessage pulls them one at
 * a time and keeps any not yet asked for in the received map, so several invoices can be looked up
 * on one queue in any order. Ids, tax numbers and invoice numbers are suffixed with n, so rows
 * from earlier runs do not match.
 */
package com.calnelor.phoenix.auth;

import static com.calnelor.phoenix.auth.AuthTestSupport.copyOf;
import static com.calnelor.phoenix.auth.AuthTestSupport.eventually;
import static com.calnelor.phoenix.auth.AuthTestSupport.pause;
import static com.calnelor.phoenix.auth.StandInServers.pool;
import static com.calnelor.phoenix.auth.StandInServers.poolInvoice;
import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A7/A8 listeners: messages published on the RabbitMQ topic exchange, on the queues of the SQS
 * listeners (RabbitMQ queues of the same name, see stubs/xplat-aws) and on the pub/sub topic reach
 * their listeners in the running service and end in aut_* rows, calls to the pim and tax gateway
 * stand-ins and further messages.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class AuthListenersTest {

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private TestRestTemplate rest;

    /**
     * The SQS queue names the tests publish to are built with this prefix.
     */
    @Value("${env.queue-name.prefix}")
    private String sqsPrefix;

    /**
     * The clock's last eight digits (1726000123456 gives 123456), used in ids, tax numbers and
     * invoice numbers.
     */
    private final long n = System.currentTimeMillis() % 100_000_000L;

    /** Messages taken from copy queues and not yet asked for, by queue. */
    private final Map<String, List<Message>> received = new HashMap<>();

    /** Page check requests (auth.req.sendAuth.queue) and el check requests (auth.req.el.queue). */
    @Test
    void checkRequestsGoToTheTaxGatewayAndThePool() {
        String taxNo = company("SQ", "202401", null);
        // A hung page invoice; the check is expected to clear its hangStatus to 0.
        long pageInvoice = poolInvoice("SP" + n, taxNo, 1751, Map.of("hangStatus", 1, "authUse", 1));
        // An invoice for the no-deduction use (authUse 2) with a bdkReason, sent on the el queue.
        long elInvoice = poolInvoice("SE" + n, taxNo, 1751, Map.of("authUse", 2, "bdkReason", "1"));
        // The tax rows for these invoices start at auth_status 2.
        taxInvoice(n, "SP" + n, taxNo, null);
        taxInvoice(n + 1, "SE" + n, taxNo, null);
        long refusedInvoice = poolInvoice("SR" + n, taxNo, 1751, Map.of("authUse", 1));
        taxInvoice(n + 2, "SR" + n, taxNo, null);

        // Page requests carry the period at request level and the invoices in invoiceList.
        publish("auth.req.sendAuth.queue", Map.of("sysUserId", 7101, "sysUserName", "page", "taxPeriod", "202401", "authUse", 1,
                "invoiceList", List.of(Map.of("id", pageInvoice, "invoiceNo", "SP" + n, "invoiceCode", "032001", "purchaserGroupId", 1751,
                        "purchaserOrgId", 3751, "taxAmount", "13.00", "effectiveTaxAmount", "0", "authUse", 1, "hangStatus", 1))));
        Map<String, Object> elRow = new HashMap<>(Map.of("id", elInvoice, "invoiceNo", "SE" + n, "invoiceCode", "032001", "purchaserGroupId", 1751,
                "purchaserTaxNo", taxNo, "taxAmount", "13.00", "effectiveTaxAmount", "0", "authUse", 2, "authTaxPeriod", "202401"));
        // the gateway refuses the first invoice (no period given); the one after it is still sent
        Map<String, Object> refusedRow = Map.of("id", refusedInvoice, "invoiceNo", "SR" + n, "invoiceCode", "032001", "purchaserGroupId", 1751,
                "purchaserTaxNo", taxNo, "taxAmount", "13.00", "effectiveTaxAmount", "0", "authUse", 1);
        // pimInvoiceBeans is a JSON string nested inside the JSON body, while authRequestBean
        // carries the user.
        publish("auth.req.el.queue", Map.of("pimInvoiceBeans", JSON.toJSONString(List.of(refusedRow, elRow)),
                "authRequestBean", Map.of("sysUserId", 7102, "sysUserName", "el")));

        eventually(() -> {
            assertThat(task("SP" + n)).containsEntry("handle_flag", "S").containsEntry("create_user_name", "page");
            // The serial number is set once the gateway takes the check.
            assertThat((String) task("SP" + n).get("serial_no")).isNotBlank();
            assertThat(tax(n)).containsEntry("auth_status", 3).containsEntry("tax_period", "202401").containsEntry("auth_request_user_name", "page");
            assertThat(pool(pageInvoice)).containsEntry("authStatus", 3).containsEntry("authTaxPeriod", "202401").containsEntry("hangStatus", 0);
            assertThat((String) task("SE" + n).get("serial_no")).isNotBlank();
            // the no-deduction check is sent as such, not as a deduction check
            assertThat(tax(n + 1)).containsEntry("auth_status", 3).containsEntry("auth_use", 2).containsEntry("auth_request_user_name", "el");
            assertThat(pool(elInvoice)).containsEntry("authStatus", 3).containsEntry("authUse", 2).containsEntry("authTaxPeriod", "202401");
            // The refused invoice's tax row ends at status 5 rather than 3.
            assertThat(tax(n + 2)).containsEntry("auth_status", 5);
        });
    }

    /**
     * Open API check requests (openapi.auth.sendAuth.req.queue): one passes, one for a period not
     * yet open hangs its company and is reported on pim.req.auth.fail.queue; a hang resend
     * (hang.auth.sendAuth.req.queue) then sends the company's hung invoices for the new period.
     */
    @Test
    void openApiCheckRequestsAndTheHangResend() {
        String taxNo = company("OQ", "202403", null);
        // A freeze configuration with no conditions for group 1752 and company 2752.
        StandInServers.post("/ms/api/v1/purconfig/stub/configItems", List.of(Map.of("configItemCode", "AUTH_FREEZE", "groupId", 1752,
                "companyId", 2752, "configContent", "{\"allAuthConditionList\":[]}")));
        long passing = poolInvoice("OA" + n, taxNo, 1752, Map.of());
        poolInvoice("OB" + n, taxNo, 1752, Map.of());
        // A hung invoice from the earlier period 202402, which the hang resend later picks up.
        long hung = poolInvoice("OC" + n, taxNo, 1752, Map.of("hangStatus", 1, "authTaxPeriod", "202402", "authUse", 1));
        taxInvoice(n, "OA" + n, taxNo, null);
        taxInvoice(n + 1, "OB" + n, taxNo, null);
        taxInvoice(n + 2, "OC" + n, taxNo, null);
        // The copy is made before any request, so no failure report is missed.
        Queue failures = copyOf(amqpAdmin, "pim.req.auth.fail.queue");

        // a company without a freeze configuration is checked all the same
        long unconfigured = poolInvoice("OD" + n, taxNo, 1752, 2999, Map.of());
        taxInvoice(n + 3, "OD" + n, taxNo, null);
        // Task ids are n * 10 plus a small offset, which keeps the requests apart: with n = 123456
        // they are 1234560, 1234561, 1234562 and 1234565.
        publish("openapi.auth.sendAuth.req.queue", openApiRequest("OD" + n, "202403", n * 10 + 2));
        // This request is awaited before the others are published.
        eventually(() -> {
            assertThat(task("OD" + n)).containsEntry("handle_flag", "S");
            assertThat(pool(unconfigured)).containsEntry("authStatus", 3);
        });
        publish("openapi.auth.sendAuth.req.queue", openApiRequest("OA" + n, "202403", n * 10));
        // 202404 is one period past the company's 202403, so this request hangs instead of
        // passing.
        publish("openapi.auth.sendAuth.req.queue", openApiRequest("OB" + n, "202404", n * 10 + 1));

        eventually(() -> {
            // customer_no is taken from the request's customerNo.
            assertThat(task("OA" + n)).containsEntry("handle_flag", "S").containsEntry("customer_no", "C" + n);
            assertThat(tax(n)).containsEntry("auth_status", 3).containsEntry("auth_method", 11);
            assertThat(pool(passing)).containsEntry("authStatus", 3).containsEntry("authTaxPeriod", "202403");
        });
        // The failure report names the invoice and the task in its headers as well as in its body.
        Message failure = receivedMessage(failures, "OB" + n);
        assertThat(failure.getMessageProperties().getHeaders()).containsEntry("invoiceNo", "OB" + n).containsEntry("taskId", n * 10 + 1);
        JSONObject reported = JSON.parseObject(new String(failure.getBody(), StandardCharsets.UTF_8));
        assertThat(reported.getInteger("code")).isEqualTo(900019);
        assertThat(reported.getJSONObject("result").getInteger("hangStatus")).isEqualTo(1);
        // The period row written by the hang is read here; its id and stored period feed the
        // resend below.
        Map<String, Object> period = jdbcTemplate.queryForMap("SELECT id, tax_period, hang_status FROM aut_period WHERE purchaser_tax_no = ?", taxNo);
        assertThat(period).containsEntry("hang_status", 1);

        // any other failure, here two tax invoices of one number, is reported as an unknown error
        poolInvoice("OE" + n, taxNo, 1752, Map.of());
        taxInvoice(n + 4, "OE" + n, taxNo, null);
        taxInvoice(n + 5, "OE" + n, taxNo, null);
        publish("openapi.auth.sendAuth.req.queue", openApiRequest("OE" + n, "202403", n * 10 + 5));
        // This reads the same copy queue, and the OB report taken earlier is not returned again.
        assertThat(received(failures, "OE" + n).getInteger("code")).isEqualTo(-999999);

        // Built as the hang job would send it, from the period row's id and stored period plus the
        // new period 202404.
        Map<String, Object> resend = new HashMap<>(Map.of("autPeriodId", period.get("id"), "orgIdList", List.of(3752), "sysUserId", 0,
                "sysUserName", "挂起定时任务", "companyTaxNo", taxNo, "taxPeriod", "202404", "oldTaxPeriod", period.get("tax_period"),
                "purchaserCompanyId", 2752, "originalEnum", "JOB_HANG_RESEND"));
        publish("hang.auth.sendAuth.req.queue", resend);
        eventually(() -> {
            // The hung invoice takes the new period and is released, and the period row moves to
            // 202404 with hang_status 0.
            assertThat(pool(hung)).containsEntry("authStatus", 3).containsEntry("authTaxPeriod", "202404").containsEntry("hangStatus", 0);
            assertThat(task("OC" + n)).containsEntry("handle_flag", "S");
            assertThat(jdbcTemplate.queryForMap("SELECT tax_period, hang_status FROM aut_period WHERE id = ?", period.get("id")))
                    .containsEntry("tax_period", "202404").containsEntry("hang_status", 0);
        });
    }

    /**
     * Pulled results: a check result (auth.resp.getAuthResult.queue) and a customs form result
     * (auth.resp.getPaymentAuthResult.queue) asked of the tax gateway for the tasks named.
     */
    @Test
    void pulledResultsUpdateTheTasksInvoicesAndForms() {
        // Unlike the other companies here, this one is registered with a tenant id.
        String taxNo = company("RQ", "202405", 1753L);
        long invoice = poolInvoice("RA" + n, taxNo, 1753, Map.of("authUse", 1));
        taxInvoice(n, "RA" + n, taxNo, null);
        // The check is sent first, so a sent task exists whose result can be pulled.
        publish("auth.req.el.queue", Map.of("pimInvoiceBeans", JSON.toJSONString(List.of(Map.of("id", invoice, "invoiceNo", "RA" + n,
                "invoiceCode", "032001", "purchaserGroupId", 1753, "taxAmount", "13.00", "effectiveTaxAmount", "0", "authUse", 1,
                "authTaxPeriod", "202405"))), "authRequestBean", Map.of("sysUserId", 7103, "sysUserName", "pull")));
        eventually(() -> assertThat(task("RA" + n)).containsEntry("handle_flag", "S"));
        // The copy is made before the pull, so the result sync reaches it.
        Queue poolSync = copyOf(amqpAdmin, "pim.req.auth.queue");

        // The result queue takes a JSON array of task ids.
        publish("auth.resp.getAuthResult.queue", List.of(task("RA" + n).get("id")));
        eventually(() -> {
            // handle_result_flag S and jms_status 2 mark the task as settled.
            assertThat(task("RA" + n)).containsEntry("handle_result_flag", "S").containsEntry("jms_status", 2);
            assertThat(tax(n)).containsEntry("auth_status", 4).containsEntry("tax_period", "202405");
        });
        // The result is also pushed to the pool with the new status and the original use.
        JSONObject synced = received(poolSync, "RA" + n);
        assertThat(synced.getJSONObject("invoiceMain").getInteger("authStatus")).isEqualTo(4);
        assertThat(synced.getJSONObject("invoiceMain").getInteger("authUse")).isEqualTo(1);

        String taxBillNo = "RB" + n;
        // The customs form starts unchecked (isCheck "0") in the pim records.
        StandInServers.post("/ms/api/v1/pim/stub/customs", List.of(Map.of("groupId", 1753, "taxBillNo", taxBillNo, "taxNo", taxNo,
                "issuingDate", "20240110", "taxAmount", 100.00, "effectiveTaxAmount", 80.00, "isCheck", "0")));
        // The deduction endpoint answers code 1 and creates a task keyed by tax_bill_no.
        Map<?, ?> sent = rest.postForObject("/ms/api/v1/auth/customs/customsPaymentDeduction", Map.of("groupId", 1753, "authUse", "1",
                "sysUserId", 7104, "sysUserName", "pull", "deductionRequests", List.of(Map.of("companyTaxNo", taxNo, "taxPeriod", "202405",
                        "customsList", List.of(Map.of("taxBillNo", taxBillNo, "issuingDate", "20240110", "effectiveTaxAmount", 80.00))))), Map.class);
        assertThat(sent.get("code")).isEqualTo(1);
        eventually(() -> assertThat(jdbcTemplate.queryForMap("SELECT handle_flag FROM aut_invoice_task WHERE tax_bill_no = ?", taxBillNo))
                .containsEntry("handle_flag", "S"));
        Object taskId = jdbcTemplate.queryForObject("SELECT id FROM aut_invoice_task WHERE tax_bill_no = ?", Long.class, taxBillNo);

        publish("auth.resp.getPaymentAuthResult.queue", List.of(taskId));
        eventually(() -> {
            // The form is read back from the pim list route; the unchecked casts follow its JSON
            // shape, a result list of maps.
            Map<?, ?> form = ((List<Map<?, ?>>) ((Map<?, ?>) StandInServers.post("/ms/api/v1/pim/customs/list",
                    Map.of("taxBillNo", List.of(taxBillNo)))).get("result")).get(0);
            assertThat(form.get("isCheck")).isEqualTo("1");
            assertThat(form.get("authRemark")).isEqualTo("勾选成功");
            assertThat(jdbcTemplate.queryForMap("SELECT handle_result_flag, jms_status FROM aut_invoice_task WHERE id = ?", taskId))
                    .containsEntry("handle_result_flag", "S").containsEntry("jms_status", 2);
        });
    }

    /** Check import results (auth.resp.authImport.queue) and the pool's feedback (pim.resp.auth.queue). */
    @Test
    void importResultsUpdateThePoolAndReportTheFailedRows(CapturedOutput output) {
        // The user id lies beyond the int range, and the failure notice is filed under it.
        long userId = 7_000_000_000L + n;
        long invoice = poolInvoice("IM" + n, "91310000IM" + n, 1754, Map.of());
        // One entry updates the listed pool invoice ids, and one failed row names an invoice that
        // is not in the pool.
        publish("auth.resp.authImport.queue", Map.of("sysUserId", userId, "sysUserName", "importer", "purchaserGroupId", 1754,
                "invoiceList", List.of(Map.of("invoiceIds", List.of(invoice), "authStatus", 4, "authStyle", 12, "authUse", 1,
                        "authTaxPeriod", "202406", "authRequestUserName", "importer", "authRemark", "导入勾选成功")),
                "importFailedList", List.of(Map.of("invoiceCode", "032001", "invoiceNo", "IX" + n, "authTime", "20240610",
                        "taxPeriod", "202406", "authMethod", 1, "authResult", "发票不存在"))));
        // The only effect checked for pool feedback is its log line.
        publish("pim.resp.auth.queue", Map.of("invoiceNo", "FB" + n));

        eventually(() -> {
            assertThat(pool(invoice)).containsEntry("authStatus", 4).containsEntry("authTaxPeriod", "202406").containsEntry("authRemark", "导入勾选成功");
            List<Map<String, Object>> messages = (List<Map<String, Object>>) StandInServers.get("/ms/api/v1/notice/stub/messages?userId=" + userId);
            assertThat(messages).extracting(m -> m.get("messageTitle")).containsExactly("认证导入失败的发票清单");
            // messageUrl must be a file URI, and the path it gives must be an existing regular
            // file.
            assertThat(Paths.get(URI.create((String) messages.get(0).get("messageUrl")))).isRegularFile();
            // The feedback listener logs the raw message body.
            assertThat(output).contains("接收底账同步推送主档数据反馈结果MQ消息内容：{\"invoiceNo\":\"FB" + n + "\"}");
        });
    }

    /**
     * SQS: a check result callback (purchaser-auth-invoice-callback-queue) and an invoice of the
     * tax bureau ledger (purchaser-tax-elsync-invoice-queue).
     */
    @Test
    void sqsCallbacksAndLedgerInvoicesAreTakenIn(CapturedOutput output) {
        String taxNo = "91310000CQ" + n;
        // A tax row under check for use 3 and a sent task whose serial number, SER plus n, the
        // callback names.
        jdbcTemplate.update("INSERT INTO aut_tax_invoice (id, invoice_code, invoice_no, purchaser_tax_no, purchaser_group_id, auth_status, auth_use, "
                + "tax_amount, amount_with_tax, amount_without_tax, invoice_status, auth_request_user_id, auth_request_user_name) "
                + "VALUES (?, '032001', ?, ?, 1755, 3, 3, 13.00, 113.00, 100.00, 1, 7105, 'callback')", n, "CB" + n, taxNo);
        jdbcTemplate.update("INSERT INTO aut_invoice_task (id, invoice_code, invoice_no, serial_no, handle_flag, handle_result_flag, customer_no, "
                + "create_user_id, create_user_name, create_time) VALUES (?, '032001', ?, ?, 'S', 'N', ?, 7105, 'callback', now())", n, "CB" + n, "SER" + n, "C" + n);
        // Auto-verification configuration for group 1001: trigger point ORIGINAL_DATA, with type S
        // checked and minAmount 100.
        StandInServers.post("/ms/api/v1/purconfig/stub/configItems", List.of(
                Map.of("configItemCode", "VERIFY_AUTO_TRIGGER_POINT", "groupId", 1001, "configContent", "{\"autoTriggerPoint\":\"ORIGINAL_DATA\"}"),
                Map.of("configItemCode", "VERIFY_INVOICE_TYPE", "groupId", 1001,
                        "configContent", "{\"invoiceTypeList\":[{\"type\":\"S\",\"checkedFlag\":\"YES\",\"minAmount\":\"100\"}]}")));
        Queue poolSync = copyOf(amqpAdmin, "pim.req.auth.queue");
        // A copy of the verification request queue, which the ledger invoice is expected to reach.
        Queue verify = copyOf(amqpAdmin, "vry.sendVryRequest.queue");

        // The callback payload travels as a JSON string inside the content field.
        String content = JSON.toJSONString(Map.of("code", "TXWRAU0001", "result", Map.of("invoiceCode", "032001", "invoiceNo", "CB" + n,
                "authResult", "1", "authUse", "3", "taxDeclarationPeriod", "202406", "effectiveTaxAmount", "13.00", "authTime", "20240620",
                "authRemark", "退税勾选成功")));
        // The default exchange "" routes by queue name, so the message lands straight on the
        // prefixed queue.
        rabbitTemplate.convertAndSend("", sqsPrefix + "purchaser-auth-invoice-callback-queue", JSON.toJSONString(Map.of("content", content)), m -> {
            m.getMessageProperties().setHeader("eventType", "auth");
            // taskId carries the task's serial number, against which the callback is matched.
            m.getMessageProperties().setHeader("taskId", "SER" + n);
            return m;
        });
        // The invoice has seventeen fields: Map.of holds ten, and the other seven are added with
        // putAll.
        Map<String, Object> ledgerInvoice = new HashMap<>(Map.of("invoiceCode", "032001", "invoiceNo", "EL" + n, "invoiceType", "s",
                "purchaserTaxNo", StandInServers.DEMO_TAX_NO_1, "sellerTaxNo", "91310000SL" + n, "paperDrewDate", "20240601",
                "amountWithoutTax", "100.00", "taxAmount", "13.00", "amountWithTax", "113.00", "status", "1"));
        ledgerInvoice.putAll(Map.of("authStatus", "1", "authType", "0", "authTime", "20240605", "elTaxPeriod", "202406", "elFlag", "1", "authUse", "1",
                "effectiveTaxAmount", "13.00"));
        // The ledger queue takes a JSON array of invoiceMain wrappers.
        rabbitTemplate.convertAndSend("", sqsPrefix + "purchaser-tax-elsync-invoice-queue", JSON.toJSONString(List.of(Map.of("invoiceMain", ledgerInvoice))));

        eventually(() -> {
            assertThat(jdbcTemplate.queryForMap("SELECT handle_result_flag, jms_status FROM aut_invoice_task WHERE id = ?", n))
                    .containsEntry("handle_result_flag", "S").containsEntry("jms_status", 2);
            assertThat(tax(n)).containsEntry("auth_status", 4).containsEntry("tax_period", "202406");
            // The use-3 callback also leaves a drawback row for the group and period, still at
            // confirm_status 0.
            assertThat(jdbcTemplate.queryForMap("SELECT group_id, tax_period, confirm_status FROM aut_draw_back WHERE purchaser_tax_no = ?", taxNo))
                    .containsEntry("group_id", 1755L).containsEntry("tax_period", 202406).containsEntry("confirm_status", 0);
            // The usage event line appears in the captured output.
            assertThat(output).contains("billing stand-in: usage event auth");
            // The ledger invoice is stored with the group, org and company found for
            // DEMO_TAX_NO_1, and with the period from elTaxPeriod.
            assertThat(jdbcTemplate.queryForMap("SELECT purchaser_group_id, purchaser_org_id, purchaser_company_id, auth_status, tax_period "
                    + "FROM aut_tax_invoice WHERE invoice_no = ?", "EL" + n)).containsEntry("purchaser_group_id", 1001L)
                    .containsEntry("purchaser_org_id", 3002L).containsEntry("purchaser_company_id", 2001L).containsEntry("auth_status", 4)
                    .containsEntry("tax_period", "202406");
        });
        // These are read after the wait, once both pool syncs and the verification request are
        // expected to have been published.
        assertThat(received(poolSync, "CB" + n).getJSONObject("invoiceMain").getInteger("authUse")).isEqualTo(3);
        assertThat(received(poolSync, "EL" + n).getJSONObject("invoiceMain").getLong("purchaserGroupId")).isEqualTo(1001L);
        assertThat(received(verify, "EL" + n).getString("purchaserTaxNo")).isEqualTo(StandInServers.DEMO_TAX_NO_1);
    }

    /** A tenant settle event subscribes the company's tax number to the ledger sync queue. */
    @Test
    void tenantSettleEventsSubscribeTheLedgerQueue() {
        String taxNo = "91310000TS" + n;
        // The first event carries another tenant code and the second carries demo, so only the
        // second tax number may be subscribed.
        rabbitTemplate.convertAndSend("janus.pubsub", "xforce.tenant.settle", JSON.toJSONString(Map.of("primaryTenantCode", "other",
                "createResult", Map.of("company", Map.of("taxNum", taxNo + "X")))));
        rabbitTemplate.convertAndSend("janus.pubsub", "xforce.tenant.settle", JSON.toJSONString(Map.of("primaryTenantCode", "demo",
                "createResult", Map.of("company", Map.of("taxNum", taxNo)))));

        eventually(() -> {
            List<Map<String, Map<String, Object>>> subscriptions = (List<Map<String, Map<String, Object>>>) StandInServers.get("/taxware/stub/subscriptions");
            // Each subscription is reduced to its extracted tax number and target queue.
            assertThat(subscriptions).extracting(s -> s.get("subscribeExtract").get("extractValue") + ":" + s.get("subscribeExtract").get("subscribeValue"))
                    .contains(taxNo + ":" + sqsPrefix + "purchaser-tax-elsync-invoice-queue").doesNotContain(taxNo + "X:" + sqsPrefix + "purchaser-tax-elsync-invoice-queue");
        });
    }

    private Map<String, Object> openApiRequest(String invoiceNo, String taxPeriod, long taskId) {
        // The userBean matches group 1752 and org 3752 of the open API test.
        return Map.of("taskId", taskId, "invoiceCode", "032001", "invoiceNo", invoiceNo, "taxPeriod", taxPeriod, "authUse", "1",
                "customerNo", "C" + n, "userBean", Map.of("sysUserId", 7106, "sysUserName", "openapi", "groupId", 1752, "orgIdList", List.of(3752)));
    }

    /** A company the tax gateway knows, with its current period; answers its tax number. */
    private String company(String prefix, String taxPeriod, Long tenantId) {
        String taxNo = "91310000" + prefix + n;
        // A HashMap is used because tenantId may be null, which Map.of rejects.
        Map<String, Object> company = new HashMap<>(Map.of("taxNo", taxNo, "taxPeriod", taxPeriod, "deviceOnline", true, "elServiceOpen", true));
        company.put("tenantId", tenantId);
        StandInServers.post("/taxware/stub/companies", List.of(company));
        return taxNo;
    }

    private void taxInvoice(long id, String invoiceNo, String taxNo, Long groupId) {
        // Rows start at auth_status 2, and groupId may be null.
        jdbcTemplate.update("INSERT INTO aut_tax_invoice (id, invoice_code, invoice_no, purchaser_tax_no, purchaser_group_id, auth_status, "
                + "tax_amount, amount_with_tax, amount_without_tax, invoice_status) VALUES (?, '032001', ?, ?, ?, 2, 13.00, 113.00, 100.00, 1)",
                id, invoiceNo, taxNo, groupId);
    }

    private Map<String, Object> task(String invoiceNo) {
        // queryForMap throws unless exactly one row matches, so inside eventually a task not yet
        // written just leads to a retry.
        return jdbcTemplate.queryForMap("SELECT id, serial_no, handle_flag, handle_result_flag, jms_status, customer_no, create_user_name "
                + "FROM aut_invoice_task WHERE invoice_no = ?", invoiceNo);
    }

    private Map<String, Object> tax(long id) {
        return jdbcTemplate.queryForMap("SELECT auth_status, auth_use, auth_method, tax_period, auth_request_user_name FROM aut_tax_invoice WHERE id = ?", id);
    }

    /**
     * The queue name serves as the routing key on topicExchange.
     */
    private void publish(String queue, Object body) {
        rabbitTemplate.convertAndSend("topicExchange", queue, JSON.toJSONString(body));
    }

    /** The body of the first message on the copy queue that names the invoice; the others are kept for later calls. */
    private JSONObject received(Queue copy, String invoiceNo) {
        return JSON.parseObject(new String(receivedMessage(copy, invoiceNo).getBody(), StandardCharsets.UTF_8));
    }

    private Message receivedMessage(Queue copy, String invoiceNo) {
        // One list per queue, kept across calls within a test.
        List<Message> seen = received.computeIfAbsent(copy.getName(), name -> new ArrayList<>());
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            for (Message message : seen) {
                // The invoice number is matched together with its quotes, so "OA1" does not match
                // a body holding "OA12".
                if (new String(message.getBody(), StandardCharsets.UTF_8).contains("\"" + invoiceNo + "\"")) {
                    // The method returns right after the removal, so the loop does not go on over
                    // the changed list.
                    seen.remove(message);
                    return message;
                }
            }
            // The deadline is checked only after the kept messages are scanned, so a message
            // already kept is still found past the deadline.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no message of " + invoiceNo + " on " + copy.getName());
            }
            // a get, not a consumer: the copy queue is deleted with its last consumer
            Message message = rabbitTemplate.receive(copy.getName());
            if (message != null) {
                seen.add(message);
            } else {
                // receive answers null at once on an empty queue, so the loop pauses before asking
                // again.
                pause();
            }
        }
    }
}
