/*
 * Carries a batch of record ids, the status to set on them, and a failure cause.
 */
package com.calnelor.finance.dvas.api.mortgage;

import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import lombok.Data;

import java.util.List;

/**
 * 债权审批请求
 */
@Data
public class MortgageApproveRequest {

    private List<Long> recordIdList;

    private MortgageStatusEnum mortgageStatusEnum;

    private String failCause;
}
