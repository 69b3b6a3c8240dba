/*
 * Wraps a list of ECIPartnerReponseData shareholder records in the shared result model; it
 * declares no fields of its own and only overrides equality, hashing and text output.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;

import java.util.List;

/**
 * 公司股东信息
 */
public class ECIPartnerReponse extends QccResultBaseModel<List<ECIPartnerReponseData>>{
	


	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof ECIPartnerReponse)) return false;
		final ECIPartnerReponse other = (ECIPartnerReponse) o;
		if (!other.canEqual((Object) this)) return false;
		return true;
	}

	@Override
	protected boolean canEqual(final Object other) {
		return other instanceof ECIPartnerReponse;
	}

	/**
	 * Returns the constant 1, which stays consistent with equals accepting any two instances of
	 * this type.
	 */
	@Override
	public int hashCode() {
		final int result = 1;
		return result;
	}

	@Override
	public String toString() {
		return "ECIPartnerReponse()";
	}
}
