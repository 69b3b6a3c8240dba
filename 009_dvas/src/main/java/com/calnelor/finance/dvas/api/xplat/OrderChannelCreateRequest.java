/*
 * Request body for orders placed from outside the site, holding a list of orders plus a later-pay
 * flag.
 */
package com.calnelor.finance.dvas.api.xplat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class OrderChannelCreateRequest implements Serializable {

	private static final long serialVersionUID = -6055114882564159776L;

	/**
	 * Starts at 0 and orders starts empty, so neither is null until a setter assigns null.
	 */
	private Integer laterPay = 0;

	// 站外下单
	private List<OrderVo> orders = new ArrayList<>();
}
