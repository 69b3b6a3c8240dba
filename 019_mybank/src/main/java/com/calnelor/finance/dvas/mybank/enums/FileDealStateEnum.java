/*
 * Processing states for a received file as integer codes: 0 unprocessed, 1 processing, 2
 * processed.
 */
package com.calnelor.finance.dvas.mybank.enums;

import lombok.Getter;

/**
 * @Description 接收的文件处理状态枚举
 */
public enum FileDealStateEnum {

    INIT(0, "未处理"),
    PROCESSING(1, "处理中"),
    PROCESSED(2, "处理完成");

    @Getter
    private Integer status;
    @Getter
    private String desc;

    FileDealStateEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

}
