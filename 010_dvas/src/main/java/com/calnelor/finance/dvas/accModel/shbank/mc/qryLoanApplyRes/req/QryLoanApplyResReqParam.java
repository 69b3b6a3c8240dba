/*
 * Request parameters for the loan-result query. This class adds the channel loan application
 * number, written as the ChannelLoanNo element, to the fields it inherits from ReqParam.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

@Data
public class QryLoanApplyResReqParam extends ReqParam {

    /**
     * 渠道放款申请流水
     */
    @XStreamAlias(value = "ChannelLoanNo")
    private String channelLoanNo = "";

    public String getChannelLoanNo() {
        return channelLoanNo;
    }

    /**
     * The field starts as an empty string rather than null; passing null here replaces that
     * default.
     */
    public void setChannelLoanNo(final String channelLoanNo) {
        this.channelLoanNo = channelLoanNo;
    }


}
