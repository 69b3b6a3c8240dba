/*
 * Response model for the audit-status call, extending the base response without a type argument.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19FixAuditStatInfo.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality skips the inherited fields of the base response.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class C19FixAuditStatInfoRes extends AccBaseResponseModel {
}
