/*
 * Request model that adds operator, bank, account and dynamic verification code fields to the base
 * request fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBindCard.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Lombok all-args constructor takes only these fields, in order: operatorId, acctBank,
 * account, dynamicCode.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class C19UpdateBindCardReq extends AccBaseRequestModel{
	private String operatorId;// 经办人员附加ID
	private String acctBank;// 开户银行
	private String account;// 账号
	private String dynamicCode;// 动态验证码
}
