/*
 * Payload with two string fields, amount and effective time, both held as text rather than numeric
 * or date types.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBindCard.res;

import lombok.Data;

@Data
public class C19UpdateBindCardResData {
	
	/**
	 * TODO 确定字段类型
	 */
	private String amount; // 原充值金额
	private String actiDeadline; // 生效时间
}
