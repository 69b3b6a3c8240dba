/*
 * Codes file generation state as 1 generated, 2 not generated and 3 partly generated; numbering
 * starts at 1, so no constant has 0.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 文件生成状态类型
 **/
public enum ImageFileStatus {

    GENERATED(1, "已生成"),
    NOT_GENERATED(2, "未生成"),
    PART_GENERATED(3, "部分生成");

    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    ImageFileStatus(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }
}
