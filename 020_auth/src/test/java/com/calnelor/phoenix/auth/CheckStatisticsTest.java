package com.calnelor.phoenix.auth;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * A3 statistics: a company's checked invoices of a period against the period before, summed from
 * the pim stand-in's check summary.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CheckStatisticsTest {

    private static final long GROUP_ID = 1301L;

    /**
     * Every invoice built by checked carries this purchaser tax number, and statisticType 1
     * queries name it as companyTaxNo.
     */
    private static final String TAX_NO = "91310000STAT00001X";

    @Autowired
    private TestRestTemplate rest;

    @Test
    void comparesThePeriodWithThePeriodBefore() {
        // Period 202401 gets two checked invoices, and 202402 gets three plus one of status 2. So
        // for 202402 the expected figures are 3 invoices, 3 × 10.00 = 30.00 tax, 1 exception, and
        // (3 − 2) / 2 = 50 % more invoices than in 202401.
        List<Map<String, Object>> invoices = new ArrayList<>();
        invoices.add(checked("A3-0001", "202401", 1));
        invoices.add(checked("A3-0002", "202401", 1));
        invoices.add(checked("A3-0003", "202402", 1));
        invoices.add(checked("A3-0004", "202402", 1));
        invoices.add(checked("A3-0005", "202402", 1));
        // cancelled after its check: an exception of the period
        invoices.add(checked("A3-0006", "202402", 2));
        StandInServers.post("/ms/api/v1/pim/stub/invoices", invoices);

        Map<?, ?> detail = rest.postForObject("/ms/api/v1/auth/authStatistic/getStatisticDetail", Map.of(
                "statisticType", 1, "companyTaxNo", TAX_NO, "taxPeriod", "202402",
                "purchaserGroupId", GROUP_ID, "orgIdList", List.of(3002), "sysUserId", 83001, "sysUserName", "a3"), Map.class);
        assertThat(detail.get("code")).isEqualTo(1);
        // result.companyInfo is a list of company maps, and the figures are read from its first
        // entry.
        Map<?, ?> company = ((List<Map<?, ?>>) ((Map<?, ?>) detail.get("result")).get("companyInfo")).get(0);
        assertThat(company.get("companyName")).isEqualTo("统计测试有限公司");
        assertThat(company.get("invoiceNum")).isEqualTo(3);
        assertThat(company.get("taxAmount")).isEqualTo("30.00");
        assertThat(company.get("exceptionInvoiceNum")).isEqualTo(1);
        assertThat(company.get("invoiceRate")).isEqualTo(50);
        assertThat(company.get("declareFlag")).isEqualTo(true);

        // 9 checked invoices against 7 the month before: a rise of 29 %
        List<Map<String, Object>> more = new ArrayList<>();
        // i from 0 to 6 gives 7 invoices in 202407, and i from 7 to 15 gives 9 in 202408. (9 − 7)
        // / 7 = 28.57 %, which is expected as the whole number 29; the tax rises the same way,
        // from 70.00 to 90.00.
        for (int i = 0; i < 16; i++) {
            // The invoice numbers run from A3-10 to A3-115 and so stay apart from the A3-000x
            // numbers above.
            more.add(checked("A3-1" + i, i < 7 ? "202407" : "202408", 1));
        }
        StandInServers.post("/ms/api/v1/pim/stub/invoices", more);
        Map<?, ?> august = rest.postForObject("/ms/api/v1/auth/authStatistic/getStatisticDetail", Map.of(
                "statisticType", 1, "companyTaxNo", TAX_NO, "taxPeriod", "202408",
                "purchaserGroupId", GROUP_ID, "orgIdList", List.of(3002), "sysUserId", 83001, "sysUserName", "a3"), Map.class);
        Map<?, ?> augustCompany = ((List<Map<?, ?>>) ((Map<?, ?>) august.get("result")).get("companyInfo")).get(0);
        assertThat(augustCompany.get("invoiceRate")).isEqualTo(29);
        assertThat(augustCompany.get("taxAmountRate")).isEqualTo(29);
        Map<?, ?> months = rest.postForObject("/ms/api/v1/auth/authStatistic/listStatisticData",
                Map.of("statisticType", 1, "companyTaxNo", TAX_NO, "yearTime", "2024", "purchaserGroupId", GROUP_ID,
                        "sysUserId", 83001, "sysUserName", "a3"), Map.class);
        // Month entries are keyed by declareTime, and the 202408 entry must carry the same 29 as
        // the detail.
        assertThat((List<Map<String, Object>>) months.get("result")).filteredOn(m -> "202408".equals(m.get("declareTime")))
                .extracting(m -> m.get("invoiceRate")).containsExactly(29);

        // the company dimension without the company
        Map<?, ?> noCompany = rest.postForObject("/ms/api/v1/auth/authStatistic/listStatisticData",
                Map.of("statisticType", 1, "yearTime", "2024", "purchaserGroupId", GROUP_ID), Map.class);
        assertThat(noCompany.get("code")).isEqualTo(100001);
        assertThat(noCompany.get("message")).isEqualTo("公司维度：companyTaxNo参数不能为空，请检查");
    }

    /** Companies sort by their tax amounts as numbers, not as text. */
    @Test
    void sortsCompaniesByTaxAmount() {
        List<Map<String, Object>> invoices = new ArrayList<>();
        // Company 00009X has one invoice of 9.00, and company 00020X has two of 10.00 that sum to
        // 20.00. As text "9.00" sorts after "20.00", so only a numeric sort gives the expected
        // orders.
        for (String[] row : new String[][] {{"A3S-1", "91310000STAT00009X", "9.00"}, {"A3S-2", "91310000STAT00020X", "10.00"}, {"A3S-3", "91310000STAT00020X", "10.00"}}) {
            Map<String, Object> invoice = checked(row[0], "202402", 1);
            // Group 1302 keeps these invoices out of GROUP_ID's figures, and the query below asks
            // for that group.
            invoice.put("purchaserGroupId", 1302L);
            invoice.put("purchaserTaxNo", row[1]);
            invoice.put("taxAmount", row[2]);
            invoices.add(invoice);
        }
        StandInServers.post("/ms/api/v1/pim/stub/invoices", invoices);

        // statisticType 0 is sent with no companyTaxNo; orderNo 2 is expected to give 9.00 then
        // 20.00, and orderNo 3 the reverse.
        for (int orderNo : new int[] {2, 3}) {
            Map<?, ?> detail = rest.postForObject("/ms/api/v1/auth/authStatistic/getStatisticDetail", Map.of(
                    "statisticType", 0, "taxPeriod", "202402", "purchaserGroupId", 1302L, "orgIdList", List.of(3002), "orderNo", orderNo,
                    "sysUserId", 83001, "sysUserName", "a3"), Map.class);
            List<Object> amounts = ((List<Map<?, ?>>) ((Map<?, ?>) detail.get("result")).get("companyInfo")).stream().map(c -> c.get("taxAmount"))
                    .collect(java.util.stream.Collectors.toList());
            assertThat(amounts).containsExactly(orderNo == 2 ? new Object[] {"9.00", "20.00"} : new Object[] {"20.00", "9.00"});
        }
    }

    /**
     * Builds an invoice with authStatus 4, authUse 1 and authTaxPeriod set to the given period, a
     * tax of 10.00, and the given status, which the first test sets to 2 for its exception. The
     * company name is the one asserted for TAX_NO.
     */
    private static Map<String, Object> checked(String invoiceNo, String period, int status) {
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("invoiceNo", invoiceNo);
        invoice.put("invoiceCode", "033001");
        invoice.put("invoiceType", "s");
        invoice.put("status", status);
        invoice.put("authStatus", 4);
        invoice.put("authUse", 1);
        invoice.put("authTaxPeriod", period);
        invoice.put("purchaserGroupId", GROUP_ID);
        invoice.put("purchaserOrgId", 3002);
        invoice.put("purchaserTaxNo", TAX_NO);
        invoice.put("purchaserName", "统计测试有限公司");
        invoice.put("taxAmount", "10.00");
        return invoice;
    }
}
