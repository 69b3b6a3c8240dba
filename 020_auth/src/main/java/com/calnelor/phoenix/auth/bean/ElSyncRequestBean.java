/*
 * Carries the filter and paging values for a sync query: invoice code and number, purchaser tax
 * number, tenantCode, xcode, two Tuple2 ranges, a page number and a page size. Callers fill it
 * through plain setters, and toString prints every field.
 */
package com.calnelor.phoenix.auth.bean;

import java.io.Serializable;

public class ElSyncRequestBean implements Serializable {
    /**
     * The string filters start as empty strings rather than null, so their getters return non-null
     * values until a setter is given null.
     */
    private String invoiceCode = "";
    private String invoiceNo = "";
    /**
     * Unlike the strings, both Tuple2 ranges start as null, so code reading them must check for
     * null before use.
     */
    private Tuple2 paperDrewDateScope = null;
    private Tuple2 lastModifyTimeScope = null;
    private String purchaserTaxNo = "";
    private String tenantCode = "";
    private String xcode = "";

    /**
     * Both are Integer wrappers, so a setter can store null.
     */
    private Integer page = 0;//请求页码
    private Integer row = 1000;//每页查询条数

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public Tuple2 getPaperDrewDateScope() {
        return paperDrewDateScope;
    }

    public void setPaperDrewDateScope(Tuple2 paperDrewDateScope) {
        this.paperDrewDateScope = paperDrewDateScope;
    }


    public Tuple2 getLastModifyTimeScope() {
        return lastModifyTimeScope;
    }

    public void setLastModifyTimeScope(Tuple2 lastModifyTimeScope) {
        this.lastModifyTimeScope = lastModifyTimeScope;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getXcode() {
        return xcode;
    }

    public void setXcode(String xcode) {
        this.xcode = xcode;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * No range check is made, so zero, negative or null pages are stored as given.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getRow() {
        return row;
    }

    /**
     * Any value is accepted as given, including zero or null.
     */
    public void setRow(Integer row) {
        this.row = row;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes; the Tuple2 and Integer fields are not quoted
        // and print as null when unset.
        return "ElSyncRequestBean{" +
                "invoiceCode='" + invoiceCode + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", paperDrewDateScope=" + paperDrewDateScope +
                ", lastModifyTimeScope=" + lastModifyTimeScope +
                ", purchaserTaxNo='" + purchaserTaxNo + '\'' +
                ", tenantCode='" + tenantCode + '\'' +
                ", xcode='" + xcode + '\'' +
                ", page=" + page +
                ", row=" + row +
                '}';
    }
}
