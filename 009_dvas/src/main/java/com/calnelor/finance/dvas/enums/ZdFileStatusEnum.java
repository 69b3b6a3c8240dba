/*
 * Upload state of a file, 0 for not uploaded and 1 for uploaded, each with a description; no
 * code-to-constant lookup is defined.
 */
package com.calnelor.finance.dvas.enums;

public enum ZdFileStatusEnum {
    /**
     * 未上传对账文件
     */
    NOT_UPLOAD(0, "未上传"),
    /**
     * 已上传
     */
    UPLOAD(1, "已上传");

    private Integer status;

    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    ZdFileStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    ZdFileStatusEnum() {
    }
}
