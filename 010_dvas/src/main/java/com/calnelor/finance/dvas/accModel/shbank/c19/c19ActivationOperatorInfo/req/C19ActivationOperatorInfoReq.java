/*
 * Request for activation operator info, adding an operator ID to the shared base request fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationOperatorInfo.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes only operatorId, and inherited base fields are not among its
 * arguments.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class C19ActivationOperatorInfoReq extends AccBaseRequestModel {

    private String operatorId;
}
