/*
 * Carries the filters for a paged listing of claim audits, namely core enterprise tenant,
 * supplier, asset number and audit status, together with the page number and page size; Lombok
 * generates accessors, equality and toString.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiParam;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class AuditAbcParamDto  implements Serializable{

	private static final long serialVersionUID = 6637285367007565384L;

	@ApiParam(name = "tenantRecordId", value = "核心企业租户id")
	private String tenantRecordId;

	@ApiParam(name = "companyRecordId", value = "供应商id")
	private String companyRecordId;

	@ApiParam(name = "assertNo", value = "资产编号")
	private String assertNo;

	@ApiParam(name = "status", value = "债权审核状态")
	private Integer status;

	/**
	 * Paging starts at page 1 with ten rows per page, because the initializers set these on each
	 * newly built instance, so a request that omits them still gets a first page.
	 */
	@ApiParam(name = "current", value = "当前页", defaultValue = "1")
	private Integer current = 1;

	@ApiParam(name = "size", value = "页大小", defaultValue = "10")
	private Integer size = 10;
}
