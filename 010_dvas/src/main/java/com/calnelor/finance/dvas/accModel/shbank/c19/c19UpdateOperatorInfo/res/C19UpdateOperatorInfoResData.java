/*
 * Payload with the same two string fields as the bind-card update data: amount and effective time.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateOperatorInfo.res;

import lombok.Data;

@Data
public class C19UpdateOperatorInfoResData {
	
	/**
	 * TODO 确定字段类型
	 */
	private String amount; // 原充值金额
	private String actiDeadline; // 生效时间
}
