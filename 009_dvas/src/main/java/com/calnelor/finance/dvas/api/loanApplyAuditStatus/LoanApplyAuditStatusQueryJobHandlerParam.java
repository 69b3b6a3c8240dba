/*
 * Holds a single loan record id; as a primitive long, unset means zero.
 */
package com.calnelor.finance.dvas.api.loanApplyAuditStatus;

import lombok.Data;

@Data
public class LoanApplyAuditStatusQueryJobHandlerParam {

    private long loan_record_id;
}
