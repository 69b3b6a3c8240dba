/*
 * Gives the three file processing states integer codes, unprocessed 0, processing 1 and completed
 * 2, with Chinese descriptions.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 文件处理状态值
 */


public enum FileDealStateEnum {
    INIT(0,"未处理"),
    PROCESSING(1,"处理中"),
    PROCESSED(2,"处理完成")

    ;
    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    FileDealStateEnum(Integer status,String desc) {
        this.status = status;
        this.desc = desc;
    }
}
