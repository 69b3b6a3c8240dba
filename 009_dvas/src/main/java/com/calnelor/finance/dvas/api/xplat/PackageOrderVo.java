/*
 * One package line of an order, naming the package, how many to buy and the serving organization.
 */
package com.calnelor.finance.dvas.api.xplat;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class PackageOrderVo implements Serializable{
	private static final long serialVersionUID = 3637410662517854879L;
	/**
	 * A company id held by the line itself, separate from the field on OrderVo.
	 */
	private Long companyRecordId;
	private Long packageRecordId;// 套餐档案
	private Integer quantity;// 购买的数量
	private Long serviceOrgRecordId;// 服务组织档案
	
}
