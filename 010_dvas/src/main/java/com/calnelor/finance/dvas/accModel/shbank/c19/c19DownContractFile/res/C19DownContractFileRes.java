/*
 * Response model for a contract-file download, binding the base response's data type to String.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19DownContractFile.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality ignores inherited fields, and this class declares none of its own.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class C19DownContractFileRes extends AccBaseResponseModel<String> {
}
