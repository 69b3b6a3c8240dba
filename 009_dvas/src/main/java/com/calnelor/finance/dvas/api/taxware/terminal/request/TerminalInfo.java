/*
 * Serializable wrapper around one CompanyInfo. Equality and hashing defer to CompanyInfo, which
 * compares only its tax number, so two TerminalInfo objects are equal when their tax numbers match
 * or both company infos are null.
 */
package com.calnelor.finance.dvas.api.taxware.terminal.request;

import java.io.Serializable;

public class TerminalInfo implements Serializable {

    private static final long serialVersionUID = 1601639025360387626L;

    private CompanyInfo companyInfo;

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TerminalInfo)) return false;
        final TerminalInfo other = (TerminalInfo) o;
        // Asking the other object's canEqual keeps equals symmetric: a subclass that overrides
        // canEqual to reject this class is counted unequal from either side.
        if (!other.canEqual((Object) this)) return false;
        final Object this$companyInfo = this.getCompanyInfo();
        final Object other$companyInfo = other.getCompanyInfo();
        if (this$companyInfo == null ? other$companyInfo != null : !this$companyInfo.equals(other$companyInfo)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TerminalInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $companyInfo = this.getCompanyInfo();
        // A null companyInfo hashes to 102 (1*59+43).
        result = result * PRIME + ($companyInfo == null ? 43 : $companyInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TerminalInfo(companyInfo=" + this.getCompanyInfo() + ")";
    }
}
