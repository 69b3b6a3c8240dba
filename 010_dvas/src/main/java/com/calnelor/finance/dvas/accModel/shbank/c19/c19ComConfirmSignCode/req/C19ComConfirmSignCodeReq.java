/*
 * Request to confirm a sign code, carrying the channel flow number, operator, project code and the
 * sign code itself on top of the base request fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComConfirmSignCode.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Constructor arguments follow field declaration order (channelFlowNo, operatorId, projectCode,
 * signCode) and exclude inherited fields.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class C19ComConfirmSignCodeReq extends AccBaseRequestModel {

    private String channelFlowNo;

    private String operatorId;

    private String projectCode;

    private String signCode;
}
