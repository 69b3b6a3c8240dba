/*
 * Request model for signing a contract, adding a channel flow number, an operator ID and a
 * contract number to the inherited request fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComSignContract.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class C19ComSignContractReq extends AccBaseRequestModel {
	/** 渠道流水号 */
	private String channelFlowNo;
	/** 操作用户ID */
	private String operatorId;
	/** 合同编号 */
	private String contractNo;
}
