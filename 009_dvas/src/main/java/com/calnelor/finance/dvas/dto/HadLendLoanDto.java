/*
 * Serializable wrapper that holds a list of per-product loan entries; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HadLendLoanDto implements Serializable {

    private static final long serialVersionUID = 6606718056899488904L;

    private List<HadLendProductInfo> productInfo;

}
