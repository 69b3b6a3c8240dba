/*
 * Maps one row of a loan lending spreadsheet to text fields through EasyExcel. Each field is bound
 * to a fixed column index and a Chinese header, and has a column width of 20 that applies when the
 * sheet is written. Lombok's @Data supplies the accessors.
 */
package com.calnelor.finance.dvas.service.impl.credit;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

@Data
public class LoanApplyLendingImportDTO {
	/**
	 * Columns are matched by index, so changing an index value changes which cell the field is
	 * bound to; index 0 is the loan number.
	 */
	@ExcelProperty(value = "贷款编号", index = 0)
	@ColumnWidth(20)
	private String loanApplyNo;
	@ExcelProperty(value = "客户名称", index = 1)
	@ColumnWidth(20)
	private String companyName;
	@ExcelProperty(value = "客户税号", index = 2)
	@ColumnWidth(20)
	private String taxNum;
	@ExcelProperty(value = "产品名称", index = 3)
	@ColumnWidth(20)
	private String productName;
	@ExcelProperty(value = "贷款类型", index = 4)
	@ColumnWidth(20)
	private String creditType;
	@ExcelProperty(value = "申请人姓名", index = 5)
	@ColumnWidth(20)
	private String proposerName;
	@ExcelProperty(value = "申请手机号", index = 6)
	@ColumnWidth(20)
	private String proposerPhone;
	@ExcelProperty(value = "申请人证件类型", index = 7)
	@ColumnWidth(20)
	private String cardType;
	@ExcelProperty(value = "申请人证件号码", index = 8)
	@ColumnWidth(20)
	private String cardNo;
	@ExcelProperty(value = "放款状态", index = 9)
	@ColumnWidth(20)
	private String lendingStatus;
	@ExcelProperty(value = "拒绝原因", index = 10)
	@ColumnWidth(20)
	private String reason;
	/**
	 * The amount stays as text, so whatever number or currency format the cell holds must be
	 * parsed elsewhere.
	 */
	@ExcelProperty(value = "放款金额(￥)", index = 11)
	@ColumnWidth(20)
	private String amount;
	/**
	 * The lending date is also plain text, with no date format applied here.
	 */
	@ExcelProperty(value = "放款日期", index = 12)
	@ColumnWidth(20)
	private String startDate;
	@ExcelProperty(value = "贷款利率(年化率)", index = 13)
	@ColumnWidth(20)
	private String execRate;
	@ExcelProperty(value = "还款方式", index = 14)
	@ColumnWidth(20)
	private String repayWay;
	/**
	 * Column 15 carries the reason an import row failed, in the same row type as the data.
	 */
	@ExcelProperty(value = "导入失败原因", index = 15)
	@ColumnWidth(20)
	private String importError;
}
