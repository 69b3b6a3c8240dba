/*
 * Row model for a product whitelist sheet. Each instance holds one company's tax number and name,
 * its two product columns, and an error message in the first column, placed in cells by EasyExcel
 * index annotations. Three boolean flags record per-product success and overall success alongside
 * the row.
 */
package com.calnelor.finance.dvas.excel.entity;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Lombok generates the accessors, and equals and hashCode cover all eight fields, including the
 * three flags.
 */
@Data
@EqualsAndHashCode
public class ProductWhiteListExport implements Serializable {
    private static final long serialVersionUID = -224737890833150557L;

    /**
     * 错误提示
     */
    @ExcelProperty(value = "错误描述",index = 0)
    private String errorMsg;
    /**
     * 公司税号
     */
    @ExcelProperty(value = "税号",index = 1)
    private String taxNum;
    /**
     * 公司名称
     */
    @ExcelProperty(value = "公司名称",index = 2)
    private String companyName;
    /**
     * E快付
     */
    @ExcelProperty(value = "E快付",index = 3)
    private String quickPay;
    /**
     * 云e保
     */
    @ExcelProperty(value = "云e保",index = 4)
    private String yunYibao;
    /**
     * 状态
     */
    private boolean quickPayIs;
    /**
     * 状态
     */
    private boolean yunYibaoIs;
    /**
     * 成功标签
     */
    private boolean successIs;

}
