/*
 * Types a Qcc result base model whose data is a list of ECIEmployeeResponseData. Its equals and
 * hashCode check no fields, so any two instances compare equal and all hash to 1, regardless of
 * the people listed.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIEmployee;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;

import java.util.List;

/**
 * 主要人员
 */
public class ECIEmployeeResponse extends QccResultBaseModel<List<ECIEmployeeResponseData>> {
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ECIEmployeeResponse)) return false;
        final ECIEmployeeResponse other = (ECIEmployeeResponse) o;
        // The reverse canEqual call keeps equals symmetric if a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ECIEmployeeResponse;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "ECIEmployeeResponse()";
    }
}
