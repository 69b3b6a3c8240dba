/*
 * Lombok holder pairing a company name with its list of TMInfoDTO records.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.tm;

import lombok.Data;

import java.util.List;

/**
 * 企业商标信息
 */
@Data
public class TMInfoResponseData {

    private String name;

    private List<TMInfoDTO> tmList;
}
