package com.calnelor.finance.dvas.dto.abc;

import com.calnelor.finance.dvas.dto.MortgageDto;

/**
 * 资产信息 (the fields of {@link MortgageDto})
 */
public class MortgageResponse extends MortgageDto {
}
