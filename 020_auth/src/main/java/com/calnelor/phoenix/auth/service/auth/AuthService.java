/*
 * Declares the authentication operations: interface authentication, sending EL authentication
 * requests, accepting and applying EL callback results, and hang checks. All of them work on PIM
 * invoice data carried in PimInvoiceBean.
 */
package com.calnelor.phoenix.auth.service.auth;

import com.calnelor.phoenix.auth.bean.AuthResultResponseBean;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.AuthRequestBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;

import java.util.List;
import java.util.Map;

public interface AuthService {

    /**
     * 接口认证
     *
     * @param authRequest     认证请求参数
     * @param pimInvoiceBean  pim 数据
     */
    void interfaceAuth(AuthRequestBean authRequest, PimInvoiceBean pimInvoiceBean) throws Exception;

    /**
     * 发送EL认证请求消息
     *
     * @param pimInvoiceBean  pim发票信息
     * @param sendAuthUserBean 发送认证请求用户
     */
    void sendElAuth(PimInvoiceBean pimInvoiceBean, SendAuthUserBean sendAuthUserBean);

    /**
     * EL验证结果回调
     */
    boolean acceptAuthResult(Map resultMap, String requestNo);

    /**
     * 更新验证结果
     *
     * @param authResult 认证结果
     */
    boolean handlerAuthResult(AuthResultResponseBean authResult, String invoiceKey, boolean highRiskFlag);

    /**
     * Takes the invoice number and code plus the list of company ids to search within.
     */
    PimInvoiceBean getPimInvoiceBean(String invoiceNo, String invoiceCode, List<Long> companyIds);

    Boolean sendHangElAuth(AuthRequestBean authRequest, PimInvoiceBean pimInvoiceBean);

    void checkHang(PimInvoiceBean pimInvoiceBean, String invoiceKey);

    /**
     * Pairs an authentication result with its stored invoice task entity. It returns nothing, so
     * any outcome must show up through side effects.
     */
    void getCallbackOrManuAuthResult(AuthResultResponseBean authResult, AutInvoiceTaskEntity autInvoiceTask);
}
