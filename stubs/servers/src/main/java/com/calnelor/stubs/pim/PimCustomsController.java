/*
 * Stand-in for the pim (invoice pool) service's customs payment form routes under
 * /ms/api/v1/pim/customs, as the auth service's CustomsPaymentFormClient calls them: counts by
 * check status, lists, exports and updates of the forms kept in PimInvoiceStore, selected by bill
 * number and check status. Code 1 is success. POST /ms/api/v1/pim/stub/customs (stand-in only)
 * puts forms in.
 */
package com.calnelor.stubs.pim;

import com.calnelor.phoenix.pim.client.api.CustomsApi;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentForm;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormResponse;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormSubmitUpdateRequest;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTabsResponseResult;
import com.calnelor.phoenix.pim.client.model.MsSearchCustomsPaymentFormRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ms/api/v1/pim")
public class PimCustomsController implements CustomsApi {

    private final PimInvoiceStore store;

    public PimCustomsController(PimInvoiceStore store) {
        this.store = store;
    }

    @PostMapping("/stub/customs")
    public MsCustomsPaymentFormResponse addCustomsForms(@RequestBody List<MsCustomsPaymentForm> forms) {
        store.addCustomsForms(forms);
        return list(forms);
    }

    @Override
    public MsGetAuthTabsResponse customsPaymentFormCount(MsSearchCustomsPaymentFormRequest request) {
        Map<String, Long> counts = store.customsForms(request.getTaxBillNo(), request.getIsCheck()).stream()
                .collect(Collectors.groupingBy(form -> form.getIsCheck() == null ? "" : form.getIsCheck(), LinkedHashMap::new, Collectors.counting()));
        List<MsGetAuthTabsResponseResult> results = new ArrayList<>();
        counts.forEach((isCheck, count) -> {
            MsGetAuthTabsResponseResult result = new MsGetAuthTabsResponseResult();
            result.setIsCheck(isCheck);
            result.setTotal(count.intValue());
            results.add(result);
        });
        MsGetAuthTabsResponse response = new MsGetAuthTabsResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(results);
        return response;
    }

    @Override
    public MsCustomsPaymentFormResponse customsPaymentFormList(MsSearchCustomsPaymentFormRequest request) {
        return list(store.customsForms(request.getTaxBillNo(), request.getIsCheck()));
    }

    /** Answers the bill numbers of the forms exported. */
    @Override
    public MsCustomsPageResponse customsPaymentExport(MsSearchCustomsPaymentFormRequest request) {
        List<String> exported = store.customsForms(request.getTaxBillNo(), request.getIsCheck()).stream()
                .map(MsCustomsPaymentForm::getTaxBillNo).collect(Collectors.toList());
        return page(exported.isEmpty() ? 0 : 1, exported.isEmpty() ? "没有可导出的缴款书" : "导出成功", exported);
    }

    /** Sets the values sent (null: unchanged) on the forms of the bill numbers; answers how many. */
    @Override
    public MsCustomsPageResponse customsPaymentUpdate(MsCustomsPaymentFormSubmitUpdateRequest request) {
        if (request.getTaxBillNo() == null || request.getTaxBillNo().isEmpty()) {
            return page(0, "缴款书号码不能为空", null);
        }
        List<MsCustomsPaymentForm> forms = store.customsForms(request.getTaxBillNo(), null);
        synchronized (store) {
            for (MsCustomsPaymentForm form : forms) {
                if (request.getIsCheck() != null) {
                    form.setIsCheck(request.getIsCheck());
                }
                if (request.getAuthUse() != null) {
                    form.setAuthUse(request.getAuthUse());
                }
                if (request.getTaxPeriod() != null) {
                    form.setTaxPeriod(request.getTaxPeriod());
                }
                if (request.getCheckTime() != null) {
                    form.setCheckTime(request.getCheckTime());
                }
                if (request.getEffectiveTaxAmount() != null) {
                    form.setEffectiveTaxAmount(request.getEffectiveTaxAmount());
                }
                if (request.getAuthRemark() != null) {
                    form.setAuthRemark(request.getAuthRemark());
                }
            }
        }
        return forms.isEmpty() ? page(0, "缴款书不存在", 0) : page(1, "成功", forms.size());
    }

    private static MsCustomsPaymentFormResponse list(List<MsCustomsPaymentForm> forms) {
        MsCustomsPaymentFormResponse response = new MsCustomsPaymentFormResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(forms);
        return response;
    }

    private static MsCustomsPageResponse page(int code, String message, Object result) {
        MsCustomsPageResponse response = new MsCustomsPageResponse();
        response.setCode(code);
        response.setMessage(message);
        response.setResult(result);
        return response;
    }
}
