/*
 * Holds one approval record from the bank's XML reply: XStream fills each field from the child
 * element of opResult named by its alias. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class MCCorEntAgreeQueApproveOpResult {

    /**
     * Each alias is the exact element name XStream matches. Renaming the Java field keeps the
     * mapping, but changing an alias changes which element fills the field.
     */
    @XStreamAlias("CreditRef") private String creditRef ;
    @XStreamAlias("ApproveId") private String approveId ;
    @XStreamAlias("BusiModeId") private String busiModeId ;
    @XStreamAlias("BusiMode") private String busiMode ;
    @XStreamAlias("ProType") private String proType;
    @XStreamAlias("CntrStat") private String   cntrStat ;
    /**
     * Amounts, currency and limit start and end values stay raw strings, so callers must do any
     * numeric or date conversion.
     */
    @XStreamAlias("LimitAmt") private String   limitAmt ;
    @XStreamAlias("LimitCcy") private String       limitCcy;
    @XStreamAlias("LimitStart") private String   limitStart  ;
    @XStreamAlias("LimitEnd") private String        limitEnd ;
    @XStreamAlias("LoanBal") private String    loanBal  ;
    @XStreamAlias("LoanBalAmt") private String loanBalAmt ;
    @XStreamAlias("LoanOuts") private String loanOuts ;
    @XStreamAlias("LoanAmt") private String loanAmt;
    @XStreamAlias("OpLoanRt") private String opLoanRt;
    @XStreamAlias("MaxPayTenor") private String maxPayTenor ;
    @XStreamAlias("MaxGracePeriod") private String maxGracePeriod ;
    @XStreamAlias("IsAutoPay") private String isAutoPay ;
    /**
     * The underscores make Lombok generate accessors such as getRemark_1.
     */
    @XStreamAlias("Remark_1") private String remark_1 ;
    @XStreamAlias("Remark_2") private String remark_2 ;
    @XStreamAlias("Remark_3") private String remark_3 ;
}
