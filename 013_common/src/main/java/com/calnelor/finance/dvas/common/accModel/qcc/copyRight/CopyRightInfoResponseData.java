package com.calnelor.finance.dvas.common.accModel.qcc.copyRight;

import lombok.Data;

import java.util.List;

/**
 * 企业著作权信息
 */
@Data
public class CopyRightInfoResponseData {

    private String name;

    private List<CopyRightDTO> copyRightList;
}
