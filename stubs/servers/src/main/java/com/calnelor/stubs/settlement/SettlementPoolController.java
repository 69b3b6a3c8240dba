/*
 * Stand-in for the settlement pool (dvas' settlement-pool.settlement.url, here /settlement): the
 * settlements (sales bills) that purchasers and sellers keep there, as 007
 * MiddleStationInterfaceHelper and FunderDataSubServiceImpl search them:
 * - POST /settlement/settlement/v1/list/settlement and .../list/settlement/detail, body
 *   {searchFilter: [{field, operator, value}], resultParam: [fields], page}: the settlements (or
 *   their detail lines) matching every filter, with only the resultParam fields (all fields when
 *   none are named), 1000 a page: {code: "200", message, obj: [...]}; operators "=", "<>", ">",
 *   ">=", "<", "<=" (numbers compare as numbers, other values as text), "like" (contains) and "in"
 *   (a comma-separated value); "400" for an unknown operator.
 * Settlements enter the pool through the stand-in-only POST /settlement/stub/settlements
 * {settlements: [{..., details: [{...}]}]}: each gets an id (unless it has one) and a createTime
 * (now, unless given); its detail lines are kept with salesbillId = its id. State is kept in
 * memory (SettlementStore).
 */
package com.calnelor.stubs.settlement;

import com.calnelor.stubs.StubSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/settlement")
public class SettlementPoolController {

    private static final int PAGE_SIZE = 1000;

    private final SettlementStore store;

    public SettlementPoolController(SettlementStore store) {
        this.store = store;
    }

    @PostMapping("/stub/settlements")
    public Map<String, Object> addSettlements(@RequestBody Map<String, Object> body) {
        List<Object> ids = new ArrayList<>();
        for (Object item : (List<?>) body.get("settlements")) {
            ids.add(store.addSettlement((Map<String, Object>) item).get("id"));
        }
        return answer("200", ids.size() + " settlements added", ids);
    }

    @PostMapping("/settlement/v1/list/settlement")
    public Map<String, Object> settlements(@RequestBody Map<String, Object> searchBean) {
        return search(store.settlements, searchBean);
    }

    @PostMapping("/settlement/v1/list/settlement/detail")
    public Map<String, Object> details(@RequestBody Map<String, Object> searchBean) {
        return search(store.details, searchBean);
    }

    private Map<String, Object> search(List<Map<String, Object>> rows, Map<String, Object> searchBean) {
        Predicate<Map<String, Object>> filter = row -> true;
        for (Object item : (List<?>) searchBean.getOrDefault("searchFilter", List.of())) {
            Map<?, ?> searchFilter = (Map<?, ?>) item;
            String field = String.valueOf(searchFilter.get("field"));
            String operator = String.valueOf(searchFilter.get("operator"));
            Object value = searchFilter.get("value");
            if (!List.of("=", "<>", ">", ">=", "<", "<=", "like", "in").contains(operator)) {
                return answer("400", "unknown operator " + operator, null);
            }
            filter = filter.and(row -> matches(row.get(field), operator, value));
        }
        List<?> resultParam = (List<?>) searchBean.get("resultParam");
        int page = Math.max(searchBean.get("page") == null ? 1 : Integer.parseInt(String.valueOf(searchBean.get("page"))), 1);
        List<Map<String, Object>> found = rows.stream().filter(filter).skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(row -> project(row, resultParam)).collect(Collectors.toList());
        return answer("200", "success", found);
    }

    private static boolean matches(Object actual, String operator, Object wanted) {
        if ("in".equals(operator)) {
            return actual != null && Arrays.stream(String.valueOf(wanted).split(",")).map(String::trim)
                    .anyMatch(v -> v.equals(String.valueOf(actual)));
        }
        if ("like".equals(operator)) {
            return actual != null && String.valueOf(actual).contains(String.valueOf(wanted));
        }
        int compared = compare(actual, wanted);
        switch (operator) {
            case "=": return compared == 0;
            case "<>": return compared != 0;
            case ">": return actual != null && compared > 0;
            case ">=": return actual != null && compared >= 0;
            case "<": return actual != null && compared < 0;
            default: return actual != null && compared <= 0;
        }
    }

    private static int compare(Object actual, Object wanted) {
        return StubSupport.compare(Objects.toString(actual, ""), Objects.toString(wanted, ""));
    }

    private static Map<String, Object> project(Map<String, Object> row, List<?> fields) {
        if (fields == null || fields.isEmpty()) {
            return row;
        }
        Map<String, Object> projected = new LinkedHashMap<>();
        fields.forEach(field -> projected.put(String.valueOf(field), row.get(String.valueOf(field))));
        return projected;
    }

    private static Map<String, Object> answer(String code, String message, Object obj) {
        return StubSupport.map("code", code, "message", message, "obj", obj);
    }
}
