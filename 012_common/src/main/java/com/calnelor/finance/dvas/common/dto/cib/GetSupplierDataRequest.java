/*
 * Names a core enterprise and one supplier by their taxpayer numbers.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

@Data
public class GetSupplierDataRequest {

	/**
	 * 核心企业纳税人编号
	 */
    private String coreCorpNo;
    
    /**
     * 供应商纳税人编号
     */
    private String supplierCorpNo;
    
}
