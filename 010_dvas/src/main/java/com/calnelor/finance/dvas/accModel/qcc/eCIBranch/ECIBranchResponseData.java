package com.calnelor.finance.dvas.accModel.qcc.eCIBranch;

import lombok.Data;

/**
 * 分支机构
 */
@Data
public class ECIBranchResponseData {

    /** KeyNo */
    private String keyNo;

    /** 名称 */
    private String name;

    /** 负责人 */
    private OperInfo operInfo;

    /** 状态 */
    private String status;

}
