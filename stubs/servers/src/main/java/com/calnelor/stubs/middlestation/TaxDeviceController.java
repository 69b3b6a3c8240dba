/*
 * Stand-in for the middle-station tax-device (TaxWare) service's e-ledger ("底账") service status
 * under the platform gateway (dvas' ucenter.baseUrl, here /ucenter), as 007
 * MiddleStationInterfaceHelper.getDeviceStatusByTaxCode calls it with the x-app-token of
 * MiddleStationGateway: GET /ucenter/device/{tenantId}/taxware/v1/terminals/el-services?taxCodes=a,b
 * answers {code: TXWR000000, message, result: {elServices: [{taxCode, enabled}]}}, enabled for the
 * tax numbers whose service was opened. Opening the service happens at the tax device, which no
 * program does: the stand-in-only POST /middlestation/stub/el-services {taxCode, enabled} sets it.
 * GET /ucenter/device/{tenantId}/taxware/v1/terminals/activated?taxCodes=a answers {code:
 * TXWR000000, message, result: {terminals: [{taxCode, terminalUn, status, activated,
 * activatedDate}]}}: the tenant's terminals of those tax numbers, as activated at the device through
 * the stand-in-only POST /middlestation/stub/terminals {tenantId, taxCode, activated}.
 */
package com.calnelor.stubs.middlestation;

import static com.calnelor.stubs.StubSupport.answer;

import com.calnelor.stubs.StubSupport;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TaxDeviceController {

    private final MiddleStationGateway gateway;

    private final Map<String, Boolean> elServices = new ConcurrentHashMap<>();

    /** "tenantId/taxCode" to the terminal registered for it. */
    private final Map<String, Map<String, Object>> terminals = new ConcurrentHashMap<>();

    public TaxDeviceController(MiddleStationGateway gateway) {
        this.gateway = gateway;
    }

    @GetMapping("/ucenter/device/{tenantId}/taxware/v1/terminals/el-services")
    public Map<String, Object> elServices(@RequestParam("taxCodes") String taxCodes,
                                          @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return StubSupport.map("code", "TXWR000401", "message", "invalid app token");
        }
        List<Map<String, Object>> services = Arrays.stream(taxCodes.split(",")).map(String::trim).filter(t -> !t.isEmpty())
                .map(taxCode -> StubSupport.map("taxCode", taxCode, "enabled", elServices.getOrDefault(taxCode, false)))
                .collect(Collectors.toList());
        return answer("TXWR000000", "成功", Map.of("elServices", services));
    }

    @PostMapping("/middlestation/stub/el-services")
    public Map<String, Object> open(@RequestBody Map<String, Object> service) {
        elServices.put(String.valueOf(service.get("taxCode")), Boolean.TRUE.equals(service.get("enabled")));
        return service;
    }

    @GetMapping("/ucenter/device/{tenantId}/taxware/v1/terminals/activated")
    public Map<String, Object> activatedTerminals(@PathVariable("tenantId") String tenantId, @RequestParam("taxCodes") String taxCodes,
                                                  @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return StubSupport.map("code", "TXWR000401", "message", "invalid app token");
        }
        List<Map<String, Object>> found = Arrays.stream(taxCodes.split(",")).map(String::trim)
                .map(taxCode -> terminals.get(tenantId + "/" + taxCode)).filter(Objects::nonNull).collect(Collectors.toList());
        return answer("TXWR000000", "成功", Map.of("terminals", found));
    }

    @PostMapping("/middlestation/stub/terminals")
    public Map<String, Object> terminal(@RequestBody Map<String, Object> body) {
        boolean activated = Boolean.TRUE.equals(body.get("activated"));
        Map<String, Object> terminal = StubSupport.map("taxCode", String.valueOf(body.get("taxCode")), "terminalUn", "T-" + body.get("taxCode"),
                "status", activated ? "1" : "0", "activated", activated,
                "activatedDate", activated ? LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : null);
        terminals.put(body.get("tenantId") + "/" + body.get("taxCode"), terminal);
        return terminal;
    }
}
