/*
 * Pairs a company name with its ICPInfoDTO list, held in ipcList.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.icp;

import lombok.Data;

import java.util.List;

/**
 * 企业专利信息
 */
@Data
public class ICPInfoResponseData {

    private String name;

    private List<ICPInfoDTO> ipcList;
}
