/*
 * Response model for the contract-signing call, adding a flow number to the fields of the shared
 * base response.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComSignContract.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class C19ComSignContractRes extends AccBaseResponseModel {
    /**流水号*/
    private String flowNo;
}
