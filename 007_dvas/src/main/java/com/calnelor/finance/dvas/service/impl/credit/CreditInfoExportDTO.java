/*
 * Holds one row of the credit-application spreadsheet export, where each field fills the column
 * named by its header at the position given by its index.
 */
package com.calnelor.finance.dvas.service.impl.credit;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class CreditInfoExportDTO {

    /**
     * Indexes run without gaps from 0 to 16, so a new column needs the next free index or a shift
     * of the others; every column is 20 units wide.
     */
    @ExcelProperty(value = "客户名称",index = 0)
    @ColumnWidth(20)
    private String companyName;

    @ExcelProperty(value = "客户税号",index = 1)
    @ColumnWidth(20)
    private String taxNum;

    @ExcelProperty(value = "贷款类型",index = 2)
    @ColumnWidth(20)
    private String creditType;

    @ExcelProperty(value = "产品名称",index = 3)
    @ColumnWidth(20)
    private String productName;

    @ExcelProperty(value = "申请人姓名",index = 4)
    @ColumnWidth(20)
    private String proposerName;

    @ExcelProperty(value = "申请手机号",index = 5)
    @ColumnWidth(20)
    private String proposerPhone;

    @ExcelProperty(value = "申请人证件类型",index = 6)
    @ColumnWidth(20)
    private String cardType;

    @ExcelProperty(value = "申请人证件号码",index = 7)
    @ColumnWidth(20)
    private String cardNo;

    /**
     * Amounts are kept as strings, so any number or currency formatting must be applied before the
     * field is set.
     */
    @ExcelProperty(value = "预授信金额",index = 8)
    @ColumnWidth(20)
    private String preCardAmount;

    @ExcelProperty(value = "授信状态",index = 9)
    @ColumnWidth(20)
    private String cardStatus;

    /**
     * Times and dates are likewise held as preformatted strings.
     */
    @ExcelProperty(value = "授信申请时间",index = 10)
    @ColumnWidth(20)
    private String registerTime;

    @ExcelProperty(value = "授信通过时间",index = 11)
    @ColumnWidth(20)
    private String passTime;

    @ExcelProperty(value = "可用额度(￥)",index = 12)
    @ColumnWidth(20)
    private String availableCardAmount;

    @ExcelProperty(value = "授信有效起始日",index = 13)
    @ColumnWidth(20)
    private String startTime;

    @ExcelProperty(value = "授信有效截止日",index = 14)
    @ColumnWidth(20)
    private String endTime;

    @ExcelProperty(value = "拒绝原因",index = 15)
    @ColumnWidth(20)
    private String reason;

    /**
     * The credit limit comes last, at index 16, after the refusal reason.
     */
    @ExcelProperty(value = "授信额度",index = 16)
    @ColumnWidth(20)
    private String cardAmount;

}
