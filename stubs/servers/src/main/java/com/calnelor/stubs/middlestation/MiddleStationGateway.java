/*
 * Stand-in for the app-token sign-in of the middle-station gateway (a plain stand-in, as sign-in
 * services are): POST /middlestation/gateway/app-token {clientId, secret} answers
 * {code: 1, data: <token>} for the client id and secret of stubs.middlestation.client-id /
 * client-secret (dvas' ucenter.gatewayUrl, ucenter.clientId, ucenter.secret), and {code: 0} for
 * any other. The token is an HMAC of the client id, so it stays valid across restarts. The
 * middle-station stand-ins (cognition, e-contract, devices) refuse a call whose x-app-token header
 * is not that token.
 */
package com.calnelor.stubs.middlestation;

import com.calnelor.stubs.StubSupport;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MiddleStationGateway {

    private final String clientId;

    private final String secret;

    public MiddleStationGateway(@Value("${stubs.middlestation.client-id}") String clientId,
                                @Value("${stubs.middlestation.client-secret}") String secret) {
        this.clientId = clientId;
        this.secret = secret;
    }

    @PostMapping("/middlestation/gateway/app-token")
    public Map<String, Object> appToken(@RequestBody Map<String, String> body) {
        if (clientId.equals(body.get("clientId")) && secret.equals(body.get("secret"))) {
            return StubSupport.map("code", 1, "data", token());
        }
        return StubSupport.map("code", 0, "message", "unknown client or wrong secret");
    }

    /** Whether the header carries the gateway's token. */
    public boolean signedIn(String appToken) {
        return token().equals(appToken);
    }

    private String token() {
        return "ms." + StubSupport.hmacSha256Hex(secret, clientId);
    }
}
