/*
 * Lombok pair of keyNo and name, nested in a branch record.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch;

import lombok.Data;

/**
 * 分支机构负责人
 */
@Data
public class OperInfo {

    private String keyNo;

    private String name;
}
