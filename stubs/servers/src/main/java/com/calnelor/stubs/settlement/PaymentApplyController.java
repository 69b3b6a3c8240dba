/*
 * Stand-in for the payment applications (付款申请单) of the settlement pool (dvas'
 * settlement-pool.settlement.url, here /settlement), as 007 MiddleStationInterfaceHelper calls
 * them; answers are {code: 200, msg, obj}, code 50005 for an application the pool does not hold:
 * - GET /settlement/paymentApply/query/payment/info/status?payApplyNo=: the application (its
 *   status among them);
 * - POST /settlement/paymentApply/update/payment/info/status {payApplyNo, status, amount,
 *   discountAmount, applyPayDate, interestRate, productCode, execRate, interest, loanEndDate[,
 *   sdeFlag]}: takes over the status and the given amounts; obj true;
 * - POST /settlement/paymentApply/submit/payment/ {payApplyNo, discountAmount, amount,
 *   interestRate, applyPayDate, productCode}: the purchaser's approval starts the payment, status
 *   6 (approved) with those amounts; obj true;
 * - GET /settlement/paymentApply/query/settlement/info/?payApplyNo=: the settlement the
 *   application was raised on {id, salesbillNo, amountWithTax};
 * - POST /settlement/paymentApply/overdue {payApplyNo, amount, discountAmount, applyPayDate,
 *   interestRate, productCode}: the application is overdue (overdue true), takes over the amounts;
 *   obj true;
 * - GET /settlement/paymentApply/query/settlement/queryPurchaseOrderInfo/?payApplyNo=: obj
 *   {paymentPurchaseOrderDTOList: the purchase orders the application was raised with}.
 * Applications enter through the stand-in-only POST /settlement/stub/payment-applies
 * {paymentApplies: [{payApplyNo, salesbillId, amount, status, purchaseOrders: [{purchaseOrder,
 * accountAmount, ...}], ...}]} (status 0 unless given).
 */
package com.calnelor.stubs.settlement;

import com.calnelor.stubs.StubSupport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/settlement")
public class PaymentApplyController {

    private final SettlementStore store;

    public PaymentApplyController(SettlementStore store) {
        this.store = store;
    }

    @PostMapping("/stub/payment-applies")
    public Map<String, Object> addPaymentApplies(@RequestBody Map<String, Object> body) {
        List<?> given = (List<?>) body.get("paymentApplies");
        for (Object item : given) {
            Map<String, Object> apply = new LinkedHashMap<>((Map<String, Object>) item);
            apply.putIfAbsent("status", 0);
            store.paymentApplies.put(String.valueOf(apply.get("payApplyNo")), apply);
        }
        return answer(200, given.size() + " payment applications added", true);
    }

    @GetMapping("/paymentApply/query/payment/info/status")
    public Map<String, Object> status(@RequestParam("payApplyNo") String payApplyNo) {
        Map<String, Object> apply = store.paymentApplies.get(payApplyNo);
        return apply == null ? unknown(payApplyNo) : answer(200, "success", apply);
    }

    @PostMapping("/paymentApply/update/payment/info/status")
    public Map<String, Object> updateStatus(@RequestBody Map<String, Object> update) {
        return change(update, Integer.parseInt(String.valueOf(update.get("status"))));
    }

    @PostMapping("/paymentApply/submit/payment/")
    public Map<String, Object> submit(@RequestBody Map<String, Object> payment) {
        return change(payment, 6);
    }

    @GetMapping("/paymentApply/query/settlement/info/")
    public Map<String, Object> settlement(@RequestParam("payApplyNo") String payApplyNo) {
        Map<String, Object> apply = store.paymentApplies.get(payApplyNo);
        Map<String, Object> settlement = apply == null ? null : store.settlement(apply.get("salesbillId"));
        if (settlement == null) {
            return unknown(payApplyNo);
        }
        return answer(200, "success", StubSupport.map("id", settlement.get("id"), "salesbillNo", settlement.get("salesbillNo"),
                "amountWithTax", settlement.get("amountWithTax")));
    }

    @PostMapping("/paymentApply/overdue")
    public Map<String, Object> overdue(@RequestBody Map<String, Object> overdue) {
        Map<String, Object> answer = change(overdue, -1);
        Map<String, Object> apply = store.paymentApplies.get(String.valueOf(overdue.get("payApplyNo")));
        if (apply != null) {
            apply.put("overdue", true);
        }
        return answer;
    }

    @GetMapping("/paymentApply/query/settlement/queryPurchaseOrderInfo/")
    public Map<String, Object> purchaseOrders(@RequestParam("payApplyNo") String payApplyNo) {
        Map<String, Object> apply = store.paymentApplies.get(payApplyNo);
        return apply == null ? unknown(payApplyNo)
                : answer(200, "success", Map.of("paymentPurchaseOrderDTOList", apply.getOrDefault("purchaseOrders", List.of())));
    }

    /** Takes over the request's values and the status (a negative status leaves it as it was). */
    private Map<String, Object> change(Map<String, Object> request, int status) {
        String payApplyNo = String.valueOf(request.get("payApplyNo"));
        Map<String, Object> apply = store.paymentApplies.get(payApplyNo);
        if (apply == null) {
            return unknown(payApplyNo);
        }
        synchronized (apply) {
            request.forEach((name, value) -> {
                if (value != null && !"payApplyNo".equals(name)) {
                    apply.put(name, value);
                }
            });
            if (status >= 0) {
                apply.put("status", status);
            }
        }
        return answer(200, "success", true);
    }

    private static Map<String, Object> unknown(String payApplyNo) {
        return answer(50005, "付款申请单不存在: " + payApplyNo, null);
    }

    private static Map<String, Object> answer(int code, String msg, Object obj) {
        return StubSupport.map("code", code, "msg", msg, "obj", obj);
    }
}
