/*
 * Lombok pair of keyNo and name for one side of a change.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIChange;

import lombok.Data;

/**
 * 变更前后的企业或人员
 */
@Data
public class ECIChangeInfo {

    private String keyNo;

    private String name;
}
