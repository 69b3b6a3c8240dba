/*
 * Maps one failed item of the response, an opResult element holding the seller code and its
 * failure reason.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class MCTaBkPusReqExFailOpResult {

    /** 卖方代码*/
    @XStreamAlias("SellerCode")
    private String sellerCode;

    /** 失败原因*/
    @XStreamAlias("FailReason")
    private String failReason;

}
