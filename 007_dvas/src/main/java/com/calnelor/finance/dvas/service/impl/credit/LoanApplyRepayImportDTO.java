/*
 * Row model for reading a loan repayment schedule spreadsheet with EasyExcel. Each field is bound
 * to a fixed column by its index, from 0 to 10. Every cell is kept as a raw String, so dates,
 * amounts and statuses are not parsed or checked here.
 */
package com.calnelor.finance.dvas.service.impl.credit;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString for all eleven fields.
 */
@Data
public class LoanApplyRepayImportDTO {

    @ExcelProperty(value = "贷款编号", index = 0)
    private String loanApplyNo;

    @ExcelProperty(value = "期数", index = 1)
    private String period;

    @ExcelProperty(value = "还款日", index = 2)
    private String repayDate;

    @ExcelProperty(value = "应还金额", index = 3)
    private String capitalAmt;

    @ExcelProperty(value = "还款状态", index = 4)
    private String repayStatus;

    @ExcelProperty(value = "应还本金", index = 5)
    private String playPrincipalAmt;

    @ExcelProperty(value = "应还利息", index = 6)
    private String interestAmt;

    @ExcelProperty(value = "实际还款日期", index = 7)
    private String actualRepayDate;

    @ExcelProperty(value = "实还金额", index = 8)
    private String repayAmt;

    @ExcelProperty(value = "实还本金", index = 9)
    private String actualPrincipalAmt;

    @ExcelProperty(value = "实还利息", index = 10)
    private String repayInterestAmt;
}
