/*
 * Defines one row of an Excel export of loan lending results, written with EasyExcel. Each field's
 * annotations fix its column header, position (index 0 to 14) and width, and Lombok generates the
 * accessors the writer reads. Every value is a String, so callers must format amounts, dates and
 * codes before filling a row.
 */
package com.calnelor.finance.dvas.service.impl.credit;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.alibaba.excel.annotation.write.style.HeadRowHeight;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@HeadRowHeight(20)
public class LoanApplyLendingExportDTO {
    /**
     * The index, not the field order, places each column; indexes here run 0 to 14 and must stay
     * unique.
     */
    @ApiModelProperty(value = "贷款编号")
    @ExcelProperty(value = "贷款编号", index = 0)
    @ColumnWidth(value = 20)
    private String loanApplyNo;
    @ApiModelProperty(value = "公司名称")
    @ExcelProperty(value = "公司名称", index = 1)
    @ColumnWidth(value = 25)
    private String companyName;
    @ApiModelProperty(value = "税号")
    @ExcelProperty(value = "客户税号", index = 2)
    @ColumnWidth(value = 20)
    private String taxNum;
    @ApiModelProperty(value = "产品名称")
    @ExcelProperty(value = "产品名称", index = 3)
    @ColumnWidth(value = 20)
    private String productName;
    @ApiModelProperty(value = "贷款类型")
    @ExcelProperty(value = "贷款类型", index = 4)
    @ColumnWidth(value = 20)
    private String creditType;
    @ApiModelProperty(value = "申请人姓名")
    @ExcelProperty(value = "申请人姓名", index = 5)
    @ColumnWidth(value = 20)
    private String proposerName;
    @ApiModelProperty(value = "申请手机号")
    @ExcelProperty(value = "申请手机号", index = 6)
    @ColumnWidth(value = 20)
    private String proposerPhone;
    /**
     * The code is written as held; the API description gives 1 for ID card and 2 for other.
     */
    @ApiModelProperty(value = "申请人证件类型:1-身份证；2-其他")
    @ExcelProperty(value = "申请人证件类型", index = 7)
    @ColumnWidth(value = 20)
    private String cardType;
    @ApiModelProperty(value = "申请人证件号码")
    @ExcelProperty(value = "申请人证件号码", index = 8)
    @ColumnWidth(value = 20)
    private String cardNo;
    /**
     * The column header itself explains the codes: 1 means lending succeeded and 2 means it
     * failed.
     */
    @ApiModelProperty(value = "申请人证件号码")
    @ExcelProperty(value = "1：放款成功 2：放款失败", index = 9)
    @ColumnWidth(value = 20)
    private String lendingStatus;
    @ApiModelProperty(value = "拒绝原因")
    @ExcelProperty(value = "拒绝原因", index = 10)
    @ColumnWidth(value = 20)
    private String reason;
    /**
     * Being a String, the cell shows whatever formatting the caller supplied rather than a numeric
     * value.
     */
    @ApiModelProperty(value = "放款金额（本金）")
    @ExcelProperty(value = "放款金额", index = 11)
    @ColumnWidth(value = 20)
    private String amount;
    @ApiModelProperty(value = "放款日期")
    @ExcelProperty(value = "放款日期", index = 12)
    @ColumnWidth(value = 20)
    private String startDate;
    /**
     * Only the annual rate is stored; by the described formula, 3.6 over 100 days gives
     * 3.6*100/360 = 1.0.
     */
    @ApiModelProperty(value = "融资利率----（年化利率）-必须按我行公式校验是否计算正确。公式：融资利率*融资天数/360    Y,融资利率(年化%)")
    @ExcelProperty(value = "贷款利率(年化率)", index = 13)
    @ColumnWidth(value = 20)
    private String execRate;
    @ApiModelProperty(value = "还款方式,等额本息,等额本金，先息后本")
    @ExcelProperty(value = "还款方式", index = 14)
    @ColumnWidth(value = 20)
    private String repayWay;
}
