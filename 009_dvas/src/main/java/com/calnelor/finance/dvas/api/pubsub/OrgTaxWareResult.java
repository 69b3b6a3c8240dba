/*
 * Holds one company's tax number, name, credit value and nsrxz as strings, with explicit accessors
 * alongside Lombok @Data, which also supplies equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.api.pubsub;

import lombok.Data;

@Data
public class OrgTaxWareResult {

    private String companyTaxNo;
    private String companyName;
    /**
     * Credit is stored as text, so any ordering or arithmetic on it needs parsing by the caller.
     */
    private String credit;
    private String nsrxz;

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCredit() {
        return credit;
    }

    public String getNsrxz() {
        return nsrxz;
    }

    public void setCompanyTaxNo(final String companyTaxNo) {
        this.companyTaxNo = companyTaxNo;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setCredit(final String credit) {
        this.credit = credit;
    }

    public void setNsrxz(final String nsrxz) {
        this.nsrxz = nsrxz;
    }
}
