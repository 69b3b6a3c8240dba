/*
 * Registers the two demo companies with the tax gateway, then asks the tax-plate routes for the
 * plate states of tenant 1001's user 4001 and for the second company's period. A last call uses a
 * tax number the gateway does not know. The counts and states must follow the seeding: one company
 * online and one offline.
 */
package com.calnelor.phoenix.auth;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * A5 tax plate: the online state of the plates of a user's companies (user centre) and a
 * company's tax period, both from the tax gateway.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class TaxPlateTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void answersPlateStatesAndTaxPeriods() {
        // The first demo company is seeded online in 202401, the second offline in 202402.
        StandInServers.seedDemoCompanies();

        Map<?, ?> plates = rest.postForObject("/ms/api/v1/auth/taxPlate/listTaxPlateOnlineStatus",
                Map.of("purchaserGroupId", 1001, "sysUserId", 4001), Map.class);
        Map<?, ?> info = (Map<?, ?>) plates.get("result");
        // countAll 2 and countOnline 1 follow from that seeding.
        assertThat(info.get("countAll")).isEqualTo(2);
        assertThat(info.get("countOnline")).isEqualTo(1);
        assertThat((List<Map<String, Object>>) info.get("companyList")).extracting(c -> c.get("companyTaxNo") + ":" + c.get("onlineStatus"))
                .containsExactlyInAnyOrder(StandInServers.DEMO_TAX_NO_1 + ":true", StandInServers.DEMO_TAX_NO_2 + ":false");

        // The period comes from the gateway's record for the second company, 202402.
        Map<?, ?> period = rest.getForObject("/ms/api/v1/auth/taxPlate/getTaxPeriod/1001/" + StandInServers.DEMO_TAX_NO_2, Map.class);
        assertThat(period.get("result")).isEqualTo("202402");

        // a tax number the gateway does not know
        Map<?, ?> unknown = rest.getForObject("/ms/api/v1/auth/taxPlate/getTaxPeriod/1001/91310000UNKNOWN00X", Map.class);
        // An unknown tax number still answers code 1, with a message in place of a period.
        assertThat(unknown.get("code")).isEqualTo(1);
        assertThat(unknown.get("result")).isEqualTo("暂未获取到所属期！");
    }
}
