/*
 * Wraps a single EquityThroughResponseData as the payload of the shared result model; it declares
 * no fields and only overrides equality, hashing and text output.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.equityThrough;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;

/**
 * 公司股权穿透
 */
public class EquityThroughResponse extends QccResultBaseModel<EquityThroughResponseData>{

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof EquityThroughResponse)) return false;
		final EquityThroughResponse other = (EquityThroughResponse) o;
		if (!other.canEqual((Object) this)) return false;
		return true;
	}

	@Override
	protected boolean canEqual(final Object other) {
		return other instanceof EquityThroughResponse;
	}

	/**
	 * Constant 1, consistent with equals accepting any two instances of this type.
	 */
	@Override
	public int hashCode() {
		final int result = 1;
		return result;
	}

	@Override
	public String toString() {
		return "EquityThroughResponse()";
	}
}
