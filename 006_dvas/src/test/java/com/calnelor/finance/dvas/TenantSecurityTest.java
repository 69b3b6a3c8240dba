package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.finance.dvas.entity.Product;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * D27 tenant security: a route marked @WithoutAuth answers without a token; any other refuses a
 * request without a token or with one the user centre does not know (401); a known token, in the
 * header or the cookie, becomes the request's user, and @NeedExtraInfo fills that user with what
 * it asks for from the user centre, and only that.
 */
class TenantSecurityTest extends ShBankJobTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    void tokenBecomesTheUserOpenRoutesNeedNone() {
        assertThat(rest.getForObject("/dvas/v1/common/economicSector/list", Map.class)).containsEntry("code", "0000");
        ResponseEntity<Map> withoutToken = rest.getForEntity("/dvas/v1/center/center/consumer", Map.class);
        assertThat(withoutToken.getStatusCodeValue()).isEqualTo(401);
        assertThat(withoutToken.getBody()).containsEntry("code", 401);
        HttpHeaders unknown = new HttpHeaders();
        unknown.set("xforce-saas-token", "no-such-token");
        assertThat(rest.exchange("/dvas/v1/center/center/consumer", HttpMethod.GET, new HttpEntity<>(unknown), Map.class)
                .getStatusCodeValue()).isEqualTo(401);
        HttpHeaders cookie = new HttpHeaders();
        cookie.set(HttpHeaders.COOKIE, "xforce-saas-token=" + StandInServers.token(USER));
        assertThat(rest.exchange("/dvas/v1/center/center/consumer", HttpMethod.GET, new HttpEntity<>(cookie), Map.class)
                .getStatusCodeValue()).isEqualTo(200);

        Product product = product("TS" + nonce());
        assertThat(post("/v1/productWhiteList/add", Map.of("companyRecordId", "2002", "productCode", product.getProductCode())))
                .containsEntry("result", true);
        assertThat(jdbc.queryForObject("SELECT create_by FROM product_white_list WHERE product_code = ?", String.class,
                product.getProductCode())).isEqualTo(USER);

        Map<String, Object> user = (Map<String, Object>) get("/v1/user/info").get("result");
        assertThat(user).containsEntry("username", USER).containsEntry("tenantId", 1001).containsEntry("parentOrgs", null);
        assertThat((List<String>) user.get("resourceCodes")).containsExactlyInAnyOrder("finance", "finance-apply");
        assertThat((List<Map<String, Object>>) user.get("companies")).extracting(c -> c.get("companyId")).containsExactly(2001, 2002);
        assertThat((List<Map<String, Object>>) user.get("currentOrgs")).extracting(o -> o.get("orgCode")).containsExactly("C2001", "C2002");
    }
}
