/*
 * Stand-in for the text-message verification codes of the middle-station message centre (under
 * dvas' ucenter.baseUrl, here /ucenter), as 006 UserController calls it with the x-app-token of
 * MiddleStationGateway:
 * - POST /ucenter/{tenantId}/message/v1/sms/auth-code {tenantId, mobile, expireTime (minutes),
 *   templateCode}: makes a random six-digit code for the mobile and answers {code: "NTCTZZ0000",
 *   message, result: {msgId}}; HTTP 400 "NTCTZZ0400" without a mobile or template, HTTP 401
 *   "NTCTZZ0401" without a valid app token. No text is sent: the codes sent to a mobile are read
 *   back with GET /ucenter/stub/sms-auth-codes?mobile= (the stand-in's phone).
 * - POST /ucenter/{tenantId}/message/v1/sms/auth-code/verification {msgId, mobile, code}:
 *   {code: "NTCTZZ0000", result: true} when that code was sent under that msgId to that mobile and
 *   has neither expired nor been verified before; {code: "NTCTZZ0400", result: false} otherwise.
 * Codes are kept in memory.
 */
package com.calnelor.stubs.middlestation;

import static com.calnelor.stubs.StubSupport.answer;
import static com.calnelor.stubs.StubSupport.blank;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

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
public class SmsAuthCodeController {

    private static final class AuthCode {
        final String msgId;
        final String tenantId;
        final String mobile;
        final String code;
        final Instant expires;
        volatile boolean used;

        AuthCode(String msgId, String tenantId, String mobile, String code, Instant expires) {
            this.msgId = msgId;
            this.tenantId = tenantId;
            this.mobile = mobile;
            this.code = code;
            this.expires = expires;
        }
    }

    private final MiddleStationGateway gateway;

    private final SecureRandom random = new SecureRandom();

    /** msgId to the code sent under it, in the order sent. */
    private final Map<String, AuthCode> codes = new ConcurrentHashMap<>();

    public SmsAuthCodeController(MiddleStationGateway gateway) {
        this.gateway = gateway;
    }

    @PostMapping("/ucenter/{tenantId}/message/v1/sms/auth-code")
    public ResponseEntity<Map<String, Object>> send(@PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> request,
                                                    @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(answer("NTCTZZ0401", "invalid app token", null));
        }
        if (blank(request.get("mobile")) || blank(request.get("templateCode"))) {
            return ResponseEntity.badRequest().body(answer("NTCTZZ0400", "mobile and templateCode are needed", null));
        }
        long minutes = request.get("expireTime") == null ? 5 : Long.parseLong(String.valueOf(request.get("expireTime")));
        AuthCode authCode = new AuthCode(UUID.randomUUID().toString().replace("-", ""), tenantId, String.valueOf(request.get("mobile")),
                String.format("%06d", random.nextInt(1_000_000)), Instant.now().plusSeconds(minutes * 60));
        codes.put(authCode.msgId, authCode);
        return ResponseEntity.ok(answer("NTCTZZ0000", "success", Map.of("msgId", authCode.msgId)));
    }

    @PostMapping("/ucenter/{tenantId}/message/v1/sms/auth-code/verification")
    public ResponseEntity<Map<String, Object>> verify(@PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> request,
                                                      @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(answer("NTCTZZ0401", "invalid app token", null));
        }
        AuthCode authCode = codes.get(String.valueOf(request.get("msgId")));
        boolean valid = authCode != null && authCode.tenantId.equals(tenantId) && authCode.mobile.equals(String.valueOf(request.get("mobile")))
                && authCode.code.equals(String.valueOf(request.get("code"))) && Instant.now().isBefore(authCode.expires) && !authCode.used;
        if (!valid) {
            return ResponseEntity.ok(answer("NTCTZZ0400", "wrong or expired code", false));
        }
        authCode.used = true;
        return ResponseEntity.ok(answer("NTCTZZ0000", "success", true));
    }

    /** The stand-in's phone: the codes sent to a mobile, by expiry. */
    @GetMapping("/ucenter/stub/sms-auth-codes")
    public List<Map<String, Object>> sentTo(@RequestParam String mobile) {
        return codes.values().stream().filter(c -> c.mobile.equals(mobile)).sorted((a, b) -> a.expires.compareTo(b.expires))
                .map(c -> Map.<String, Object>of("msgId", c.msgId, "code", c.code)).collect(Collectors.toList());
    }
}
