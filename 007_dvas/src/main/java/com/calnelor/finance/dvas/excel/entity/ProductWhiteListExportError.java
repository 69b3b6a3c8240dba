/*
 * Excel row for reporting the outcome of whitelist processing. A status text column comes first,
 * then the error description, tax number, company name and the two product columns, each with a
 * fixed column width. Unlike the boolean flag in the other row model, the status here is written
 * as a string cell.
 */
package com.calnelor.finance.dvas.excel.entity;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Lombok generates the accessors, and equals and hashCode compare all six string fields.
 */
@Data
@EqualsAndHashCode
public class ProductWhiteListExportError implements Serializable {
    private static final long serialVersionUID = -224737890833150557L;

    /**
     * 状态
     */
    @ColumnWidth(12)
    @ExcelProperty(value = "处理状态",index = 0)
    private String successIs;
    /**
     * 错误提示
     */
    @ColumnWidth(30)
    @ExcelProperty(value = "错误描述",index = 1)
    private String errorMsg;
    /**
     * 公司税号
     */
    @ColumnWidth(20)
    @ExcelProperty(value = "税号",index = 2)
    private String taxNum;
    /**
     * 公司名称
     */
    @ColumnWidth(20)
    @ExcelProperty(value = "公司名称",index = 3)
    private String companyName;
    /**
     * 快付
     */
    @ColumnWidth(12)
    @ExcelProperty(value = "E快付",index = 4)
    private String quickPay;
    /**
     * 云e保
     */
    @ColumnWidth(12)
    @ExcelProperty(value = "云e保",index = 5)
    private String yunYibao;

}
