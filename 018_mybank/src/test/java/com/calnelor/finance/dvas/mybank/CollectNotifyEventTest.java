/*
 * Runs the collect-event endpoint end to end. A whitelisted supplier is given last month's invoice
 * detail and monthly sum, a form notification signed with SHA256withRSA is posted, and the test
 * polls for the data.put the service then sends to the gateway. A second case sends a signature
 * that does not match the parameters and expects code 1609 and no push.
 */
package com.calnelor.finance.dvas.mybank;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.yaml.snakeyaml.Yaml;

/**
 * M1: MyBank's signed collect notification is answered 0000 and the supplier's invoice data are
 * pushed to the gateway (data.put); a notification with a bad signature is answered 1609.
 */
class CollectNotifyEventTest extends MybankTestBase {

    @Test
    void signedNotificationPushesInvoiceData() throws Exception {
        String taxNum = newTaxNum();
        LocalDate lastMonth = LocalDate.now().minusMonths(1);
        // The supplier must be in product_white_list for the push to happen. Its company name is
        // what the pushed orgName is checked against.
        jdbcTemplate.update("INSERT INTO product_white_list (tax_num, company_name, product_code) VALUES (?, ?, ?)", taxNum, "推送供应商", "MYBANK");
        // The invoice rows go through m1(), so the sharding layer stores them by tax number in the
        // same physical tables the service reads. The draw date is the 3rd of last month.
        m1().update("INSERT INTO supplier_invoice_detail (record_id, tax_num, invoice_no, invoice_code, draw_date, amount, amount_tax,"
                + " purchaser_name, purchaser_tax_num) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "D" + taxNum, taxNum, "00000001", "3100000000", lastMonth.withDayOfMonth(3).toString(), 1200.5, 156.07, "采购方", "913100BUYER");
        m1().update("INSERT INTO supplier_invoice_sum (record_id, tax_num, year, month, amount, num) VALUES (?, ?, ?, ?, ?, ?)",
                "S" + taxNum, taxNum, String.valueOf(lastMonth.getYear()), String.valueOf(lastMonth.getMonthValue()), 1200.5, 1);

        // The task id is built from the tax number, so the push it leads to can be matched to this
        // test.
        Map<?, ?> reply = rest.postForObject("/v1/alipay/collect/event", notification(taxNum, "TASK-" + taxNum, true), Map.class);

        assertThat(reply.get("respCode")).isEqualTo("0000");
        // The push happens after the reply, so the test polls for up to 30 seconds instead of
        // checking once.
        await(() -> !dataPuts(taxNum).isEmpty());
        Map<String, Object> dataPut = dataPuts(taxNum).get(0);
        // The push carries the notification's app id and task id. It maps ipRoleId to dataorgid
        // and custIpRoleId to dataprovider.
        assertThat(dataPut).containsEntry("app_id", "2021000000000001").containsEntry("taskid", "TASK-" + taxNum)
                .containsEntry("dataorgid", "IP-ROLE-1").containsEntry("dataprovider", "CUST-ROLE-1").containsEntry("category", "INVOICE");
        // objectcontent is a JSON string built from the stored supplier rows.
        JSONObject content = JSON.parseObject((String) dataPut.get("objectcontent"));
        assertThat(content.getString("orgName")).isEqualTo("推送供应商");
        assertThat(content.getString("licenseCode")).isEqualTo(taxNum);
        assertThat(content.getJSONArray("fapiaoDetail").getJSONObject(0).getString("code")).isEqualTo("00000001");
        // isEqualByComparingTo ignores scale, so the stored 1200.5 equals 1200.50.
        assertThat(content.getJSONArray("fapiaoDetail").getJSONObject(0).getBigDecimal("amount")).isEqualByComparingTo("1200.50");
        // The month is year, a dash and the unpadded month number; for March the text ends in
        // "-3".
        assertThat(content.getJSONArray("transactionFlow").getJSONObject(0).getString("month"))
                .isEqualTo(lastMonth.getYear() + "-" + lastMonth.getMonthValue());
        // The call is logged in the sharded database with channel code MYBANK.
        assertThat(m1().queryForObject("SELECT channel_code FROM supplier_invoice_invoke_log WHERE tax_num = ?", String.class, taxNum))
                .isEqualTo("MYBANK");
    }

    @Test
    void badSignatureIsRefused() throws Exception {
        String taxNum = newTaxNum();

        Map<?, ?> reply = rest.postForObject("/v1/alipay/collect/event", notification(taxNum, "TASK-" + taxNum, false), Map.class);

        // 1609 is the reply to a notification whose signature fails verification.
        assertThat(reply.get("respCode")).isEqualTo("1609");
        // The test waits a second so that a push started in the background would have arrived
        // before it asserts that none did.
        Thread.sleep(1000);
        assertThat(dataPuts(taxNum)).isEmpty();
    }

    /**
     * The notification as MyBank sends it: form parameters signed (RSA2) with the gateway's private key
     * over the sorted k=v pairs without sign and sign_type; unsigned, the sign is that of other content.
     */
    private static MultiValueMap<String, String> notification(String taxNum, String taskId, boolean signed) throws Exception {
        // TreeMap keeps the keys sorted (app_id, charset, dataobject, notify_id), which is the
        // order the signed content uses.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", "2021000000000001");
        params.put("charset", "UTF-8");
        params.put("notify_id", "N" + taskId);
        params.put("dataobject", JSON.toJSONString(Map.of("entityCode", taxNum, "entityName", "推送供应商", "entityType", "ENTERPRISE",
                "taskId", taskId, "ipRoleId", "IP-ROLE-1", "custIpRoleId", "CUST-ROLE-1", "category", "INVOICE", "coreCustId", taxNum)));
        // Joins the pairs as k=v with & between them. sign and sign_type are not included, because
        // they are added only after signing.
        String content = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        Signature signature = Signature.getInstance("SHA256withRSA");
        // The key text is base64 and is decoded as a PKCS8 RSA private key.
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(gatewayPrivateKey()))));
        // For the unsigned case an extra pair is appended before signing. The signature then
        // covers other bytes than the form sends, so verification fails.
        signature.update((signed ? content : content + "&tampered=1").getBytes(StandardCharsets.UTF_8));
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // The form keeps the sorted order, and sign_type and sign are added after it.
        params.forEach(form::add);
        form.add("sign_type", "RSA2");
        form.add("sign", Base64.getEncoder().encodeToString(signature.sign()));
        return form;
    }

    /**
     * The gateway stand-in's private key, from its settings.
     */
    private static String gatewayPrivateKey() throws Exception {
        // The path is relative to the working directory, so the test has to run from the module
        // directory to find the sibling stubs project's settings.
        try (InputStream in = Files.newInputStream(Paths.get("..", "stubs", "servers", "src", "main", "resources", "application.yml"))) {
            Map<String, Object> settings = new Yaml().load(in);
            // The key is looked up as one dotted key. The YAML file must therefore hold that
            // literal name at top level, because a nested layout would give null.
            return (String) settings.get("stubs.alipay.gateway-private-key");
        }
    }
}
