/*
 * One branch: keyNo, name, status and its OperInfo, stored as received.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch;

import lombok.Data;

/**
 * 分支机构 返参
 */
@Data
public class ECIBranchResponseData {

    private String keyNo;

    private String name;

    private String status;

    private OperInfo operInfo;
}
