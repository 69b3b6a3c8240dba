/*
 * Row model for an EasyExcel export of payment records with their early-repayment,
 * actual-repayment and settlement figures. The index on each exported field fixes its column,
 * running without gaps from 0 to 21, so header text alone does not decide placement; "付款金额",
 * "提前回款金额" and "提前回款利息" each appear twice as headers, at different indexes. Fields marked
 * ExcelIgnore are not written. Review status and annual rate are stored as raw values but only
 * their text forms are exported, so the caller must fill those text fields before writing.
 */
package com.calnelor.finance.dvas.excel.entity;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Lombok's Data supplies the getters and setters for every field. A new exported column needs an
 * unused index, or it will collide with an existing column.
 */
@Data public class PaymentManageExport implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 802641871112036373L;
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
     * 付款金额
     */
    @ExcelProperty(value = "付款金额", index = 2)
    private BigDecimal mortgageAmount;
    /**
     * 提前回款金额
     */
    @ExcelProperty(value = "提前回款金额", index = 3)
    private BigDecimal mortgageActualAmount;
    /**
     * 提前回款利息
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
     * 审核状态
     */
    @ExcelIgnore
    private Integer status;
    /**
     * 审核状态描述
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
     * 付款金额
     */
    @ExcelProperty(value = "付款金额", index = 11)
    private BigDecimal transAmount;
    /**
     * 提前回款时间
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
     * 实际回款时间
     */
    @ExcelProperty(value = "实际回款时间", index = 16)
    private String actualPayDate;
    /**
     * 实际回款金额
     */
    @ExcelProperty(value = "实际回款金额", index = 17)
    private BigDecimal transActualAmount;
    /**
     * 实际回款利息
     */
    @ExcelProperty(value = "实际回款利息", index = 18)
    private BigDecimal actualFee;
    /**
     * 年化费率
     */
    @ExcelIgnore
    private BigDecimal annualizedRate;
    /**
     * Column 19 is the text form of the ignored numeric annualizedRate above; whoever fills this
     * object does the conversion, since nothing here derives one from the other.
     */
    @ExcelProperty(value = "年化费率", index = 19)
    private String annualizedRateDesc;
    /**
     * 结算单号
     */
    @ExcelProperty(value = "结算单号", index = 20)
    private String settlementNo;
    /**
     * 结算单含税金额
     */
    @ExcelProperty(value = "结算单含税金额", index = 21)
    private BigDecimal settlementAmount;
    /**
     * 申请人
     */
    @ExcelIgnore
    private String applyBy;
    /**
     * 申请时间
     */
    @ExcelIgnore
    private String applyTime;
    /**
     * 审批人
     */
    @ExcelIgnore
    private String approveBy;
    /**
     * 审批时间
     */
    @ExcelIgnore
    private String approveTime;
}
