/*
 * Kinds of uploaded file, each pairing an integer type code from 1 to 4 with a Chinese
 * description.
 */
package com.calnelor.finance.dvas.mybank.enums;

import lombok.Getter;

/**
 * @Description 上传文件类型枚举
 */
public enum BiOssFileTypeHandleEnum {

    CORE_COMPANY(1, "核心企业"),
    COMPANY(2, "供应商"),
    INVOICE_DETAIL(3, "发票明细"),
    INVOICE_SUM(4, "发票汇总");

    /**
     * Lombok generates only getters here.
     */
    @Getter
    private Integer type;
    @Getter
    private String desc;

    BiOssFileTypeHandleEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

}
