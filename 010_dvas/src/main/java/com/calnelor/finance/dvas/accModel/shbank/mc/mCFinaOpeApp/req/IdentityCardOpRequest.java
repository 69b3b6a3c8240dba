/*
 * XStream-mapped identity document fields, serialized under the opRequest root alias that
 * CompanyOpRequest also uses.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRequest")
public class IdentityCardOpRequest {

    /**
     * Empty-string defaults make unset fields serialize as empty elements rather than being left
     * out.
     */
    @XStreamAlias("ECIFCstNo1")
    private String eCIFCstNo1 = "";

    @XStreamAlias("IdentTp")
    private String identTp = "";

    @XStreamAlias("OrgInstCd")
    private String orgInstCd = "";

    @XStreamAlias("IdentIssuDt")
    private String identIssuDt = "";

    @XStreamAlias("ExprtnDt")
    private String exprtnDt = "";


}
