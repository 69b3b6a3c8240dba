/*
 * Request parameters for the loan application query, adding a ChannelLoanNo element to the
 * inherited ReqParam fields.
 */
package com.calnelor.finance.dvas.model.qryLoanApplyRes.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.model.base.req.ReqParam;
import lombok.Data;

/**
 * @name: QryLoanApplyResReqParam
 */
@Data
public class QryLoanApplyResReqParam extends ReqParam {

    /**
     * Defaults to an empty string, so the field is never null before it is set.
     */
    @XStreamAlias("ChannelLoanNo")
    private String channelLoanNo = "";
}
