/*
 * Drives three routes of the auth request API against companies and invoices that each test
 * registers on StandInServers beforehand. The first is a batch check whose passing invoice must
 * show up on the el-auth queue. The second is an Excel import of checks fetched by its
 * object-storage key. The third is a pair of turn-outs whose effect is read back from the pim
 * invoice pool. All tests seed under one group id with distinct invoice numbers, because the pool
 * and the Spring context are shared. The queued message is read from a copy queue that the test
 * deletes afterwards.
 */
package com.calnelor.phoenix.auth;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * A2 send checks: a batch check request is checked against the pim stand-in's invoices and the tax
 * gateway's company state, and the invoices that pass go on the el-auth queue; an Excel import of
 * checks; a turn-out.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SendChecksTest {

    /**
     * The group of every seeded invoice; requests pass it as tenantId or as groupId.
     */
    private static final long GROUP_ID = 1201L;

    /**
     * The tax gateway knows this company only after taxwareCompany registers it.
     */
    private static final String TAX_NO = "91310000SEND00001X";

    /**
     * A second tax number keeps the import test's company and period apart from the batch test's.
     */
    private static final String IMPORT_TAX_NO = "91310000IMPT00001X";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * Uploads the generated workbook so the import route can fetch it by key.
     */
    @Autowired
    private OssUtil ossUtil;

    @Test
    void sendsTheCheckableInvoicesToTheQueue() {
        // Registers the company online, with its e-ledger service open, in period 202401, the same
        // period the checked invoices ask for.
        StandInServers.taxwareCompany(TAX_NO, "202401");
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("invoiceNo", "A2-0001");
        invoice.put("invoiceCode", "032001");
        invoice.put("invoiceType", "s");
        invoice.put("status", 1);
        // authStatus 2 is the not-yet-checked state that StandInServers.poolInvoice also seeds, so
        // the invoice can still be checked.
        invoice.put("authStatus", 2);
        invoice.put("taxInvoiceId", 21);
        invoice.put("purchaserGroupId", GROUP_ID);
        invoice.put("purchaserOrgId", 3002);
        invoice.put("purchaserTaxNo", TAX_NO);
        invoice.put("paperDrewDate", "20240110");
        invoice.put("taxAmount", "13.00");
        // Puts the invoice in the pool that the check looks up by code and number.
        StandInServers.post("/ms/api/v1/pim/stub/invoices", List.of(invoice));
        // a copy of what is put on the el-auth queue
        Queue copy = AuthTestSupport.copyOf(amqpAdmin, "auth.req.el.queue");

        try {
            // One batch holds two invoices. The first is in the pool and asks for an effective tax
            // amount of 12.00 against its 13.00 tax. The second is absent, so one passes and one
            // fails.
            Map<?, ?> response = rest.postForObject("/ms/api/v1/auth/authRequest/sendBatchAuth", Map.of(
                    "sysUserId", 82001, "sysUserName", "a2", "tenantId", GROUP_ID, "orgIds", List.of(3002),
                    "invoices", List.of(
                            Map.of("invoiceNo", "A2-0001", "invoiceCode", "032001", "taxPeriod", "202401", "effectiveTaxAmount", "12.00"),
                            // an invoice the pool does not hold
                            Map.of("invoiceNo", "A2-9999", "invoiceCode", "032001", "taxPeriod", "202401"))), Map.class);

            // The message counts one success and one failure.
            assertThat(response.get("message")).isEqualTo("1张勾选成功，1张勾选失败");
            // Each result row is flattened to number:success:remark, so both rows are matched in
            // any order.
            assertThat((List<Map<String, Object>>) response.get("result")).extracting(r -> r.get("invoiceNo") + ":" + r.get("isSuccess") + ":" + r.get("remark"))
                    .containsExactlyInAnyOrder("A2-0001:true:勾选校验通过，开始勾选", "A2-9999:false:在票易通查询不到");

            // receive blocks for up to ten seconds; null means nothing reached the copy queue in
            // that time.
            Message message = rabbitTemplate.receive(copy.getName(), 10_000);
            assertThat(message).isNotNull();
            JSONObject sent = JSON.parseObject(new String(message.getBody(), StandardCharsets.UTF_8));
            // pimInvoiceBeans is read as text and parsed again into an array. Only the first row,
            // the passing invoice, is expected.
            JSONObject row = JSONArray.parseArray(sent.getString("pimInvoiceBeans")).getJSONObject(0);
            assertThat(row.getString("invoiceNo")).isEqualTo("A2-0001");
            // The request's taxPeriod arrives on the row as authTaxPeriod, and the effective tax
            // amount is the requested 12.00.
            assertThat(row.getString("authTaxPeriod")).isEqualTo("202401");
            assertThat(row.getString("effectiveTaxAmount")).isEqualTo("12.00");
            // The requesting user travels with the invoices inside authRequestBean.
            assertThat(sent.getJSONObject("authRequestBean").getLong("sysUserId")).isEqualTo(82001L);
        } finally {
            // Deleting the copy queue in finally runs even when an assertion fails, so the queue
            // does not keep gathering messages.
            amqpAdmin.deleteQueue(copy.getName());
        }
    }

    /** An Excel of checks is read against the pool and the pre-checks, with the company's current period. */
    @Test
    void importsAnExcelOfChecks() {
        // The Excel rows carry no period, and the passing row below must take this company's
        // current period, 202401.
        StandInServers.taxwareCompany(IMPORT_TAX_NO, "202401");
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("invoiceNo", "20010001");
        invoice.put("invoiceCode", "0320010001");
        invoice.put("status", 1);
        invoice.put("authStatus", 2);
        invoice.put("authSatisfyStatus", 1);
        invoice.put("taxInvoiceId", 22);
        invoice.put("purchaserGroupId", GROUP_ID);
        invoice.put("purchaserOrgId", 3002);
        invoice.put("purchaserTaxNo", IMPORT_TAX_NO);
        invoice.put("paperDrewDate", "20240105");
        invoice.put("taxAmount", "13.00");
        invoice.put("effectiveTaxAmount", "13.00");
        StandInServers.post("/ms/api/v1/pim/stub/invoices", List.of(invoice));
        ByteArrayOutputStream excel = new ByteArrayOutputStream();
        // Builds a one-sheet workbook in memory. EasyExcel takes the head as a list of columns,
        // each column a list of header rows, so every name becomes a single-element list.
        EasyExcel.write(excel).head(Stream.of("勾选操作", "发票代码", "发票号码", "用途", "不抵扣原因").map(List::of).collect(Collectors.toList()))
                .sheet("勾选").doWrite(List.of(List.of("勾选", "0320010001", "20010001", "抵扣", ""),
                        // an invoice the pool does not hold
                        List.of("勾选", "0320010001", "20019999", "抵扣", "")));
        // Stores the workbook under the purchaser module; the returned key is all that importExcel
        // receives.
        String ossKey = ossUtil.uploadFileByInputStream("checks.xlsx", new ByteArrayInputStream(excel.toByteArray()), Module.PURCHASER, true);

        Map<?, ?> response = rest.postForObject("/ms/api/v1/auth/authRequest/importExcel", Map.of(
                "sysUserId", 82003, "sysUserName", "a2", "groupId", GROUP_ID, "orgIds", List.of(3002), "ossKey", ossKey), Map.class);
        // result splits the rows into checkInvoices, which passed, and notAllowInvoices, which
        // carry their reasons.
        Map<?, ?> result = (Map<?, ?>) response.get("result");
        // The passing row comes back tagged with the company's period, 202401.
        assertThat((List<Map<String, Object>>) result.get("checkInvoices")).extracting(i -> i.get("invoiceNo") + "@" + i.get("taxPeriod"))
                .containsExactly("20010001@202401");
        // The row whose number the pool lacks fails with a not-found reason.
        assertThat((List<Map<String, Object>>) result.get("notAllowInvoices")).extracting(i -> i.get("invoiceNo") + ":" + i.get("reasons"))
                .containsExactly("20019999:未查到该发票有效信息");
    }

    /** A checked invoice of a company outside the tax reform pilot turns out in part. */
    @Test
    void turnsOutPartOfACheckedInvoice() {
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("invoiceNo", "A2-0002");
        invoice.put("invoiceCode", "032001");
        // authStatus 4 is the checked state this turn-out starts from, and taxReformFlag 0 puts
        // the company outside the pilot.
        invoice.put("authStatus", 4);
        invoice.put("taxReformFlag", 0);
        invoice.put("purchaserGroupId", GROUP_ID);
        invoice.put("purchaserTaxNo", TAX_NO);
        invoice.put("taxAmount", "13.00");
        // The pool answers the stored invoices under result; the first one's id is what
        // turnOutInvoices takes.
        Object id = ((Map<?, ?>) ((List<?>) ((Map<?, ?>) StandInServers.post("/ms/api/v1/pim/stub/invoices", List.of(invoice))).get("result")).get(0)).get("id");

        // 3.00 is only part of the 13.00 tax, so the pool must record that amount together with
        // turn-out status 1.
        Map<?, ?> response = rest.postForObject("/ms/api/v1/auth/authRequest/turnOutInvoices", Map.of("invoiceIds", List.of(id),
                "turnOutAmount", "3.00", "turnOutType", 1, "turnOutPeriod", "202401", "sysUserId", 82002, "sysUserName", "a2"), Map.class);
        assertThat(response.get("message")).isEqualTo("已转出成功.");
        // The outcome is read back from the pool rather than from the answer, so it is what was
        // actually stored.
        Map<?, ?> turnedOut = (Map<?, ?>) ((Map<?, ?>) StandInServers.get("/ms/api/v1/pim/stub/invoices/" + id)).get("result");
        assertThat(turnedOut.get("turnOutStatus")).isEqualTo(1);
        assertThat(turnedOut.get("turnOutAmount")).isEqualTo("3.00");
    }

    /** Of a batch, only the invoices of the user's organisations are turned out. */
    @Test
    void turnsOutNoInvoiceOfAnotherOrganisation() {
        List<Object> ids = new java.util.ArrayList<>();
        // Seeds one invoice for organisation 3003 and then one for 3002; ids keeps that order.
        for (int orgId : new int[] {3003, 3002}) {
            Map<String, Object> invoice = new HashMap<>();
            invoice.put("invoiceNo", "A2-" + orgId);
            invoice.put("invoiceCode", "032001");
            invoice.put("authStatus", 4);
            invoice.put("taxReformFlag", 0);
            invoice.put("purchaserGroupId", GROUP_ID);
            invoice.put("purchaserOrgId", orgId);
            invoice.put("purchaserTaxNo", TAX_NO);
            invoice.put("taxAmount", "13.00");
            ids.add(((Map<?, ?>) ((List<?>) ((Map<?, ?>) StandInServers.post("/ms/api/v1/pim/stub/invoices", List.of(invoice))).get("result")).get(0)).get("id"));
        }

        // orgIdList holds only 3003, so of the two ids only the first may be turned out.
        Map<?, ?> response = rest.postForObject("/ms/api/v1/auth/authRequest/turnOutInvoices", Map.of("invoiceIds", ids, "orgIdList", List.of(3003),
                "turnOutType", 1, "turnOutPeriod", "202401", "sysUserId", 82002, "sysUserName", "a2"), Map.class);
        assertThat(response.get("message")).isEqualTo("已转出成功.");
        // The 3003 invoice gets a non-zero turn-out status, while the 3002 invoice keeps 0.
        assertThat(((Map<?, ?>) ((Map<?, ?>) StandInServers.get("/ms/api/v1/pim/stub/invoices/" + ids.get(0))).get("result")).get("turnOutStatus")).isNotEqualTo(0);
        assertThat(((Map<?, ?>) ((Map<?, ?>) StandInServers.get("/ms/api/v1/pim/stub/invoices/" + ids.get(1))).get("result")).get("turnOutStatus")).isEqualTo(0);
    }
}
