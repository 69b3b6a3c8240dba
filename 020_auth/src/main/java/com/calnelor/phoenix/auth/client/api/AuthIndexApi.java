package com.calnelor.phoenix.auth.client.api;

import com.calnelor.phoenix.auth.client.model.MsAmountAggregationResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateResponse;
import com.calnelor.phoenix.auth.client.model.MsBackAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsBackInvoiceResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyMainResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyRequest;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.auth.client.model.MsImportInvoiceAuthDataRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceAuthStatusCountResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceIdResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceMainResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceTotalAmountResponse;
import com.calnelor.phoenix.auth.client.model.MsSendFreezeResendRequest;
import com.calnelor.phoenix.auth.client.model.MsUpdateHangInfoRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 勾选主页: routes under /ms/api/v1/auth/authIndex (the base path comes from MSApiV1Auth on the controller).
 * Every route answers JSON; the bodies are JSON too.
 */
public interface AuthIndexApi {

    /**
     * 勾选发票列表
     */
    @PostMapping("/authIndex/listAuthInvoices")
    MsInvoiceMainResponse listAuthInvoices(@RequestBody MsAuthInvoiceRequest request);

    /**
     * 退税勾选发票列表
     */
    @PostMapping("/authIndex/listBackAuthInvoices")
    MsBackInvoiceResponse listBackAuthInvoices(@RequestBody MsBackAuthInvoiceRequest request);

    /**
     * 批量选择
     */
    @PostMapping("/authIndex/batchSelectionAuthInvoices")
    MsInvoiceIdResponse batchSelectionAuthInvoices(@RequestBody MsAuthInvoiceRequest request);

    /**
     * 按状态计数(已废弃)
     */
    @PostMapping("/authIndex/countAuthInvoiceNumByStatus")
    MsInvoiceAuthStatusCountResponse countAuthInvoiceNumByStatus(@RequestBody MsAuthInvoiceRequest request);

    /**
     * 金额合计(已废弃)
     */
    @PostMapping("/authIndex/countAuthInvoiceAmount")
    MsInvoiceTotalAmountResponse countAuthInvoiceAmount(@RequestBody MsAuthInvoiceRequest request);

    /**
     * 公司及所属期
     */
    @PostMapping("/authIndex/listCompanyInfos")
    MsCompanyMainResponse listCompanyInfos(@RequestBody MsCompanyRequest request);

    /**
     * 冻结重发
     */
    @PostMapping("/authIndex/sendFreezeResend")
    MsAuthResponse sendFreezeResend(@RequestBody MsSendFreezeResendRequest request);

    /**
     * 认证导入模板
     */
    @GetMapping("/authIndex/downloadInvoiceAuthTemplate")
    MsAuthTemplateResponse downloadInvoiceAuthTemplate();

    /**
     * 认证数据导入(已废弃)
     */
    @PostMapping("/authIndex/importInvoiceAuthData")
    MsAuthResponse importInvoiceAuthData(@RequestBody MsImportInvoiceAuthDataRequest request);

    /**
     * 更新暂存信息
     */
    @PostMapping("/authIndex/updateHangInfo")
    MsAuthResponse updateHangInfo(@RequestBody MsUpdateHangInfoRequest request);

    /**
     * 金额汇总
     */
    @PostMapping("/authIndex/amountAggregation")
    MsAmountAggregationResponse amountAggregation(@RequestBody MsAuthInvoiceRequest request);

    /**
     * 退税勾选金额汇总
     */
    @PostMapping("/authIndex/backAuthAmount")
    MsAmountAggregationResponse backAuthAmount(@RequestBody MsBackAuthInvoiceRequest request);

    /**
     * 页签计数
     */
    @PostMapping("/authIndex/getAuthTabs")
    MsGetAuthTabsResponse getAuthTabs(@RequestBody MsAuthInvoiceRequest request);
}
