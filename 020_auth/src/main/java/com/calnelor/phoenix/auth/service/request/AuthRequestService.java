/*
 * Declares the check-authentication operations: checking and withdrawing checks, reading and
 * confirming ledger statistics, exporting and importing invoices through Excel, sending and
 * rolling back authentication, and the per-tax-number lookups used to decide whether invoices can
 * be sent. Only the contract is defined here; each method takes a request model and returns a
 * response model, except the lookup helpers, which work on invoice beans and maps keyed by string.
 */
package com.calnelor.phoenix.auth.service.request;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.client.model.MsAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateResponse;
import com.calnelor.phoenix.auth.client.model.MsBackAuthConfirmRequest;
import com.calnelor.phoenix.auth.client.model.MsCancelTurnOutInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsExportInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsImportAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsImportAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyRequest;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyResponse;
import com.calnelor.phoenix.auth.client.model.MsSendAuthConfirmRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsStatisticalJumpRequest;
import com.calnelor.phoenix.auth.client.model.MsTurnOutInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRespParam;

import java.util.List;
import java.util.Map;

/**
 * 勾选认证业务服务
 */
public interface AuthRequestService {

    /**
     * 勾选/撤回勾选
     */
    MsAuthResponse turnOutInvoices(MsTurnOutInvoiceRequest request);

    /**
     * 勾选撤回
     */
    MsAuthResponse cancelTurnOutInvoices(MsCancelTurnOutInvoiceRequest request);

    /**
     * 获取未申报的公司
     */
    MsListUndeclaredCompanyResponse listUndeclaredCompanyInfos(MsListUndeclaredCompanyRequest request);

    /**
     * 台账统计列表
     */
    MsSendAuthResponse getAuthInvoiceInfo(MsSendAuthRequest sendAuthRequest);

    /**
     * 发送台账认证确认
     */
    MsAuthResponse confrimSendAuth(MsSendAuthConfirmRequest request);

    /***
     * 导出发票
     */
    MsAuthResponse exportInvoices(MsExportInvoiceRequest request);
    
    /***
     * 跳票统计接口
     */
    MsAuthResponse statisticalJump(MsStatisticalJumpRequest request);

    /**
     * Takes invoices, a string-keyed tax period map, a batch size limit and a string-keyed count
     * map, and returns a list of the same bean type.
     */
    List<PimInvoiceBean> checkInvoiceElAuthCond(List<PimInvoiceBean> invoices, Map<String, String> taxPeriodMap, int authBatchMaxSize, Map<String, Integer> needSplitAuthBatchCountMap);

    /**
     * Returns an integer status for each string key, given a list of tax numbers and the tax
     * period map.
     */
    Map<String, Integer> getCompanyStatisticsStatus(List<String> taxNos, Map<String, String> taxPeriodMap);

    /**
     * Takes invoices grouped under string keys and returns one integer per key.
     */
    Map<String, Integer> getBlockConfig(Map<String, List<PimInvoiceBean>> invoices);

    /**
     * Takes the same grouped invoices plus the tax period map, and returns a quota response per
     * string key.
     */
    Map<String, MsGetTaxNoQuotaRespParam> getQuotaConfig(Map<String, List<PimInvoiceBean>> invoices, Map<String, String> taxPeriodMap);


    /**
     * Takes no input and returns a template response.
     */
    MsAuthTemplateResponse downloadExcel();

    MsImportAuthResponse importExcel(MsImportAuthRequest request);

    /***
     * 发送认证接口
     */
    MsAuthResponse sendAuth(MsAuthRequest request);

    /**
     * 确认回退认证
     */
    MsAuthResponse confrimBackAuth(MsBackAuthConfirmRequest request);


}
