package com.calnelor.finance.dvas.common;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.RestTemplate;

/**
 * C2: trademarks (list + one detail each), patents (detail abstract) and copyrights (works and
 * software merged) from the Qichacha stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CompanyIpAssetsTest {

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        // The qcc.host property is set before the context starts, so the service's lookups reach
        // the seeded server.
        StandInServers.register(registry);
    }

    @Autowired
    private TestRestTemplate rest;

    @Test
    void ipAssetsFromQichacha() {
        // The suffix gives each run a company name of its own, so data seeded by earlier runs
        // cannot mix into these answers.
        String suffix = String.valueOf(System.nanoTime());
        String name = "杭州知产网络有限公司" + suffix;
        new RestTemplate().postForObject(StandInServers.url() + "/qcc/stub/companies", Map.of(
                "name", name, "data", Map.of(
                        "/tm/Search", List.of(Map.of("Id", "tm" + suffix, "Name", "知产", "RegNo", "R" + suffix, "IntCls", "9")),
                        "/PatentV4/Search", List.of(Map.of("Id", "pt" + suffix, "Title", "一种存储方法", "Abstract", "摘要" + suffix)),
                        "/CopyRight/SearchCopyRight", List.of(Map.of("Name", "作品A", "RegisterNo", "W1")),
                        "/CopyRight/SearchSoftwareCr", List.of(Map.of("Name", "软件B", "VersionNo", "V1.0", "RegisterNo", "S1")))),
                Map.class);

        Map<?, ?> tm = (Map<?, ?>) rest.getForObject("/company/tmInfo?companyName={name}", Map.class, name).get("result");
        // One seeded trademark gives exactly one list entry, and its RegNo comes back as regNo.
        assertThat((List<Map<String, Object>>) tm.get("tmList")).singleElement().satisfies(t -> assertThat(t.get("regNo")).isEqualTo("R" + suffix));

        Map<?, ?> patents = (Map<?, ?>) rest.getForObject("/company/ipcInfo?companyName={name}", Map.class, name).get("result");
        // The seeded Abstract comes back as abstractDesc on the single patent entry.
        assertThat((List<Map<String, Object>>) patents.get("ipcList")).singleElement().satisfies(p -> assertThat(p.get("abstractDesc")).isEqualTo("摘要" + suffix));

        Map<?, ?> copyRights = (Map<?, ?>) rest.getForObject("/company/copyRightInfo?companyName={name}", Map.class, name).get("result");
        // Works and software registrations come back in one list, works first: W1 from
        // SearchCopyRight, then S1 from SearchSoftwareCr.
        assertThat((List<Map<String, Object>>) copyRights.get("copyRightList")).extracting(c -> c.get("registerNo")).containsExactly("W1", "S1");

        // a company without trademarks at Qichacha
        assertThat(rest.getForEntity("/company/tmInfo?companyName={name}", Map.class, "无此公司" + suffix).getStatusCode())
                .isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
    }
}
