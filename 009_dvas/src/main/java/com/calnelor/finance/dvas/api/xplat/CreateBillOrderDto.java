/*
 * Carries one invoicing order: company name and record, business organization, the chosen package
 * with its purchase quantity, and the serving organization, with Lombok generating accessors,
 * equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.api.xplat;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 开票下单实体
 */
@NoArgsConstructor
@Data
public class CreateBillOrderDto implements Serializable {

	private static final long serialVersionUID = -414396045207390236L;
	// 公司名称
	private String companyName;
	// 公司档案
	private Long companyRecordId;
	// 业务组织档案
	private Long orgRecordId;
	// 套餐档案
	private Long packageRecordId;
	// 购买的数量
	private Integer quantity;
	// 服务组织档案
	private Long serviceOrgRecordId;
}
