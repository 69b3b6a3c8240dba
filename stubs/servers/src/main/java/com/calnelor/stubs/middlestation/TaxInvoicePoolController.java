/*
 * Stand-in for the tax service's invoice-pool registration (the "VAT 2.0" low-frequency invoice
 * collection) under the platform gateway (dvas' ucenter.baseUrl, here /ucenter), as 007
 * NotifyVATJobHandler and MiddleStationInterfaceHelper.getInvoiceSyncProgress call it with the
 * x-app-token of MiddleStationGateway, under /ucenter/bravetroops/global/taxware/v1/invoice-pool/bravetroops:
 * - POST /company-registration {companyTaxNo, tenantId, purchaserSellerTypes, invoiceTypes, months,
 *   oneTime}: registers the company for collection; {code: TXWRBT0001, message, result: the
 *   registration}; TXWRBT0400 without companyTaxNo or tenantId;
 * - POST /company-registration-revocation {companyTaxNo, tenantId}: ends the registration;
 *   TXWRBT0001, or TXWRBT0404 for a company that is not registered;
 * - GET /low-frequency-service-progress?companyTaxNo=&paperDrewMonthBegin=yyyyMM&paperDrewMonthEnd=yyyyMM:
 *   {code: TXWRBT0001, message, result: [{paperDrewMonth, invoiceType, serviceType, status, num}]},
 *   the collection progress of the company's months in that range.
 * The collection itself happens at the tax office, which no program here does: the stand-in-only
 * POST /middlestation/stub/sync-progress {companyTaxNo, rows: [{paperDrewMonth, invoiceType,
 * serviceType, status, num}]} records it, and GET /middlestation/stub/registrations/{companyTaxNo}
 * shows a registration. State is kept in memory.
 */
package com.calnelor.stubs.middlestation;

import static com.calnelor.stubs.StubSupport.answer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TaxInvoicePoolController {

    private static final String POOL = "/ucenter/bravetroops/global/taxware/v1/invoice-pool/bravetroops";

    private final MiddleStationGateway gateway;

    /** Tax number to its registration. */
    private final Map<String, Map<String, Object>> registrations = new ConcurrentHashMap<>();

    /** Tax number to its collection progress rows. */
    private final Map<String, List<Map<String, Object>>> progress = new ConcurrentHashMap<>();

    public TaxInvoicePoolController(MiddleStationGateway gateway) {
        this.gateway = gateway;
    }

    @PostMapping(POOL + "/company-registration")
    public Map<String, Object> register(@RequestBody Map<String, Object> body,
                                        @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer("TXWRBT0401", "invalid app token", null);
        }
        if (body.get("companyTaxNo") == null || body.get("tenantId") == null) {
            return answer("TXWRBT0400", "companyTaxNo and tenantId are required", null);
        }
        registrations.put(String.valueOf(body.get("companyTaxNo")), new LinkedHashMap<>(body));
        return answer("TXWRBT0001", "company " + body.get("companyTaxNo") + " registered for " + body.get("months") + " months", body);
    }

    @PostMapping(POOL + "/company-registration-revocation")
    public Map<String, Object> revoke(@RequestBody Map<String, Object> body,
                                      @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer("TXWRBT0401", "invalid app token", null);
        }
        Map<String, Object> registration = registrations.remove(String.valueOf(body.get("companyTaxNo")));
        if (registration == null) {
            return answer("TXWRBT0404", "company " + body.get("companyTaxNo") + " is not registered", null);
        }
        return answer("TXWRBT0001", "registration of " + body.get("companyTaxNo") + " revoked", registration);
    }

    @GetMapping(POOL + "/low-frequency-service-progress")
    public Map<String, Object> progress(@RequestParam("companyTaxNo") String companyTaxNo,
                                        @RequestParam("paperDrewMonthBegin") String begin, @RequestParam("paperDrewMonthEnd") String end,
                                        @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer("TXWRBT0401", "invalid app token", null);
        }
        List<Map<String, Object>> rows = progress.getOrDefault(companyTaxNo, List.of()).stream()
                .filter(row -> String.valueOf(row.get("paperDrewMonth")).compareTo(begin) >= 0
                        && String.valueOf(row.get("paperDrewMonth")).compareTo(end) <= 0)
                .collect(Collectors.toList());
        return answer("TXWRBT0001", "成功", rows);
    }

    @PostMapping("/middlestation/stub/sync-progress")
    public Map<String, Object> collected(@RequestBody Map<String, Object> body) {
        List<Map<String, Object>> rows = progress.computeIfAbsent(String.valueOf(body.get("companyTaxNo")), t -> new CopyOnWriteArrayList<>());
        for (Object item : (List<?>) body.get("rows")) {
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) item);
            rows.removeIf(old -> old.get("paperDrewMonth").equals(row.get("paperDrewMonth")) && old.get("invoiceType").equals(row.get("invoiceType"))
                    && old.get("serviceType").equals(row.get("serviceType")));
            rows.add(row);
        }
        return answer("TXWRBT0001", rows.size() + " progress rows", null);
    }

    @GetMapping("/middlestation/stub/registrations/{companyTaxNo}")
    public Map<String, Object> registration(@PathVariable("companyTaxNo") String companyTaxNo) {
        Map<String, Object> registration = registrations.get(companyTaxNo);
        return registration == null ? answer("TXWRBT0404", "not registered", null) : answer("TXWRBT0001", "registered", registration);
    }
}
