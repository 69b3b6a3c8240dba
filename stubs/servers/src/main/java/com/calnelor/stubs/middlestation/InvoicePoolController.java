/*
 * Stand-in for the invoice pool of the middle-station platform (under dvas' ucenter.baseUrl, here
 * /ucenter), as 007 FunderDataSubServiceImpl pages through it with the x-app-token of
 * MiddleStationGateway:
 * - GET /ucenter/{tenantId}/invoice/v1/pool/{input|output}/invoices?pageNo=&...: the tenant's
 *   invoices that match every given filter among purchaserTaxNo, sellerTaxNo, salesbillId,
 *   taxCategory, industryIssueType and invoiceMedium, and whose updateTime lies within
 *   startUpdateTime..endUpdateTime (yyyy/MM/dd HH:mm:ss), in pages of pageSize (20 when not given):
 *   {code: "INVOICE0200", message, result: {pageNo, pages, total, records}}; "INVOICE0401"
 *   without a valid app token.
 * Invoices enter the pool through the stand-in-only POST /ucenter/stub/invoices {tenantId,
 * invoices: [{...}]}: each gets an id (unless it has one) and an updateTime (now, unless given).
 * State is kept in memory.
 */
package com.calnelor.stubs.middlestation;

import static com.calnelor.stubs.StubSupport.answer;

import com.calnelor.stubs.StubSupport;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class InvoicePoolController {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    private static final List<String> FILTERS = List.of("purchaserTaxNo", "sellerTaxNo", "salesbillId", "taxCategory",
            "industryIssueType", "invoiceMedium");

    private final MiddleStationGateway gateway;

    private final AtomicLong invoiceIds = new AtomicLong(System.currentTimeMillis());

    /** Tenant id to its invoices. */
    private final Map<String, List<Map<String, Object>>> pools = new ConcurrentHashMap<>();

    public InvoicePoolController(MiddleStationGateway gateway) {
        this.gateway = gateway;
    }

    @PostMapping("/ucenter/stub/invoices")
    public Map<String, Object> addInvoices(@RequestBody Map<String, Object> body) {
        List<Map<String, Object>> pool = pools.computeIfAbsent(String.valueOf(body.get("tenantId")), t -> new CopyOnWriteArrayList<>());
        int added = 0;
        for (Object item : (List<?>) body.get("invoices")) {
            Map<String, Object> invoice = new LinkedHashMap<>((Map<String, Object>) item);
            invoice.putIfAbsent("id", invoiceIds.incrementAndGet());
            invoice.put("updateTime", invoice.get("updateTime") == null ? LocalDateTime.now().format(TIME)
                    : String.valueOf(invoice.get("updateTime")).replace('-', '/'));
            pool.add(invoice);
            added++;
        }
        return answer("INVOICE0200", added + " invoices added", Map.of("total", pool.size()));
    }

    @GetMapping("/ucenter/{tenantId}/invoice/v1/pool/{direction:input|output}/invoices")
    public Map<String, Object> invoices(@PathVariable("tenantId") String tenantId, @RequestParam Map<String, String> query,
                                        @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer("INVOICE0401", "invalid app token", null);
        }
        String from = query.get("startUpdateTime");
        String to = query.get("endUpdateTime");
        List<Map<String, Object>> matching = pools.getOrDefault(tenantId, List.of()).stream()
                .filter(invoice -> FILTERS.stream().allMatch(f -> query.get(f) == null || query.get(f).equals(Objects.toString(invoice.get(f), null))))
                .filter(invoice -> from == null || String.valueOf(invoice.get("updateTime")).compareTo(from) >= 0)
                .filter(invoice -> to == null || String.valueOf(invoice.get("updateTime")).compareTo(to) <= 0)
                .collect(Collectors.toList());
        int pageNo = Math.max(Integer.parseInt(query.getOrDefault("pageNo", "1")), 1);
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "20"));
        return answer("INVOICE0200", "success", StubSupport.map("pageNo", pageNo, "pages", (matching.size() + pageSize - 1) / pageSize,
                "total", matching.size(),
                "records", matching.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).collect(Collectors.toList())));
    }
}
