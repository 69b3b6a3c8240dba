package com.calnelor.finance.dvas.service.impl.credit;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

/**
 * @title: InvoiceDTO
 */
@Data
public class InvoiceDTO {

    /**
     *  发票代码
     */
    @ExcelProperty(value = "发票代码" ,index = 0)
    @ColumnWidth(25)
    private String invoiceCode;

    /**
     *  发票号码
     */
    @ExcelProperty(value = "发票号码" ,index = 1)
    @ColumnWidth(25)
    private String invoiceNo;

    /**
     * 发票类型
     */
    @ExcelProperty(value = "发票类型" ,index = 2)
    @ColumnWidth(25)
    private String invoiceType;

    /**
     * 购买方税号
     */
    @ExcelProperty(value = "购买方税号" ,index = 3)
    @ColumnWidth(25)
    private String purchaserTaxNo;

    /**
     * 购买方名称
     */
    @ExcelProperty(value = "购买方名称" ,index = 4)
    @ColumnWidth(25)
    private String purchaserName;

    /**
     * 购买方开户行名称
     */
    @ExcelProperty(value = "购买方开户行名称" ,index = 5)
    @ColumnWidth(25)
    private String purchaserBankName;

    /**
     * 购买方银行账号
     */
    @ExcelProperty(value = "购买方银行账号" ,index = 6)
    @ColumnWidth(25)
    private String purchaserBankAccount;

    /**
     * 购买方地址
     */
    @ExcelProperty(value = "购买方地址" ,index = 7)
    @ColumnWidth(25)
    private String purchaserAddress;

    /**
     * 购买方电话
     */
    @ExcelProperty(value = "购买方电话" ,index = 8)
    @ColumnWidth(25)
    private String purchaserTel;

    /**
     * 销售方纳税号
     */
    @ExcelProperty(value = "销售方纳税号" ,index = 9)
    @ColumnWidth(25)
    private String sellerTaxNo;

    /**
     * 销售方名称
     */
    @ExcelProperty(value = "销售方名称" ,index = 10)
    @ColumnWidth(25)
    private String sellerName;

    /**
     * 销售方开户行名称
     */
    @ExcelProperty(value = "销售方开户行名称" ,index = 11)
    @ColumnWidth(25)
    private String sellerBankName;

    /**
     * 销售方银行账号
     */
    @ExcelProperty(value = "销售方银行账号" ,index = 12)
    @ColumnWidth(25)
    private String sellerBankAccount;

    /**
     * 销售方地址
     */
    @ExcelProperty(value = "销售方地址" ,index = 13)
    @ColumnWidth(25)
    private String sellerAddress;

    /**
     * 销售方电话
     */
    @ExcelProperty(value = "销售方电话" ,index = 14)
    @ColumnWidth(25)
    private String sellerTel;

    /**
     * 开票日期
     */
    @ExcelProperty(value = "开票日期" ,index = 15)
    @ColumnWidth(25)
    private String paperDrewDate;

    /**
     * 不含税金额
     */
    @ExcelProperty(value = "不含税金额" ,index = 16)
    @ColumnWidth(25)
    private String amountWithoutTax;

    /**
     * 税额
     */
    @ExcelProperty(value = "税额" ,index = 17)
    @ColumnWidth(25)
    private String taxAmount;

    /**
     * 含税金额
     */
    @ExcelProperty(value = "含税金额" ,index = 18)
    @ColumnWidth(25)
    private String amountWithTax;

    /**
     * 电子验签状态
     */
    @ExcelProperty(value = "电子验签状态" ,index = 19)
    @ColumnWidth(25)
    private String elStatus;

    /**
     * 认证状态
     */
    @ExcelProperty(value = "认证状态" ,index = 20)
    @ColumnWidth(25)
    private String authStatus;

}
