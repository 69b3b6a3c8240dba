/*
 * Describes the reply to a formal credit limit notification in six fields, each documented for
 * Swagger through @ApiParam and @ApiModelProperty. The accessors are written by hand, so Lombok's
 * @Data generates only equals, hashCode, toString and a no-argument constructor.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.util.List;

@Data
public class NotifyFormalCreditLimitResponse {
	
	/**
	 * By its annotation, only the string "0" means the request was accepted normally, and any
	 * other value means an error.
	 */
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
    
	@ApiParam(name = "accessApprovalCode")
	@ApiModelProperty("正式审批")
    private String accessApprovalCode;
   
	/**
	 * The annotation lists four labels, so entries are told apart by their position in the list
	 * rather than by a key.
	 */
	@ApiParam(name = "extField")
	@ApiModelProperty("拓展字符串：[ \"补充字段\", \"备注\", \"拓展1\", \"拓展2\"]")
    private List<String> extField;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getDate() {
		return date;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getAccessApprovalCode() {
		return accessApprovalCode;
	}

	public List<String> getExtField() {
		return extField;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setAccessApprovalCode(String accessApprovalCode) {
		this.accessApprovalCode = accessApprovalCode;
	}

	/**
	 * The list reference is stored as given, without a copy.
	 */
	public void setExtField(List<String> extField) {
		this.extField = extField;
	}
	
	
}
