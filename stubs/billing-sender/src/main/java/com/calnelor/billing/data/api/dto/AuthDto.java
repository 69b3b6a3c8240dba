/*
 * Stand-in for the billing data API's usage record of one invoice check (deduction selection).
 */
package com.calnelor.billing.data.api.dto;

import com.calnelor.billing.data.api.enums.AuthResult;
import com.calnelor.billing.data.api.enums.CheckedResult;
import com.calnelor.billing.data.api.enums.SourceCode;

import java.util.Date;

public class AuthDto {

    private Long tenantId;

    private String companyName;

    private String taxNum;

    private String invoiceCode;

    private String invoiceNo;

    private String levyPeriod;

    private Date authTime;

    private Date checkedTime;

    private AuthResult authResult;

    private CheckedResult checkedResult;

    private String bizSn;

    private SourceCode sourceCode;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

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

    public String getLevyPeriod() {
        return levyPeriod;
    }

    public void setLevyPeriod(String levyPeriod) {
        this.levyPeriod = levyPeriod;
    }

    public Date getAuthTime() {
        return authTime;
    }

    public void setAuthTime(Date authTime) {
        this.authTime = authTime;
    }

    public Date getCheckedTime() {
        return checkedTime;
    }

    public void setCheckedTime(Date checkedTime) {
        this.checkedTime = checkedTime;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    public void setAuthResult(AuthResult authResult) {
        this.authResult = authResult;
    }

    public CheckedResult getCheckedResult() {
        return checkedResult;
    }

    public void setCheckedResult(CheckedResult checkedResult) {
        this.checkedResult = checkedResult;
    }

    public String getBizSn() {
        return bizSn;
    }

    public void setBizSn(String bizSn) {
        this.bizSn = bizSn;
    }

    public SourceCode getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(SourceCode sourceCode) {
        this.sourceCode = sourceCode;
    }
}
