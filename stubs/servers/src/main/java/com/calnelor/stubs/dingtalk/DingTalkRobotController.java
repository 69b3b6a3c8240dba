/*
 * Stand-in for the DingTalk group robot webhook that 007 AlarmHandlerAspect posts its alarms to
 * (dvas' sms.dingdingUrl + sms.dingdingToken):
 * - POST /dingtalk/robot/send?access_token= {msgtype: "text", text: {content}, at: {atMobiles,
 *   isAtAll}}: delivers the message to the robot's group; {errcode: 0, errmsg: "ok"};
 *   errcode 300001 without an access token, 40035 for a text message without content.
 * - GET /dingtalk/stub/messages?access_token= (stand-in only): the messages delivered to that
 *   robot's group, oldest first, each as {content, isAtAll}.
 * State is kept in memory.
 */
package com.calnelor.stubs.dingtalk;

import com.calnelor.stubs.StubSupport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DingTalkRobotController {

    /** Access token to the messages delivered to its group. */
    private final Map<String, List<Map<String, Object>>> groups = new ConcurrentHashMap<>();

    @PostMapping("/dingtalk/robot/send")
    public Map<String, Object> send(@RequestParam(value = "access_token", required = false) String accessToken,
                                    @RequestBody Map<String, Object> body) {
        if (accessToken == null || accessToken.isEmpty()) {
            return answer(300001, "token is not exist");
        }
        Object text = body.get("text");
        Object content = text instanceof Map ? ((Map<?, ?>) text).get("content") : null;
        if (!"text".equals(body.get("msgtype")) || content == null || String.valueOf(content).isEmpty()) {
            return answer(40035, "缺少参数 text.content");
        }
        Object at = body.get("at");
        StubSupport.append(groups, accessToken,
                StubSupport.map("content", content, "isAtAll", at instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) at).get("isAtAll"))));
        return answer(0, "ok");
    }

    @GetMapping("/dingtalk/stub/messages")
    public List<Map<String, Object>> messages(@RequestParam("access_token") String accessToken) {
        return groups.getOrDefault(accessToken, List.of());
    }

    private static Map<String, Object> answer(int code, String message) {
        return StubSupport.map("errcode", code, "errmsg", message);
    }
}
