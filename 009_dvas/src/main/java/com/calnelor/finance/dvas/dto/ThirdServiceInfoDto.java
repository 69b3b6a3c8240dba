/*
 * Wraps a single infoId string in a Serializable bean whose equality, hash and string form depend
 * only on that field.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;

public class ThirdServiceInfoDto implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization streams readable across recompiles as long
	 * as this value stays unchanged.
	 */
	private static final long serialVersionUID = 540432905441208565L;
	private String infoId;

	public String getInfoId() {
		return this.infoId;
	}

	public void setInfoId(final String infoId) {
		this.infoId = infoId;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof ThirdServiceInfoDto)) return false;
		final ThirdServiceInfoDto other = (ThirdServiceInfoDto) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$infoId = this.getInfoId();
		final Object other$infoId = other.getInfoId();
		if (this$infoId == null ? other$infoId != null : !this$infoId.equals(other$infoId)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof ThirdServiceInfoDto;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $infoId = this.getInfoId();
		// A null infoId hashes to 1*59+43 = 102. Otherwise the result is 59 plus the string's
		// hash, so equal ids give equal hashes.
		result = result * PRIME + ($infoId == null ? 43 : $infoId.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "ThirdServiceInfoDto(infoId=" + this.getInfoId() + ")";
	}
}
