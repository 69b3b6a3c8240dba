/*
 * Tests the push/data read route. Details and sums are placed on both edges of the 24-month window
 * that ends last month, and just outside it. The route is called once without a sign-in token and
 * once with one. Only the rows inside the window may come back, with tax set to zero, and the call
 * must be logged with channel 系统 and the whitelist flag.
 */
package com.calnelor.finance.dvas.mybank;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.stubs.StandInServers;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * M5: a signed-in user reads the invoice data that would be pushed for a tax number: the details
 * and monthly sums of the 24 months before this one, logged as a call of channel "系统"; without
 * sign-in the route is refused.
 */
class PushDataTest extends MybankTestBase {

    @Test
    void signedInUserGetsTheLastTwentyFourMonths() {
        String taxNum = newTaxNum();
        // The window starts on day 1 of the month 24 months back and ends on the last day of last
        // month. Run in any month M, it covers M minus 24 through M minus 1.
        LocalDate start = LocalDate.now().minusMonths(24).with(TemporalAdjusters.firstDayOfMonth());
        LocalDate end = LocalDate.now().minusMonths(1).with(TemporalAdjusters.lastDayOfMonth());
        jdbcTemplate.update("INSERT INTO product_white_list (tax_num, company_name, product_code) VALUES (?, ?, ?)", taxNum, "查询供应商", "MYBANK");
        // There are four details, one on each boundary and one a day outside each, so an
        // off-by-one error at either limit shows up.
        detail(taxNum, "first", start, 10);
        detail(taxNum, "last", end, 20);
        detail(taxNum, "before", start.minusDays(1), 30);
        detail(taxNum, "current", end.plusDays(1), 40);
        sum(taxNum, "first", start);
        sum(taxNum, "last", end);
        // Sums are placed by month: the month before the start and the current month both fall
        // outside the window.
        sum(taxNum, "before", start.minusMonths(1));
        sum(taxNum, "current", end.plusDays(1));
        // Without the token header the route answers 401 before anything is read or logged.
        assertThat(rest.getForEntity("/v1/alipay/push/data/" + taxNum, String.class).getStatusCodeValue()).isEqualTo(401);

        ResponseEntity<Map> reply = rest.exchange("/v1/alipay/push/data/" + taxNum, HttpMethod.GET, new HttpEntity<>(signedIn()), Map.class);

        Map<?, ?> result = (Map<?, ?>) reply.getBody().get("result");
        List<Map<?, ?>> details = (List<Map<?, ?>>) result.get("supplierInvoiceDetail");
        // The expected order is last before first, so details come back newest draw date first.
        // The two rows outside the window are left out.
        assertThat(details).extracting(d -> (Object) d.get("recordId")).containsExactly("last" + taxNum, "first" + taxNum);
        // Tax was stored as 10 and 20 but comes back as zero, so the route clears amountTax in
        // what it returns.
        assertThat(details).allSatisfy(d -> assertThat(((Number) d.get("amountTax")).doubleValue()).isZero());
        List<Object> sums = ((List<Map<?, ?>>) result.get("supplierInvoiceSum")).stream().map(s -> (Object) s.get("recordId")).collect(Collectors.toList());
        assertThat(sums).containsExactlyInAnyOrder("first" + taxNum, "last" + taxNum);
        // white_exists 1 marks a whitelisted tax number, so the joined value reads 系统/1.
        assertThat(m1().queryForObject("SELECT CONCAT(channel_code, '/', white_exists) FROM supplier_invoice_invoke_log WHERE tax_num = ?",
                String.class, taxNum)).isEqualTo("系统/1");
    }

    @Test
    void taxNumberOutsideTheWhitelistGetsNothing() {
        String taxNum = newTaxNum();

        ResponseEntity<Map> reply = rest.exchange("/v1/alipay/push/data/" + taxNum, HttpMethod.GET, new HttpEntity<>(signedIn()), Map.class);

        // A tax number missing from product_white_list gets an empty result. It is still logged,
        // with white_exists 0.
        assertThat((Map<?, ?>) reply.getBody().get("result")).isEmpty();
        assertThat(m1().queryForObject("SELECT white_exists FROM supplier_invoice_invoke_log WHERE tax_num = ?", Integer.class, taxNum))
                .isZero();
    }

    private HttpHeaders signedIn() {
        HttpHeaders headers = new HttpHeaders();
        // The token is made for the mybank tenant by the test servers' helper and sent in the
        // xforce-saas-token header.
        headers.set("xforce-saas-token", StandInServers.token("mybank", "demo.user@mail.example"));
        return headers;
    }

    private void detail(String taxNum, String id, LocalDate drawDate, double tax) {
        // record_id is the id plus the tax number, so it is unique to each test. The amount is
        // fixed at 100 and only the tax changes.
        m1().update("INSERT INTO supplier_invoice_detail (record_id, tax_num, invoice_no, draw_date, amount, amount_tax) VALUES (?, ?, ?, ?, ?, ?)",
                id + taxNum, taxNum, id, drawDate.toString(), 100, tax);
    }

    private void sum(String taxNum, String id, LocalDate month) {
        // The year and month are stored as unpadded text, for example month 5 as "5".
        m1().update("INSERT INTO supplier_invoice_sum (record_id, tax_num, year, month, amount, num) VALUES (?, ?, ?, ?, ?, ?)",
                id + taxNum, taxNum, String.valueOf(month.getYear()), String.valueOf(month.getMonthValue()), 100, 1);
    }
}
