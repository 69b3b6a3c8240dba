package com.calnelor.phoenix.auth.service.deduction;

import com.calnelor.phoenix.auth.client.middle.model.PaymentAuthResultResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsDeductionRequest;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSubmit;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSummaryResponse;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.auth.client.model.MsSearchCustomsPaymentForm;
import com.calnelor.phoenix.auth.client.model.MsStatisticalJumpRequest;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;

/**
 * Define service methods
 *
 */
public interface CustomsPaymentForm {
    /** 
     * 获取tab数量
     * 
     * @param searchCustomsPaymentForm
     * @return
     */
    MsGetAuthTabsResponse customsPaymentFormCount(MsSearchCustomsPaymentForm searchCustomsPaymentForm);

    /** 
     * 海关缴款书计算结果列表
     * 
     * @param searchCustomsPaymentForm
     * @return
     */
    MsCustomsPaymentFormResponse customsPaymentFormList(MsSearchCustomsPaymentForm searchCustomsPaymentForm);

    /**
     * 海关缴款书计算结果列表--生成比例
     * 
     * @param custPayFormSubmit
     * @return
     */
    MsAuthResponse customsPaymentFormUpdateEffectiveTaxAmount(MsCustomsPaymentFormSubmit custPayFormSubmit);

    /**
     * 海关缴款书计算结果列表--批量抵扣
     * 
     * @param customsDeductionRequest
     * @return
     */
    MsAuthResponse customsPaymentDeduction(MsCustomsDeductionRequest customsDeductionRequest);

    /**
     * 海关缴款书计算结果列表--比对结果查询
     * 
     * @param invoiceId
     * @param iuthType 认证类别
     * @param tenantId
     * @return
     */
    PaymentAuthResultResponse taxPaymentAuthResultRequest(Long invoiceId, String iuthType, Long tenantId);

    /**
     * 处理国税海关缴款书结果
     *
     * @param result taxPaymentAuthResultRequest返回的结果
     * @param invoiceTask 发起认证的认证任务
     */
    void resolvePaymentAuthResult(PaymentAuthResultResponse result,
                                  AutInvoiceTaskEntity invoiceTask);

    /**
     * 计算统计功能
     *
     * @param custPayFormSubmit 费用和比例
     * @return
     */
    MsCustomsPaymentFormSummaryResponse customsPaymentSummary(MsCustomsPaymentFormSubmit custPayFormSubmit);

    /**
     * 统计功能跳转
     *
     * @param msStatisticalJumpRequest 跳转的认证类型
     * @return
     */
    MsAuthResponse statisticalJump(MsStatisticalJumpRequest msStatisticalJumpRequest);

    /**
     * 海关缴款书计算结果列表--导出
     * 
     * @param searchCustomsPaymentForm
     * @return
     */
    MsAuthResponse customsPaymentFormExport(MsSearchCustomsPaymentForm searchCustomsPaymentForm);
}
