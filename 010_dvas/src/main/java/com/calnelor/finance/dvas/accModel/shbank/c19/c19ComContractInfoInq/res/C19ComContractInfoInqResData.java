/*
 * Holds one contract record from the contract inquiry response, with creation and activation times
 * kept as plain strings and accessors generated by @Data.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComContractInfoInq.res;

import lombok.Data;

@Data
public class C19ComContractInfoInqResData {
	/** 项目编号  */
	private String projectCode;
	/** 合同编号  */
	private String contractNo;
	/** 合同名称  */
	private String contractName;
	/** 合同状态  */
	private String contractStatus;
	/** 生成日期  */
	private String createTime;
	/** 激活时间  */
	private String activeTime;
}
