/*
 * Plain result record for an extraction flag on a tax number, holding invoice type, handle time,
 * handle flag and service type as strings; @Data adds equals, hashCode and toString over all five
 * fields, and Lombok keeps the hand-written getters and setters instead of generating its own.
 */
package com.calnelor.finance.dvas.api.pubsub;

import lombok.Data;

@Data
public class ExtractFlagResult {

    private String taxNo;
    private String invoiceType;
    /**
     * Kept as text, so no date format is checked or parsed here.
     */
    private String handleTime;
    private String handleFlag;
    private String serviceType;

    public String getTaxNo() {
        return taxNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHandleFlag() {
        return handleFlag;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setTaxNo(final String taxNo) {
        this.taxNo = taxNo;
    }

    public void setInvoiceType(final String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setHandleTime(final String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandleFlag(final String handleFlag) {
        this.handleFlag = handleFlag;
    }

    public void setServiceType(final String serviceType) {
        this.serviceType = serviceType;
    }
}
