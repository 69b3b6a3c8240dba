package com.calnelor.phoenix.auth;

import static com.calnelor.phoenix.auth.AuthTestSupport.eventually;
import static org.assertj.core.api.Assertions.assertThat;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A4 customs payment forms: the effective tax of a form is changed and the form is sent to the tax
 * gateway for deduction: the pim stand-in's form turns to "checking" and a task with the gateway's
 * serial number is kept.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CustomsPaymentFormsTest {

    private static final String TAX_NO = "91310000JKS000001X";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void changesAndSendsAFormForDeduction() {
        String taxBillNo = "A4-" + System.currentTimeMillis();
        customsForm(taxBillNo, "0", 100.00);

        // more effective tax than the form's tax
        Map<?, ?> tooMuch = rest.postForObject("/ms/api/v1/auth/customs/customsPaymentUpdate",
                Map.of("taxBillNo", List.of(taxBillNo), "effectiveTaxAmount", 180.00), Map.class);
        assertThat(tooMuch.get("code")).isEqualTo(0);
        assertThat(tooMuch.get("message")).isEqualTo("有效税额不能大于税额！");

        Map<?, ?> updated = rest.postForObject("/ms/api/v1/auth/customs/customsPaymentUpdate",
                Map.of("taxBillNo", List.of(taxBillNo), "effectiveTaxAmount", 80.00), Map.class);
        assertThat(updated.get("code")).isEqualTo(1);

        Map<?, ?> sent = rest.postForObject("/ms/api/v1/auth/customs/customsPaymentDeduction", Map.of(
                "groupId", 1401, "authUse", "1", "sysUserId", 84001, "sysUserName", "a4",
                "deductionRequests", List.of(Map.of("companyTaxNo", TAX_NO, "taxPeriod", "202401",
                        "customsList", List.of(Map.of("taxBillNo", taxBillNo, "issuingDate", "20240110", "effectiveTaxAmount", 80.00))))), Map.class);
        assertThat(sent.get("code")).isEqualTo(1);

        Map<?, ?> list = rest.postForObject("/ms/api/v1/auth/customs/customsPaymentFormList",
                Map.of("authTabStatus", 101, "taxBillNo", List.of(taxBillNo)), Map.class);
        Map<?, ?> listed = ((List<Map<?, ?>>) list.get("result")).get(0);
        assertThat(listed.get("isCheck")).isEqualTo("4");
        assertThat(new BigDecimal(String.valueOf(listed.get("effectiveTaxAmount")))).isEqualByComparingTo("80");

        eventually(() -> {
            Map<String, Object> task = jdbcTemplate.queryForMap("SELECT handle_flag, serial_no FROM aut_invoice_task WHERE tax_bill_no = ?", taxBillNo);
            assertThat(task.get("handle_flag")).isEqualTo("S");
            assertThat((String) task.get("serial_no")).isNotBlank();
        });
    }

    /** The effective tax given for several forms may not exceed the tax of any of them. */
    @Test
    void refusesAnEffectiveTaxAboveTheTaxOfAnyForm() {
        String taxBillNo = "A4E-" + System.currentTimeMillis();
        customsForm(taxBillNo + "-1", "0", 100.00);
        customsForm(taxBillNo + "-2", "0", 50.00);

        Map<?, ?> refused = rest.postForObject("/ms/api/v1/auth/customs/customsPaymentUpdate",
                Map.of("taxBillNo", List.of(taxBillNo + "-1", taxBillNo + "-2"), "effectiveTaxAmount", 80.00), Map.class);
        assertThat(refused.get("code")).isEqualTo(0);
        assertThat(refused.get("message")).isEqualTo("有效税额不能大于税额！");
    }

    /** The deduction answers once the forms are marked; a form that then fails to send does not turn the answer. */
    @Test
    void answersTheDeductionBeforeTheFormsAreSent() {
        String taxBillNo = "A4S-" + System.currentTimeMillis();
        customsForm(taxBillNo, "0", 100.00);

        Map<?, ?> sent = rest.postForObject("/ms/api/v1/auth/customs/customsPaymentDeduction", Map.of(
                "groupId", 1401, "authUse", "1", "sysUserId", 84001, "sysUserName", "a4",
                "deductionRequests", List.of(Map.of("companyTaxNo", TAX_NO, "taxPeriod", "202401",
                        "customsList", List.of(Map.of("taxBillNo", taxBillNo, "issuingDate", "20240110"))))), Map.class);
        assertThat(sent.get("code")).isEqualTo(1);
    }

    /** A form being checked is summed up as not sendable, with the reason. */
    @Test
    void summarisesAFormBeingCheckedAsNotSendable() {
        String taxBillNo = "A4C-" + System.currentTimeMillis();
        customsForm(taxBillNo, "4", 100.00);

        Map<?, ?> summary = rest.postForObject("/ms/api/v1/auth/customs/customsPaymentSummary",
                Map.of("taxBillNo", List.of(taxBillNo), "sysUserId", 84001, "sysUserName", "a4"), Map.class);
        Map<?, ?> result = (Map<?, ?>) summary.get("result");
        assertThat(result.get("sendCountSum")).isEqualTo(0);
        assertThat(result.get("unsendableCountSum")).isEqualTo(1);
        Map<?, ?> company = ((List<Map<?, ?>>) result.get("list")).get(0);
        assertThat((List<Map<String, Object>>) company.get("unsendableList")).extracting(f -> f.get("remark")).containsExactly("勾选中状态不可发送");
    }

    /** A customs form of the company, issued in its current period 202401, in the pim stand-in. */
    private static void customsForm(String taxBillNo, String isCheck, double taxAmount) {
        StandInServers.taxwareCompany(TAX_NO, "202401");
        Map<String, Object> form = new HashMap<>();
        form.put("groupId", 1401);
        form.put("taxBillNo", taxBillNo);
        form.put("taxNo", TAX_NO);
        form.put("purchaserName", "海关缴款测试有限公司");
        form.put("issuingDate", "20240110");
        form.put("taxAmount", taxAmount);
        form.put("effectiveTaxAmount", 0);
        form.put("isCheck", isCheck);
        StandInServers.post("/ms/api/v1/pim/stub/customs", List.of(form));
    }
}
