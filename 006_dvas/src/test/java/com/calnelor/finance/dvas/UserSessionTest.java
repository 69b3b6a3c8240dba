package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;

/**
 * D18 user session: the signed-in user's tenants with their companies (from the user centre's
 * orgs), the user's resource codes, a text-message code sent to the user's mobile and verified (a
 * wrong code is not, a missing one is refused by the route), the gateway token and the CMS login
 * address.
 */
class UserSessionTest extends ShBankJobTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    void infoSmsCodeResourcesTokenAndCmsUrl() {
        Map<String, Object> info = (Map<String, Object>) get("/v1/user/info").get("result");
        assertThat((List<Map<String, Object>>) info.get("tenantModels")).singleElement().satisfies(tenant -> {
            assertThat(tenant).containsEntry("tenantName", "演示租户");
            assertThat((List<Map<String, Object>>) tenant.get("companies")).extracting(c -> c.get("taxNum"))
                    .containsExactly("91310000DEMO00001X", "91310000DEMO00002X");
        });
        assertThat((List<String>) get("/v1/user/users/resources").get("result")).containsExactlyInAnyOrder("finance", "finance-apply");

        Map<String, Object> sent = get("/v1/user/send/sms");
        assertThat(sent).containsEntry("code", "NTCTZZ0000");
        String msgId = String.valueOf(((Map<String, Object>) sent.get("result")).get("msgId"));
        List<Map<String, Object>> phone = rest.exchange(StandInServers.url() + "/ucenter/stub/sms-auth-codes?mobile=13800000000", HttpMethod.GET,
                null, new ParameterizedTypeReference<List<Map<String, Object>>>() { }).getBody();
        String code = phone.stream().filter(m -> msgId.equals(m.get("msgId"))).map(m -> String.valueOf(m.get("code"))).findFirst().orElseThrow();
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertThat(get("/v1/user/validate/sms?msgId=" + msgId + "&validateCode=" + wrong)).containsEntry("result", false);
        assertThat(get("/v1/user/validate/sms?msgId=" + msgId + "&validateCode=" + code)).containsEntry("result", true);
        assertThat(get("/v1/user/validate/sms?msgId=" + msgId)).containsEntry("code", "0001");

        assertThat(((Map<String, Object>) get("/v1/user/users/getUcenterToken").get("result")).get("ucenterToken")).asString().startsWith("ms.");
        assertThat(get("/v1/user/cms/login/url?companyRecordId=2002").get("result")).asString()
                .startsWith(StandInServers.url() + "/cms/supplier?token=");
    }
}
