/*
 * Names export formats with a sync progress percentage each; -1 means no progress is tracked.
 */
package com.calnelor.finance.dvas.enums;

import java.util.Arrays;

public enum DataFormatEnum {

    BI_REPORT("BI_REPORT","BI报告格式",0),
    INVOICE_CSV("INVOICE_CSV","发票数据csv格式",-1),


    ;
    private String code;
    private String desc;
    private int syncProgress;//百分比值，-1代表没有进度

    /**
     * Returns the progress of the first constant whose code equals the argument, or -1 if none
     * matches, so "INVOICE_CSV" and an unknown code both give -1; code must be non-null because
     * equals is called on it.
     */
    public static int getSyncProgressByCode(String code){
        return Arrays.stream(DataFormatEnum.values()).filter(dataFormatEnum -> code.equals(dataFormatEnum.getCode())).findFirst().map(DataFormatEnum::getSyncProgress).orElse(-1);
    }
    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getSyncProgress() {
        return syncProgress;
    }

    DataFormatEnum(String code, String desc, int syncProgress) {
        this.code = code;
        this.desc = desc;
        this.syncProgress = syncProgress;
    }
}
