package com.calnelor.phoenix.auth;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * A1 check home page: the invoice list and tab counts of the pim stand-in's invoices, and the
 * companies of the user centre with their periods from the tax gateway.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CheckHomePageTest {

    /**
     * Set on every seeded invoice and sent as purchaserGroupId in the invoice and tab queries
     * below.
     */
    private static final long GROUP_ID = 1101L;

    @Autowired
    private TestRestTemplate rest;

    @Test
    void listsInvoicesTabsAndCompanies() {
        // Seeds demo companies for the company query below, which expects the tax numbers
        // DEMO_TAX_NO_1 and DEMO_TAX_NO_2 back.
        StandInServers.seedDemoCompanies();
        // Only A1-0001 has authStatus 2 and is not hung, while A1-0002 has authStatus 4 and
        // A1-0003 has hangStatus 1, and only A1-0001 is expected on tab 101.
        StandInServers.post("/ms/api/v1/pim/stub/invoices", List.of(
                invoice("A1-0001", 2, 0, "13.00"),
                invoice("A1-0002", 4, 0, "6.50"),
                invoice("A1-0003", 2, 1, "3.00")));

        Map<?, ?> page = rest.postForObject("/ms/api/v1/auth/authIndex/listAuthInvoices",
                Map.of("authTabStatus", 101, "purchaserGroupId", GROUP_ID, "orgIdList", List.of(3002), "pageIndex", 1, "pageSize", 10), Map.class);
        assertThat(page.get("code")).isEqualTo(1);
        assertThat((List<Map<String, Object>>) page.get("result")).extracting(i -> i.get("invoiceNo")).containsExactly("A1-0001");

        Map<?, ?> tabs = rest.postForObject("/ms/api/v1/auth/authIndex/getAuthTabs",
                Map.of("authTabStatus", 101, "purchaserGroupId", GROUP_ID, "orgIdList", List.of(3002)), Map.class);
        // The check uses contains rather than containsExactly, so other tabs may appear, but tabs
        // 101, 103 and 107 must each count one invoice and tab 104 none.
        assertThat((List<Map<String, Object>>) tabs.get("result")).extracting(t -> t.get("status") + "=" + t.get("total"))
                .contains("101=1", "103=1", "107=1", "104=0");

        // Companies 2001 and 2002 of group 1001 must come back in this order, each paired with its
        // own period.
        Map<?, ?> companies = rest.postForObject("/ms/api/v1/auth/authIndex/listCompanyInfos",
                Map.of("purchaserGroupId", 1001, "companyIds", List.of(2001, 2002), "sysUserId", 81001, "sysUserName", "a1"), Map.class);
        assertThat((List<Map<String, Object>>) companies.get("result")).extracting(c -> c.get("companyTaxNo") + "@" + c.get("taxPeriod"))
                .containsExactly(StandInServers.DEMO_TAX_NO_1 + "@202401", StandInServers.DEMO_TAX_NO_2 + "@202402");

        // the tab is left out
        Map<?, ?> noTab = rest.postForObject("/ms/api/v1/auth/authIndex/listAuthInvoices", Map.of("purchaserGroupId", GROUP_ID), Map.class);
        assertThat(noTab.get("code")).isEqualTo(100001);
        assertThat(noTab.get("message")).isEqualTo("authTabStatus参数不能为空，请检查");
    }

    /**
     * Builds an invoice with GROUP_ID, org 3002 and DEMO_TAX_NO_1 and with fixed codes, dates and
     * amounts; authUse is 1 only when authStatus is 4.
     */
    private static Map<String, Object> invoice(String invoiceNo, int authStatus, int hangStatus, String taxAmount) {
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("invoiceNo", invoiceNo);
        invoice.put("invoiceCode", "031001");
        invoice.put("invoiceType", "s");
        invoice.put("status", 1);
        invoice.put("purchaserGroupId", GROUP_ID);
        invoice.put("purchaserOrgId", 3002);
        invoice.put("purchaserTaxNo", StandInServers.DEMO_TAX_NO_1);
        invoice.put("authStatus", authStatus);
        invoice.put("authSatisfyStatus", 1);
        invoice.put("authUse", authStatus == 4 ? 1 : 0);
        invoice.put("hangStatus", hangStatus);
        invoice.put("paperDrewDate", "20240105");
        invoice.put("taxAmount", taxAmount);
        invoice.put("amountWithoutTax", "100.00");
        invoice.put("amountWithTax", "113.00");
        return invoice;
    }
}
