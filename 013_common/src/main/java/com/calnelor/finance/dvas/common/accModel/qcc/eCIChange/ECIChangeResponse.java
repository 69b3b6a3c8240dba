/*
 * Types a Qcc result base model whose data is a list of ECIChangeResponseData. Its equals and
 * hashCode look at no fields, so every pair of instances is equal and each hashes to 1, whatever
 * records they carry.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIChange;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;

import java.util.List;

/**
 * 变更记录
 */
public class ECIChangeResponse extends QccResultBaseModel<List<ECIChangeResponseData>> {
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ECIChangeResponse)) return false;
        final ECIChangeResponse other = (ECIChangeResponse) o;
        // The reverse canEqual call lets a subclass that narrows canEqual refuse equality while
        // equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ECIChangeResponse;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "ECIChangeResponse()";
    }
}
