/*
 * Stand-in for the pim (invoice pool) service's storage: the purchaser invoices, customs payment
 * forms and check quotas that the auth service reads and changes, kept in memory. Invoices are
 * kept as property maps named like the client's MsPimInvoiceRow (plus any ext field sent); a
 * query is a list of parameter groups, any group matching (OR), every parameter of a group
 * matching (AND), "#" joining the values of in/notIn.
 */
package com.calnelor.stubs.pim;

import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentForm;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;

import com.calnelor.stubs.StubSupport;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class PimInvoiceStore {

    /** Status flags a new pool invoice starts with: not hung, not frozen, not turned out. */
    private static final List<String> ZERO_FLAGS = Arrays.asList("hangStatus", "freezeStatus", "turnOutStatus");

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    private final ObjectMapper objectMapper;

    private final Map<Long, Map<String, Object>> invoices = new TreeMap<>();

    private final Map<String, MsCustomsPaymentForm> customsForms = new LinkedHashMap<>();

    /** purchaser tax number -> total check quota */
    private final Map<String, BigDecimal> quotas = new LinkedHashMap<>();

    private final AtomicLong ids = new AtomicLong(1_000_000L);

    public PimInvoiceStore(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public synchronized List<MsPimInvoiceRow> addInvoices(List<Map<String, Object>> rows) {
        List<MsPimInvoiceRow> added = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            // the row must read as an invoice row (types of the known properties)
            Map<String, Object> invoice = new LinkedHashMap<>(objectMapper.convertValue(objectMapper.convertValue(row, MsPimInvoiceRow.class), Map.class));
            row.forEach(invoice::putIfAbsent);
            invoice.values().removeIf(Objects::isNull);
            Long id = invoice.get("id") == null ? ids.incrementAndGet() : Long.valueOf(invoice.get("id").toString());
            invoice.put("id", id);
            ZERO_FLAGS.forEach(flag -> invoice.putIfAbsent(flag, 0));
            invoices.put(id, invoice);
            added.add(toRow(invoice));
        }
        return added;
    }

    public synchronized MsPimInvoiceRow invoice(Long id) {
        Map<String, Object> invoice = invoices.get(id);
        return invoice == null ? null : toRow(invoice);
    }

    /**
     * The invoices of the group and orgs (either may be left out) that match the parameter groups
     * (none: all), ordered by the given properties (default: id).
     */
    public synchronized List<Map<String, Object>> find(Long groupId, Collection<Long> orgIds, List<MsPimInvoiceParamGroup> paramGroups,
                                                       List<String> orders, List<String> orderSort) {
        Predicate<Map<String, Object>> query = scope(groupId, orgIds).and(matches(paramGroups));
        Comparator<Map<String, Object>> order = null;
        for (int i = 0; orders != null && i < orders.size(); i++) {
            String key = orders.get(i);
            Comparator<Map<String, Object>> byKey = Comparator.comparing(invoice -> invoice.get(key), StubSupport::compare);
            if (orderSort != null && i < orderSort.size() && "desc".equalsIgnoreCase(orderSort.get(i))) {
                byKey = byKey.reversed();
            }
            order = order == null ? byKey : order.thenComparing(byKey);
        }
        List<Map<String, Object>> found = invoices.values().stream().filter(query).collect(Collectors.toList());
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    public synchronized List<Map<String, Object>> byIds(Collection<Long> invoiceIds) {
        return invoiceIds == null ? new ArrayList<>()
                : invoiceIds.stream().map(invoices::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** Sets the given properties (null values leave a property as it is) on the invoices; the count changed. */
    public synchronized int update(Collection<Map<String, Object>> targets, Map<String, Object> values) {
        for (Map<String, Object> invoice : targets) {
            values.forEach((key, value) -> {
                if (value != null) {
                    invoice.put(key, value);
                }
            });
        }
        return targets.size();
    }

    public MsPimInvoiceRow toRow(Map<String, Object> invoice) {
        return objectMapper.convertValue(invoice, MsPimInvoiceRow.class);
    }

    public static String time(Long epochMillis) {
        return epochMillis == null ? null : TIME.format(Instant.ofEpochMilli(epochMillis));
    }

    public synchronized void addCustomsForms(List<MsCustomsPaymentForm> forms) {
        forms.forEach(form -> customsForms.put(Objects.requireNonNull(form.getTaxBillNo(), "taxBillNo"), form));
    }

    /** The forms with one of the bill numbers and one of the check statuses (either list empty: any). */
    public synchronized List<MsCustomsPaymentForm> customsForms(List<String> taxBillNos, List<String> isCheck) {
        return customsForms.values().stream()
                .filter(form -> taxBillNos == null || taxBillNos.isEmpty() || taxBillNos.contains(form.getTaxBillNo()))
                .filter(form -> isCheck == null || isCheck.isEmpty() || isCheck.contains(form.getIsCheck() == null ? "" : form.getIsCheck()))
                .collect(Collectors.toList());
    }

    public synchronized void setQuota(String purchaserTaxNo, BigDecimal totalQuota) {
        quotas.put(purchaserTaxNo, totalQuota);
    }

    public synchronized BigDecimal quota(String purchaserTaxNo) {
        return quotas.get(purchaserTaxNo);
    }

    /** The invoices of the group and of one of the orgs (either null or empty: any). */
    static Predicate<Map<String, Object>> scope(Long groupId, Collection<Long> orgIds) {
        return invoice -> (groupId == null || test(invoice.get("purchaserGroupId"), "eq", groupId.toString()))
                && (orgIds == null || orgIds.isEmpty()
                || orgIds.stream().anyMatch(orgId -> test(invoice.get("purchaserOrgId"), "eq", String.valueOf(orgId))));
    }

    private static Predicate<Map<String, Object>> matches(List<MsPimInvoiceParamGroup> paramGroups) {
        if (paramGroups == null || paramGroups.isEmpty()) {
            return invoice -> true;
        }
        return invoice -> paramGroups.stream().anyMatch(group -> group.getParams() == null
                || group.getParams().stream().allMatch(param -> test(invoice.get(param.getParamKey()), param)));
    }

    private static boolean test(Object actual, MsPimInvoiceParam param) {
        return test(actual, param.getParamCondition(), param.getParamValue());
    }

    private static boolean test(Object actual, String condition, String value) {
        String text = actual == null ? null : actual.toString();
        switch (String.valueOf(condition).toLowerCase()) {
            case "eq":
                return text != null && text.equals(value);
            case "noteq":
                return text == null || !text.equals(value);
            case "in":
                return text != null && values(value).contains(text);
            case "notin":
                return text == null || !values(value).contains(text);
            case "gt":
                return text != null && StubSupport.compare(text, value) > 0;
            case "gteq":
                return text != null && StubSupport.compare(text, value) >= 0;
            case "lt":
                return text != null && StubSupport.compare(text, value) < 0;
            case "lteq":
                return text != null && StubSupport.compare(text, value) <= 0;
            case "like":
            case "fulllike":
                return text != null && value != null && text.contains(value);
            default:
                throw new IllegalArgumentException("不支持的查询条件: " + condition);
        }
    }

    private static List<String> values(String value) {
        return value == null ? new ArrayList<>() : Arrays.asList(value.split("#"));
    }

    static BigDecimal amount(Object value) {
        if (value == null || value.toString().trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.toString().trim());
    }
}
