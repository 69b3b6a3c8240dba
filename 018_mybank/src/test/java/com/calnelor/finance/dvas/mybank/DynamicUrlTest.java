package com.calnelor.finance.dvas.mybank;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * M3: the promotion link is fetched from the gateway (dynamicurl.get) for the institution staff the
 * service names.
 */
class DynamicUrlTest extends MybankTestBase {

    @Test
    void dynamicUrlComesFromTheGateway() {
        Map<?, ?> reply = rest.postForObject("/v1/alipay/dynamic/url", null, Map.class);

        assertThat(reply.get("code")).isEqualTo("0000");
        Map<String, String> query = UriComponentsBuilder.fromUriString((String) reply.get("result")).build().getQueryParams().toSingleValueMap();
        assertThat(query).containsEntry("staff_type", "03").containsEntry("staff_id", "STAFF_ID_PLACEHOLDER");
    }
}
