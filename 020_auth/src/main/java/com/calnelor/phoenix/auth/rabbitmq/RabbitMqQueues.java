package com.calnelor.phoenix.auth.rabbitmq;

/**
 * rabbitmq队列
 *
 */
public class RabbitMqQueues {

    /** 接收发送过来的发票信息 */
    public static final String EL_SYNC_PIM_INVOICE_DATA = "pim.req.auth.queue";

    /** 发送验证请求 */
    public static final String EL_SYNC_SEND_VRY_REQUEST = "vry.sendVryRequest.queue";

    /** 发送认证发票信息至pim系统 */
    public static final String EL_SYNC_SEND_PIM_RESULT_LISTENER = "pim.resp.auth.queue";

    /** 认证导入结果监听 */
    public static final String AUTH_IMPORT_RESULT_LISTENER = "auth.resp.authImport.queue";

    /** 发送认证请求 */
    public static final String SEND_AUTH_REQUEST_LISTENER = "auth.req.sendAuth.queue";

    /** 获取认证勾选结果 */
    public static final String GET_AUTH_RESULT_LISTENER = "auth.resp.getAuthResult.queue";

    /** 获取缴款书勾选结果 */
    public static final String GET_PAYMENT_AUTH_RESULT_LISTENER = "auth.resp.getPaymentAuthResult.queue";

    /** openapi 接口认证 */
    public static final String OPENAPI_SENDAUTH_REQ_QUEUE = "openapi.auth.sendAuth.req.queue";

    /** 接口认证处理失败 **/
    public static final String REQ_AUTH_FAIL_QUEUE = "pim.req.auth.fail.queue";

    /**
     * 挂起认证消息队列
     */
    public static final String HANG_SENDAUTH_REQ_QUEUE = "hang.auth.sendAuth.req.queue";

    /**
     * 重新发送认证队列
     */
    public static final String AUTH_RESEND_QUEUE = "auth.req.resend.queue";

    /** 接收el认证请求 */
    public static final String AUTH_EL_QUEUE = "auth.req.el.queue";
}
