/*
 * Stand-in for the pim (invoice pool) service client's model: a check-state sync message for the pool (sent on pim.req.auth.queue).
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsPimInvoiceSyncAuthRequest {

    private Long msgId;

    private Integer reqFrom;

    private String opRemark;

    private MsPimInvoiceSyncAuthMain invoiceMain;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public Integer getReqFrom() {
        return reqFrom;
    }

    public void setReqFrom(Integer reqFrom) {
        this.reqFrom = reqFrom;
    }

    public String getOpRemark() {
        return opRemark;
    }

    public void setOpRemark(String opRemark) {
        this.opRemark = opRemark;
    }

    public MsPimInvoiceSyncAuthMain getInvoiceMain() {
        return invoiceMain;
    }

    public void setInvoiceMain(MsPimInvoiceSyncAuthMain invoiceMain) {
        this.invoiceMain = invoiceMain;
    }
}
