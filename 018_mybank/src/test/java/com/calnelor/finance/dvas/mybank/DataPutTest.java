/*
 * Sends supplier data by hand through the data/put endpoint, with the app id and charset in the
 * query. It then reads what the gateway received and checks that the fields arrived unchanged.
 */
package com.calnelor.finance.dvas.mybank;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

/**
 * M2: supplier data put by hand are pushed to the gateway (data.put), with the app id and charset of
 * the query.
 */
class DataPutTest extends MybankTestBase {

    @Test
    void dataArePushedToTheGateway() {
        String taxNum = newTaxNum();
        Map<String, String> body = Map.of("entitycode", taxNum, "entityname", "手工推送供应商", "taskid", "PUT-" + taxNum,
                "category", "INVOICE", "objectcontent", "{\"orgName\":\"手工推送供应商\"}");

        // A PUT with a JSON body. The app id comes from the query, and that value, not a fixed
        // one, must reach the gateway.
        Map<?, ?> reply = rest.exchange("/v1/alipay/data/put?app_id=2021000000000002&charset=GBK", HttpMethod.PUT,
                new HttpEntity<>(body), Map.class).getBody();

        assertThat(reply.get("result")).isEqualTo(true);
        // The check runs right after the reply without waiting, so the push is expected to be done
        // before the endpoint answers. singleElement also shows exactly one push for this new tax
        // number.
        assertThat(dataPuts(taxNum)).singleElement().satisfies(put -> assertThat(put)
                .containsEntry("app_id", "2021000000000002").containsEntry("taskid", "PUT-" + taxNum)
                .containsEntry("entityname", "手工推送供应商").containsEntry("objectcontent", "{\"orgName\":\"手工推送供应商\"}"));
    }
}
