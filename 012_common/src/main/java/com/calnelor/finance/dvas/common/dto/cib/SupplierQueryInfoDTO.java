package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

import java.util.List;

/**
 * 额度查询
 */
@Data
public class SupplierQueryInfoDTO {

    /**
     * 可用额度到期日
     */
    private String availableExposureDate;

    /**
     * 核心企业证件号码
     */
    private String coreCorpCertNo;

    /**
     * 证件号码
     */
    private String certNo;

    /**
     * 扩展字段
     */
    private List<String> extField;
}
