/*
 * Holds the financing operation application request as XStream-mapped fields on the shared
 * ReqParam base, and Lombok generates the accessors. Scalar fields default to empty strings rather
 * than null.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

import java.util.List;

@Data
public class MCFinaOpeAppReqParam extends ReqParam {
    @XStreamAlias("BtchNo")
    private String btchNo ="";              //批次号

    @XStreamAlias("AgrmNo")
    private String agrmNo ="";              //协议编号

    @XStreamAlias("BusAppNo")
    private String busAppNo ="";            //业务申请编号

    @XStreamAlias("BizMode")
    private String bizMode ="";             //业务模式

    @XStreamAlias("ProductTp")
    private String productTp ="";           //产品类型

    /**
     * All three lists share the opReqSet element name, and XStream leaves out any list that is
     * null when it writes the object.
     */
    @XStreamAlias("opReqSet")
    private List<CompanyOpRequest> companyOpReqSet;

    @XStreamAlias("opReqSet")
    private List<IdentityCardOpRequest> identityCardOpReqSet;

    @XStreamAlias("opReqSet")
    private List<AccountOpRequest> accountOpReqSet;
}
