package com.calnelor.finance.dvas.accModel.qcc.eCIEmployee;

import lombok.Data;

/**
 * 主要人员
 */
@Data
public class ECIEmployeeResponseData {

    /** KeyNo */
    private String keyNo;

    /** 姓名 */
    private String name;

    /** 职务 */
    private String job;

}
