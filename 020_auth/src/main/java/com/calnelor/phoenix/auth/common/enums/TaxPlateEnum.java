/*
 * A single constant STATUS carrying the string "status", returned by value() as it overrides
 * IEnumStringValue.
 */
package com.calnelor.phoenix.auth.common.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumStringValue;

/*
* 税盘状态
* */
public enum TaxPlateEnum implements IEnumStringValue {

    STATUS("status");

    private final String value;

    @Override
    public String value() {
        return this.value;
    }

    TaxPlateEnum(final String value) {
        this.value = value;
    }

}
