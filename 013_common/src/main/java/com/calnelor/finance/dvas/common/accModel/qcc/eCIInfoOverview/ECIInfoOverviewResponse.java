/*
 * Types a Qcc result base model whose data is a single ECIInfoOverviewResponseData. Its equals and
 * hashCode look at no fields, so every pair of instances is equal and each hashes to 1, whatever
 * overview data they carry.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIInfoOverview;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;

/**
 * 基本信息
 */
public class ECIInfoOverviewResponse extends QccResultBaseModel<ECIInfoOverviewResponseData> {
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ECIInfoOverviewResponse)) return false;
        final ECIInfoOverviewResponse other = (ECIInfoOverviewResponse) o;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse equality
        // while equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ECIInfoOverviewResponse;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "ECIInfoOverviewResponse()";
    }
}
