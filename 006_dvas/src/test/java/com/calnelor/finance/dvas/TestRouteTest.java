package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/**
 * D20 /test: the route calls http://localhost:8084/test/testAuthSms as written, where stand-in
 * servers answer (started there for the test unless something listens on that port), and answers
 * success once that call succeeded; without sign-in it is refused.
 */
class TestRouteTest extends ShBankJobTestSupport {

    @Test
    void callsTheTestAddressOnThisMachine() {
        StandInServers.atSettingsHost();

        assertThat(get("/test")).containsEntry("code", "0000").containsEntry("message", "成功");
        assertThat(rest.getForEntity("/dvas/test", String.class).getStatusCodeValue()).isEqualTo(401);
    }
}
