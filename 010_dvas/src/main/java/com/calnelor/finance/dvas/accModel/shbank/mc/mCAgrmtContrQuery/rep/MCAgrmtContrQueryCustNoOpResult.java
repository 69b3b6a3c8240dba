/*
 * Holds one customer-number record from the contract-query reply, with XStream binding each named
 * XML element to a String field.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class MCAgrmtContrQueryCustNoOpResult {

    @XStreamAlias("AgreementNo2")
    private String agreementNo2;
    @XStreamAlias("CustNo")
    private String custNo;
    @XStreamAlias("CurType")
    private String curType;
    @XStreamAlias("SndStlBkno")
    private String sndStlBkno;
    @XStreamAlias("StlAcName")
    private String stlAcName;
    /**
     * The XStream alias, not the field name, decides which element fills this field.
     */
    @XStreamAlias("Uasge")
    private String uasge;
}
