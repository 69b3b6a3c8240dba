package com.calnelor.finance.dvas.accModel.qcc.eCIBranch;

import lombok.Data;

/**
 * 分支机构负责人
 */
@Data
public class OperInfo {

    /** KeyNo */
    private String keyNo;

    /** 姓名 */
    private String name;

}
