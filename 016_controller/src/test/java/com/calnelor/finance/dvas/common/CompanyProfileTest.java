/*
 * Seeds the /qcc server with a company's basic details and two shareholders, then calls
 * /company/baseInfo and /company/stockInfo. It checks both the answers and what the service
 * stored. Shareholders land in company_partner, and each outward call leaves one company_call_log
 * row, both keyed by tax_num. The last case checks that a name with no seeded data fails with HTTP
 * 500 and the service's no-match message.
 */
package com.calnelor.finance.dvas.common;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.RestTemplate;

/**
 * C1: /company/baseInfo and /company/stockInfo answer from the Qichacha stand-in; the shareholders
 * and every call are stored.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CompanyProfileTest {

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        // Points qcc.host and the other outside addresses at StandInServers before any bean reads
        // them.
        StandInServers.register(registry);
    }

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void companyProfileFromQichacha() {
        // The suffix makes the name and taxNum unique to each run, so the row queries below match
        // only this run's records.
        String suffix = String.valueOf(System.nanoTime());
        String name = "上海档案科技有限公司" + suffix;
        // taxNum is seeded as the company's creditCode and sent as a query parameter. The stored
        // rows are looked up by it.
        String taxNum = "91310000C1" + suffix;
        new RestTemplate().postForObject(StandInServers.url() + "/qcc/stub/companies", Map.of(
                "name", name, "creditCode", taxNum, "data", Map.of(
                        "/ECIV4/GetBasicDetailsByName", Map.of("KeyNo", "k" + suffix, "Name", name, "CreditCode", taxNum,
                                "OperName", "张三", "Status", "存续", "StartDate", "2015-03-01 00:00:00"),
                        "/ECIPartner/GetList", List.of(
                                Map.of("KeyNo", "p1", "StockName", "李四", "StockPercent", "60%", "ShoudDate", "2015-03-01 00:00:00"),
                                Map.of("KeyNo", "p2", "StockName", "王五", "StockPercent", "40%", "ShoudDate", "2016-05-01 00:00:00")))),
                Map.class);

        Map<?, ?> base = rest.getForObject("/company/baseInfo?companyName={name}&taxNum={taxNum}", Map.class, name, taxNum);
        assertThat(base.get("code")).isEqualTo("0000");
        // Field names come back camel-cased: the seeded CreditCode and OperName appear as
        // creditCode and operName.
        assertThat((Map<String, Object>) base.get("result")).containsEntry("creditCode", taxNum).containsEntry("operName", "张三");

        Map<?, ?> stock = rest.getForObject("/company/stockInfo?companyName={name}&taxNum={taxNum}", Map.class, name, taxNum);
        // Both seeded partners come back, so the stock answer is the full list and not only the
        // first entry.
        assertThat((List<?>) stock.get("result")).hasSize(2);
        // Ordering by the auto-increment record_id gives insertion order, so the shareholders are
        // stored in the order they were seeded.
        assertThat(jdbcTemplate.queryForList("SELECT stock_name FROM company_partner WHERE tax_num = ? ORDER BY record_id", String.class, taxNum))
                .containsExactly("李四", "王五");
        // Two calls leave exactly two log rows, in call order. GetBasicDetailsByName is the last
        // path segment of its endpoint, and ECIPartner is the first segment of the other.
        assertThat(jdbcTemplate.queryForList("SELECT operation_code FROM company_call_log WHERE tax_num = ? ORDER BY record_id", String.class, taxNum))
                .containsExactly("GetBasicDetailsByName", "ECIPartner");

        // a company Qichacha has no data for
        ResponseEntity<Map> unknown = rest.getForEntity("/company/baseInfo?companyName={name}", Map.class, "无此公司" + suffix);
        // Without taxNum the base lookup still runs on the name alone. A name with no seeded data
        // ends in HTTP 500.
        assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(unknown.getBody().get("message")).isEqualTo("查询不到匹配结果，请检查参数");
    }
}
