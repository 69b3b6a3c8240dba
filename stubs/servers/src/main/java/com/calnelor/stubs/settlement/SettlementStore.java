/*
 * Stand-in for the settlement pool's own records: the settlements with their detail lines, and the
 * payment applications (付款申请单) raised on them. Kept in memory, filled only through the
 * stand-in-only routes of SettlementPoolController and PaymentApplyController.
 */
package com.calnelor.stubs.settlement;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

@Component
public class SettlementStore {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    final List<Map<String, Object>> settlements = new CopyOnWriteArrayList<>();

    final List<Map<String, Object>> details = new CopyOnWriteArrayList<>();

    /** Payment applications by their number. */
    final Map<String, Map<String, Object>> paymentApplies = new ConcurrentHashMap<>();

    Map<String, Object> addSettlement(Map<String, Object> given) {
        Map<String, Object> settlement = new LinkedHashMap<>(given);
        List<?> lines = (List<?>) settlement.remove("details");
        settlement.putIfAbsent("id", String.valueOf(ids.incrementAndGet()));
        settlement.putIfAbsent("createTime", LocalDateTime.now().format(TIME));
        settlements.add(settlement);
        if (lines != null) {
            for (Object line : lines) {
                Map<String, Object> detail = new LinkedHashMap<>((Map<String, Object>) line);
                detail.putIfAbsent("id", String.valueOf(ids.incrementAndGet()));
                detail.put("salesbillId", settlement.get("id"));
                details.add(detail);
            }
        }
        return settlement;
    }

    Map<String, Object> settlement(Object id) {
        return settlements.stream().filter(s -> String.valueOf(s.get("id")).equals(String.valueOf(id))).findFirst().orElse(null);
    }
}
