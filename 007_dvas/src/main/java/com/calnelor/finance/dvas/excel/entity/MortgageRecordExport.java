/*
 * Defines one spreadsheet row for exporting pledge and early-repayment records with EasyExcel.
 * Each field marked with ExcelProperty becomes a column, placed by its index from 0 to 18 rather
 * than by where it is declared. Fields marked ExcelIgnore still carry data but are not written to
 * the sheet. Two values, status and annualizedRate, are kept as ignored raw numbers, while their
 * text forms statusDesc and annualizedRateDesc are the columns exported. Dates and times are held
 * as strings, so any formatting must be done before a row is filled.
 */
package com.calnelor.finance.dvas.excel.entity;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString at compile time, so fields
 * need no hand-written accessors. Renaming a field changes its accessor names too, which matters
 * to any code that fills or reads these rows.
 */
@Data
public class MortgageRecordExport implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the field set is unchanged; changing
     * this value makes older serialized rows fail to deserialize.
     */
    private static final long serialVersionUID = 668666441275396365L;

    /**
     * 资产编号
     */
    @ExcelProperty(value = "资产编号", index = 0)
    private String assertNo;
    /**
     * 融资产品
     */
    @ExcelProperty(value = "融资产品", index = 1)
    private String productName;
    /**
     * 质押金额
     */
    @ExcelProperty(value = "付款金额", index = 2)
    private BigDecimal mortgageAmount;
    /**
     * 实际付款金额
     */
    @ExcelProperty(value = "提前回款金额", index = 3)
    private BigDecimal mortgageActualAmount;
    /**
     * 实际付款利息
     */
    @ExcelProperty(value = "提前回款利息", index = 4)
    private BigDecimal mortgageFee;
    /**
     * 购方名称
     */
    @ExcelProperty(value = "购方名称", index = 5)
    private String purchaserName;
    /**
     * 资金方
     */
    @ExcelProperty(value = "资金方", index = 6)
    private String funderName;


    /**
     * 供应商名称
     */
    @ExcelProperty(value = "供应商名称", index = 7)
    private String companyName;
    /**
     * 流程状态码
     */
    @ExcelIgnore
    private Integer status;
    /**
     * 流程状态
     */
    @ExcelProperty(value = "审核状态", index = 8)
    private String statusDesc;
    /**
     * 单据类型
     */
    @ExcelProperty(value = "单据类型", index = 9)
    private String transType;
    /**
     * 单据号
     */
    @ExcelProperty(value = "单据号", index = 10)
    private String transNo;
    /**
     * 质押金额
     */
    @ExcelProperty(value = "付款金额", index = 11)
    private BigDecimal transAmount;
    /**
     * 提前回款日期
     */
    @ExcelProperty(value = "提前回款时间", index = 12)
    private String applyPayDate;
    /**
     * 预计付款时间
     */
    @ExcelProperty(value = "预计付款时间", index = 13)
    private String payDate;
    /**
     * 提前回款金额
     */
    @ExcelProperty(value = "提前回款金额", index = 14)
    private BigDecimal applyPayAmount;
    /**
     * 提前回款利息
     */
    @ExcelProperty(value = "提前回款利息", index = 15)
    private BigDecimal applyPayFee;
    /**
     * 年化费率
     */
    @ExcelIgnore
    private BigDecimal annualizedRate;

    /**
     * 年化费率说明
     */
    @ExcelProperty(value = "年化费率", index = 16)
    private String annualizedRateDesc;
    /**
     * 结算单号
     */
    @ExcelProperty(value = "结算单号", index = 17)
    private String settlementNo;
    /**
     * 结算单含税金额
     */
    @ExcelProperty(value = "结算单含税金额", index = 18)
    private BigDecimal settlementAmount;
    /**
     * 实际付款时间
     */
    @ExcelIgnore
    private String actualPayDate;
    /**
     * 实际付款金额
     */
    @ExcelIgnore
    private BigDecimal transActualAmount;
    /**
     * 实际付款利息
     */
    @ExcelIgnore
    private BigDecimal actualFee;

    /**
     * 录入人
     */
    @ExcelIgnore
    private String applyBy;
    /**
     * 录入时间
     */
    @ExcelIgnore
    private String applyTime;
    /**
     * 审核人
     */
    @ExcelIgnore
    private String approveBy;
    /**
     * 审核时间
     */
    @ExcelIgnore
    private String approveTime;
}
