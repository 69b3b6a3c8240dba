/*
 * Serializable holder for a single tax-number string, compared and hashed by that string alone.
 * TerminalInfo carries one of these in the terminal-info request chain.
 */
package com.calnelor.finance.dvas.api.taxware.terminal.request;

import java.io.Serializable;

/**
 * 公司信息
 */
public class CompanyInfo implements Serializable {

    /**
     * A fixed UID keeps Java serialization of instances compatible while the fields change
     * compatibly. Changing it makes earlier serialized forms fail to read.
     */
    private static final long serialVersionUID = -6726003517861643388L;

    //纳税人识别号
    private String taxNo;

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CompanyInfo)) return false;
        final CompanyInfo other = (CompanyInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$taxNo = this.getTaxNo();
        final Object other$taxNo = other.getTaxNo();
        if (this$taxNo == null ? other$taxNo != null : !this$taxNo.equals(other$taxNo)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CompanyInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $taxNo = this.getTaxNo();
        // With a null taxNo the hash is 1*59+43 = 102, so every CompanyInfo without a tax number
        // hashes alike.
        result = result * PRIME + ($taxNo == null ? 43 : $taxNo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CompanyInfo(taxNo=" + this.getTaxNo() + ")";
    }
}
