package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * D19 messages: a message template is added, and a site message of that title is filled from it
 * and taken by the user centre's message centre; without receivers the message centre refuses
 * it, and a title with no template sends nothing.
 */
class MessagesTest extends ShBankJobTestSupport {

    private static final String TITLE = "签约提醒";

    @Test
    void templateAddedAndMessageSent() {
        jdbc.update("DELETE FROM msg_template WHERE msg_title = ?", TITLE);
        assertThat(post("/v1/msgTemplate/addMsgTemplate", Map.of("msgTitle", TITLE, "msgTemplateContent", "请于{date}前完成{product}的签约")))
                .containsEntry("result", true);
        assertThat(jdbc.queryForObject("SELECT msg_template_content FROM msg_template WHERE msg_title = ?", String.class, TITLE))
                .isEqualTo("请于{date}前完成{product}的签约");

        Map<String, Object> message = Map.of("tenantId", 1001, "receiverIds", List.of(4001), "scope", "SINGLE", "type", 1,
                "paramsMap", Map.of("date", "2030-01-01", "product", "演示产品"));
        assertThat(post("/v1/msgTemplate/sendMessage?title=" + TITLE, message)).containsEntry("result", true);
        assertThat(post("/v1/msgTemplate/sendMessage?title=" + TITLE, Map.of("tenantId", 1001, "receiverIds", List.of(), "scope", "SINGLE")))
                .containsEntry("result", false);
        assertThat(post("/v1/msgTemplate/sendMessage?title=无此标题", message)).containsEntry("result", false);
    }
}
