/*
 * One order inside the request, giving the company, organization and amount, with package lines
 * that each name a package and quantity.
 */
package com.calnelor.finance.dvas.api.xplat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class OrderVo implements Serializable {

	private static final long serialVersionUID = -6445080741788817902L;

	private String companyName;
	private Long companyRecordId;
	private BigDecimal orderAmount;
	// 下单路径
	private Integer orderRoute = 1;
	// 订单类型
	private Integer orderType = 0;
	/**
	 * Unlike the route and type defaults of 1 and 0, packageOrderVos has no initializer and stays
	 * null until set.
	 */
	private Long orgRecordId;
	//包档案和数量
	private List<PackageOrderVo> packageOrderVos;

}
