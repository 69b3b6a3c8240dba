/*
 * Adds a pre-check result to the invoice bean; the no-arg constructor marks it passed with no
 * message.
 */
package com.calnelor.phoenix.auth.bean;

import lombok.Data;

/**
 * Generated equals and hashCode compare only the two fields declared here, not inherited ones.
 */
@Data
public class PimInvoicePreCheckBean extends PimInvoiceBean {

    //校验标识，true校验通过
    private boolean checkFlag;
    //校验消息
    private String checkMessage;

    public PimInvoicePreCheckBean() {
        this(true, null);
    }

    public PimInvoicePreCheckBean(boolean checkFlag) {
        this(checkFlag, null);
    }

    public PimInvoicePreCheckBean(boolean checkFlag, String checkMessage) {
        this.checkFlag = checkFlag;
        this.checkMessage = checkMessage;
    }

}
