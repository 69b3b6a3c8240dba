/*
 * Records business financing modes as string codes "1" to "7": enterprise credit loan, reverse and
 * forward factoring, commercial bill discounting, data-backed credit, single-entity credit and
 * early collection.
 */
package com.calnelor.finance.dvas.enums;

public enum BusModeRecordEnum {


    Credit("1","企业信用贷"),
    Reverse("2","反向保理"),
    Forward("3","正向保理"),
    Commercial_Discount("4","商票贴现"),
    Data_Credit("5","数据增信模式"),
    Monomer_Credit("6","单体授信"),
    ADVANCE_PAYMENT("7","提前回款")
    ;

    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    BusModeRecordEnum(String value,String name) {
        this.value = value;
        this.name = name;
    }
}
