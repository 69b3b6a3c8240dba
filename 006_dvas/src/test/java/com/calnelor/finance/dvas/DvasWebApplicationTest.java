package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The program starts with its own settings against the backing services (schema created), lists
 * its routes under the path prefix, answers an open route through the message bundle and refuses
 * a signed-in route without a token.
 */
@Tag("own-settings")
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DvasWebApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void startsListsItsRoutesAndAnswersAnOpenRoute() {
        String mappings = rest.getForObject("/request_mappings", String.class);
        assertThat(mappings).contains("/dvas/v1/common/fileUpload/limit", "/dvas/v1/creditease/preCredit/confirm",
                "/dvas/v1/data/shBankCompanyAuditNotify");

        ResponseEntity<Map> open = rest.getForEntity("/dvas/v1/common/fileUpload/limit", Map.class);
        assertThat(open.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(open.getBody()).containsEntry("code", "0000").containsEntry("message", "成功");
        assertThat((Map<String, Object>) open.getBody().get("result")).containsEntry("contractLimit", "10");

        assertThat(rest.getForEntity("/dvas/v1/user/info", String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
    }
}
