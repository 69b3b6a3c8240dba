/*
 * Types a Qcc result base model whose data is a list of ECIBranchResponseData. Its equals,
 * canEqual and hashCode compare no fields, so any two instances are equal and all hash to 1,
 * whatever list or inherited state they hold.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;

import java.util.List;

/**
 * 分支机构
 */
public class ECIBranchResponse extends QccResultBaseModel<List<ECIBranchResponseData>> {
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ECIBranchResponse)) return false;
        final ECIBranchResponse other = (ECIBranchResponse) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse plain ECIBranchResponse instances.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ECIBranchResponse;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "ECIBranchResponse()";
    }
}
