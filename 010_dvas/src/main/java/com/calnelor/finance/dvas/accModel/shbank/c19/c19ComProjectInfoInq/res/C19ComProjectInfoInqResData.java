/*
 * Holds one project record from the project inquiry response, with its contract status kept as
 * text.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComProjectInfoInq.res;

import lombok.Data;

@Data
public class C19ComProjectInfoInqResData {
	/** 项目编号  */
	private String projectCode;
	/** 项目名称  */
	private String projectName;
	/** 合同状态  */
	private String contractStatus;
}
