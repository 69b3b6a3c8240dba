package com.calnelor.finance.dvas.common;

import org.springframework.test.context.DynamicPropertyRegistry;

/**
 * Test helper: the stand-in servers (stubs/servers' launcher, which this class extends) with the
 * common service's outside addresses pointed at them.
 */
final class StandInServers extends com.calnelor.stubs.StandInServers {

    private StandInServers() {
    }

    static void register(DynamicPropertyRegistry registry) {
        String base = url();
        registry.add("qcc.host", () -> base + "/qcc");
        registry.add("abc.abcUrl", () -> base + "/abc/uip");
        registry.add("oss.endpoint", () -> base + "/oss");
        registry.add("abc.address", () -> "target/abc-uip-address.properties");
    }
}
