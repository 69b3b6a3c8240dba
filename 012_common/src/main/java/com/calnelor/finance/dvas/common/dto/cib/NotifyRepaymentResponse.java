/*
 * Lombok @Data holder for a repayment notification reply: the same four string fields as the
 * pre-approval reply but without an application number, every value kept as unparsed text.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

@Data
public class NotifyRepaymentResponse {

	@ApiParam(name = "code")
	@ApiModelProperty("交易受理状态:正常受理：0 其它值为异常")
	private String code;

	@ApiParam(name = "msg")
	@ApiModelProperty("响应说明")
	private String msg;

	@ApiParam(name = "date")
	@ApiModelProperty("响应时间 格式yyyyMMddhhmmss")
	private String date;

	@ApiParam(name = "serialNo")
	@ApiModelProperty("请求流水号")
	private String serialNo;
}
