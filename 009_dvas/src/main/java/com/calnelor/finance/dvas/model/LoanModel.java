package com.calnelor.finance.dvas.model;

import com.calnelor.finance.dvas.dto.LoanDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 融资记录: the fields of {@link LoanDto} and the product code
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LoanModel extends LoanDto {

    private String productCode;
}
