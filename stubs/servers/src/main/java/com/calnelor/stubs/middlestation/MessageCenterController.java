/*
 * Stand-in for the message centre of the middle-station platform (under dvas' ucenter.baseUrl, here
 * /ucenter), as 007 MessageServiceImpl calls it with the x-app-token of MiddleStationGateway:
 * - POST /ucenter/{tenantId}/message/v1/messages?appId=: a site message {appId, title, content,
 *   scope, type, receiverIds}; {code: "NTCTZZ0000", message, result: its id} once stored,
 *   "NTCTZZ0400" without content or (scope SINGLE) without receivers, "NTCTZZ0401" without a valid
 *   app token;
 * - POST /ucenter/{tenantId}/message/v1/sms: a text message {templateCode, signName, tenantId,
 *   templateParamJson, mobile}; HTTP 200 {code: "NTCTZZ0000", result: its id} once stored, HTTP 400
 *   without a mobile or template, HTTP 401 without a valid app token.
 * Messages are kept in memory, numbered per tenant; GET /ucenter/stub/messages?tenantId= (stand-in
 * only) lists those of a tenant, oldest first.
 */
package com.calnelor.stubs.middlestation;

import static com.calnelor.stubs.StubSupport.answer;
import static com.calnelor.stubs.StubSupport.append;
import static com.calnelor.stubs.StubSupport.blank;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MessageCenterController {

    private final MiddleStationGateway gateway;

    /** Tenant id to the site messages and text messages sent in it. */
    private final Map<String, List<Map<String, Object>>> sent = new ConcurrentHashMap<>();

    public MessageCenterController(MiddleStationGateway gateway) {
        this.gateway = gateway;
    }

    @PostMapping("/ucenter/{tenantId}/message/v1/messages")
    public Map<String, Object> siteMessage(@PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> message,
                                           @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer("NTCTZZ0401", "invalid app token", null);
        }
        boolean single = "SINGLE".equals(message.get("scope"));
        Object receivers = message.get("receiverIds");
        if (blank(message.get("content")) || (single && (!(receivers instanceof List) || ((List<?>) receivers).isEmpty()))) {
            return answer("NTCTZZ0400", "content and, for scope SINGLE, receiverIds are needed", null);
        }
        return answer("NTCTZZ0000", "success", append(sent, tenantId, message));
    }

    @PostMapping("/ucenter/{tenantId}/message/v1/sms")
    public ResponseEntity<Map<String, Object>> sms(@PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> sms,
                                                   @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(answer("NTCTZZ0401", "invalid app token", null));
        }
        if (blank(sms.get("mobile")) || blank(sms.get("templateCode"))) {
            return ResponseEntity.badRequest().body(answer("NTCTZZ0400", "mobile and templateCode are needed", null));
        }
        return ResponseEntity.ok(answer("NTCTZZ0000", "success", append(sent, tenantId, sms)));
    }

    @GetMapping("/ucenter/stub/messages")
    public List<Map<String, Object>> messages(@RequestParam("tenantId") String tenantId) {
        return sent.getOrDefault(tenantId, List.of());
    }
}
