/*
 * Describes one row of a loan repayment schedule sheet for EasyExcel: eight text columns in fixed
 * index order, from period number through actually repaid principal.
 */
package com.calnelor.finance.dvas.service.impl.credit;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

@Data
public class LoanApplyRepayExportDTO {
	/**
	 * At width 10, the period column is narrower than the others, which are 20.
	 */
	@ExcelProperty(value = "期数", index = 0)
	@ColumnWidth(10)
	private String period;
	@ExcelProperty(value = "还款日", index = 1)
	@ColumnWidth(20)
	private String repayDate;
	@ExcelProperty(value = "应还金额", index = 2)
	@ColumnWidth(20)
	private String capitalAmt;
	@ExcelProperty(value = "还款状态", index = 3)
	@ColumnWidth(20)
	private String repayStatus;
	/**
	 * Only the header text, principal due, appears in the sheet, not the field name.
	 */
	@ExcelProperty(value = "应还本金", index = 4)
	@ColumnWidth(20)
	private String playPrincipalAmt;
	@ExcelProperty(value = "应还利息", index = 5)
	@ColumnWidth(20)
	private String interestAmt;
	@ExcelProperty(value = "实还金额", index = 6)
	@ColumnWidth(20)
	private String repayAmt;
	@ExcelProperty(value = "实还本金", index = 7)
	@ColumnWidth(20)
	private String actualPrincipalAmt;
}
