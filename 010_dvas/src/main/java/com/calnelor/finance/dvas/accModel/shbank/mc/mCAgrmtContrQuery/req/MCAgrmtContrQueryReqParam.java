/*
 * Carries the query keys for an agreement contract request, adding four XStream-aliased elements
 * to those inherited from ReqParam.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.constant.shbank.MCAgrmtContrQueryBusiModeIdEnum;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

@Data
public class MCAgrmtContrQueryReqParam extends ReqParam {


    /**
     * Each key starts as an empty string rather than null, so when XStream serializes the request,
     * an unset key becomes an empty element instead of being left out.
     */
    @XStreamAlias("T24Id") // 1.	核心系统ID
    private String t24Id = "";

    @XStreamAlias("AgreementNo") // 2.	渠道系统唯一编号
    private String agreementNo = "";

    @XStreamAlias("CreditRef") // 3.	授信编号
    private String creditRef = "";

    @XStreamAlias("BusiModeId") // 4.	业务模式ID，默认为税号模式
    private String busiModeId = MCAgrmtContrQueryBusiModeIdEnum.TAX_NO.getValue();

}
