package com.calnelor.phoenix.auth.client.api;

import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsDeductionRequest;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSubmit;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSummaryResponse;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.auth.client.model.MsSearchCustomsPaymentForm;
import com.calnelor.phoenix.auth.client.model.MsStatisticalJumpRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 海关缴款书勾选: routes under /ms/api/v1/auth/customs (the base path comes from MSApiV1Auth on the controller).
 * Every route answers JSON; the bodies are JSON too.
 */
public interface CustomsRequestApi {

    /**
     * 缴款书列表
     */
    @PostMapping("/customs/customsPaymentFormList")
    MsCustomsPaymentFormResponse customsPaymentFormList(@RequestBody MsSearchCustomsPaymentForm request);

    /**
     * 缴款书页签计数
     */
    @PostMapping("/customs/customsPaymentFormCount")
    MsGetAuthTabsResponse customsPaymentFormCount(@RequestBody MsSearchCustomsPaymentForm request);

    /**
     * 缴款书导出
     */
    @PostMapping("/customs/customsPaymentFormExport")
    MsAuthResponse customsPaymentFormExport(@RequestBody MsSearchCustomsPaymentForm request);

    /**
     * 缴款书勾选汇总
     */
    @PostMapping("/customs/customsPaymentSummary")
    MsCustomsPaymentFormSummaryResponse customsPaymentSummary(@RequestBody MsCustomsPaymentFormSubmit request);

    /**
     * 修改有效税额
     */
    @PostMapping("/customs/customsPaymentUpdate")
    MsAuthResponse customsPaymentUpdate(@RequestBody MsCustomsPaymentFormSubmit request);

    /**
     * 缴款书勾选
     */
    @PostMapping("/customs/customsPaymentDeduction")
    MsAuthResponse customsPaymentDeduction(@RequestBody MsCustomsDeductionRequest request);

    /**
     * 申请统计跳转
     */
    @PostMapping("/customs/statisticalJump")
    MsAuthResponse statisticalJump(@RequestBody MsStatisticalJumpRequest request);
}
