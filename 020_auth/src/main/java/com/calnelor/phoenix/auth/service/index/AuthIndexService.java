/*
 * Contract for the authentication ledger screens. It covers invoice and company queries, amount
 * totals, tab lookup, template download, hang-state skipping, and a separate reversal-ledger query
 * with its totals. Freeze resend is also included. Every operation takes a request model and
 * returns a response model from the client model package.
 */
package com.calnelor.phoenix.auth.service.index;

import com.calnelor.phoenix.auth.client.model.MsAmountAggregationResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateResponse;
import com.calnelor.phoenix.auth.client.model.MsBackAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsBackInvoiceResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyMainResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyRequest;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceIdResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceMainResponse;
import com.calnelor.phoenix.auth.client.model.MsSendFreezeResendRequest;
import com.calnelor.phoenix.auth.client.model.MsUpdateHangInfoRequest;

/**
 * Listing, ID listing, amount aggregation and tab lookup all take MsAuthInvoiceRequest, so one
 * filter object can drive each of them. The two reversal operations share
 * MsBackAuthInvoiceRequest. The company query takes an extra reqCode string alongside its request.
 */
public interface AuthIndexService {

    /**
     * 认证台账查询全部发票
     * @param request
     * @return
     */
    MsInvoiceMainResponse listAuthInvoices(MsAuthInvoiceRequest request);

    /**
     * 认证台账查询全部发票ID
     */
    MsInvoiceIdResponse listAuthInvoiceIds(MsAuthInvoiceRequest request);

    /**
     * 认证台账查询全部公司
     * @param request
     * @return
     */
    MsCompanyMainResponse listCompanyInfos(MsCompanyRequest request, String reqCode);

    /**
     * 认证台账下载模板
     * @return
     */
    MsAuthTemplateResponse downloadInvoiceAuthTemplate();

    /**
     * 跳过挂起状态
     * @param hangInfo
     * @return
     */
    MsAuthResponse updateHangInfo(MsUpdateHangInfoRequest hangInfo);

    /**
     * 认证端菜单页汇总金额
     * @param request
     * @return
     */
    MsAmountAggregationResponse amountAggregation(MsAuthInvoiceRequest request);

    /**
     * 根据入参获取TAB页面
     * @param request
     * @return
     */
    MsGetAuthTabsResponse getAuthTabs(MsAuthInvoiceRequest request);

    /**
     * 反冲认证台账查询
     * @param request
     * @return
     */
    MsBackInvoiceResponse listBackAuthInvoices (MsBackAuthInvoiceRequest request);

    /**
     * 反冲认证页面明细，汇总金额
     * @param request
     * @return
     */
    MsAmountAggregationResponse backAuthAmount (MsBackAuthInvoiceRequest request);

    /**
     * （业务）发票冻结重新发起
     * @return
     */
    MsAuthResponse sendFreezeResend(MsSendFreezeResendRequest request);
}
