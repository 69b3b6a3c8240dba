package com.calnelor.phoenix.auth.client.api;

import com.calnelor.phoenix.auth.client.model.MsAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateResponse;
import com.calnelor.phoenix.auth.client.model.MsBackAuthConfirmRequest;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsCancelTurnOutInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsExportInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsImportAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsImportAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyRequest;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyResponse;
import com.calnelor.phoenix.auth.client.model.MsSendAuthConfirmRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsSendAuthStatisticRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthStatisticResponse;
import com.calnelor.phoenix.auth.client.model.MsStatisticalJumpRequest;
import com.calnelor.phoenix.auth.client.model.MsTurnOutInvoiceRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 勾选请求: routes under /ms/api/v1/auth/authRequest (the base path comes from MSApiV1Auth on the controller).
 * Every route answers JSON; the bodies are JSON too.
 */
public interface AuthRequestApi {

    /**
     * 转出
     */
    @PostMapping("/authRequest/turnOutInvoices")
    MsAuthResponse turnOutInvoices(@RequestBody MsTurnOutInvoiceRequest request);

    /**
     * 取消转出
     */
    @PostMapping("/authRequest/cancelTurnOutInvoices")
    MsAuthResponse cancelTurnOutInvoices(@RequestBody MsCancelTurnOutInvoiceRequest request);

    /**
     * 退税勾选确认
     */
    @PostMapping("/authRequest/confrimBackAuth")
    MsAuthResponse confrimBackAuth(@RequestBody MsBackAuthConfirmRequest request);

    /**
     * 未申报公司
     */
    @PostMapping("/authRequest/listUndeclaredCompanyInfos")
    MsListUndeclaredCompanyResponse listUndeclaredCompanyInfos(@RequestBody MsListUndeclaredCompanyRequest request);

    /**
     * 发送勾选信息
     */
    @PostMapping("/authRequest/getAuthInvoiceInfo")
    MsSendAuthResponse getAuthInvoiceInfo(@RequestBody MsSendAuthRequest request);

    /**
     * 发送勾选统计(已废弃)
     */
    @PostMapping("/authRequest/getAuthInvoiceInfoStatistic")
    MsSendAuthStatisticResponse getAuthInvoiceInfoStatistic(@RequestBody MsSendAuthStatisticRequest request);

    /**
     * 导入勾选模板
     */
    @GetMapping("/authRequest/downloadExcel")
    MsAuthTemplateResponse downloadExcel();

    /**
     * 导入勾选
     */
    @PostMapping("/authRequest/importExcel")
    MsImportAuthResponse importExcel(@RequestBody MsImportAuthRequest request);

    /**
     * 勾选
     */
    @PostMapping("/authRequest/sendAuth")
    MsAuthResponse sendAuth(@RequestBody MsAuthRequest request);

    /**
     * 批量勾选
     */
    @PostMapping("/authRequest/sendBatchAuth")
    MsBatchAuthResponse sendBatchAuth(@RequestBody MsBatchAuthRequest request);

    /**
     * 确认发送勾选
     */
    @PostMapping("/authRequest/confrimSendAuth")
    MsAuthResponse confrimSendAuth(@RequestBody MsSendAuthConfirmRequest request);

    /**
     * 导出发票
     */
    @PostMapping("/authRequest/exportInvoices")
    MsAuthResponse exportInvoices(@RequestBody MsExportInvoiceRequest request);

    /**
     * 申请统计跳转
     */
    @PostMapping("/authRequest/statisticalJump")
    MsAuthResponse statisticalJump(@RequestBody MsStatisticalJumpRequest request);
}
