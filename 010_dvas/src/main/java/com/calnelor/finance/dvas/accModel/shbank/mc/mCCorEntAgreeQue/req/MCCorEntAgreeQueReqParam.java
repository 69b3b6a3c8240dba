/*
 * Carries the request parameters for the corporate agreement query, extending ReqParam with six
 * fields that XStream writes under the aliased element names T24Id, IdentTp and so on. Every field
 * starts with a value: empty text for most, and enum-supplied codes for IdentTp and BusiModeId. A
 * freshly built request therefore marshals with all six elements present, unless a setter replaces
 * one with null, which XStream leaves out. Callers fill what they need through the setters before
 * marshalling. equals, hashCode and toString cover only the fields declared here.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.constant.shbank.IdentTpEnum;
import com.calnelor.finance.dvas.constant.shbank.MCCorEntAgreeQueBusiModeIdEnum;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;

/**
 * 对公签约信息查询 - req
 */

public class MCCorEntAgreeQueReqParam extends ReqParam {

    /**
     * 短信验证与密码验证签约须上送，否则不上送
     */
	@XStreamAlias("T24Id")
    private String t24Id = "";

    /**
     * （DATAC转码）1：统一信用代码，2：身份证，3：组织机构代码， 其他统一信用代码：（默认）
     */
    @XStreamAlias("IdentTp")
    private String identTp = IdentTpEnum.TAX_NO.getValue();

    /**
     * 金融机构代码
     */
    @XStreamAlias("OrgInstCd")
    private String orgInstCd = "";

    /**
     * (DATAC转码)，客户号与协议号需要二选一
     */
    @XStreamAlias("AgreementNo")
    private String agreementNo = "";

    /**
     * (DATAC转码)   101：央行贷款，102：普通，103：无担保，104：增强还款，105：流贷，106：周转，107：流贷（单位：额度总额低于客观标准的单位）
     */
    @XStreamAlias("BusiModeId")
    private String busiModeId = MCCorEntAgreeQueBusiModeIdEnum.A108.getValue();

    /**
     * 预留字段1，预留字段DATAC用于数据标识
     */
	@XStreamAlias("Remark_1")
	private String remark1 = "";

    public String getT24Id() {
        return t24Id;
    }

    /**
     * Starts as the value of IdentTpEnum.TAX_NO; the setter accepts any string, including null, so
     * other codes are not checked here.
     */
    public String getIdentTp() {
        return identTp;
    }

    public String getOrgInstCd() {
        return orgInstCd;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    /**
     * Starts as the code from MCCorEntAgreeQueBusiModeIdEnum.A108 unless a caller overrides it;
     * the setter takes any text, so membership in the enum is not enforced by this class.
     */
    public String getBusiModeId() {
        return busiModeId;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setT24Id(String t24Id) {
        this.t24Id = t24Id;
    }

    public void setIdentTp(String identTp) {
        this.identTp = identTp;
    }

    public void setOrgInstCd(String orgInstCd) {
        this.orgInstCd = orgInstCd;
    }

    /**
     * Stored without checks; keeping one of customer number and agreement number filled, as the
     * field comment asks, is left to the caller.
     */
    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setBusiModeId(String busiModeId) {
        this.busiModeId = busiModeId;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    /**
     * Compares only the six fields declared in this class, in declaration order, with null
     * matching only null. Fields inherited from ReqParam take no part, so two requests that differ
     * only in inherited values compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MCCorEntAgreeQueReqParam)) return false;
        final MCCorEntAgreeQueReqParam other = (MCCorEntAgreeQueReqParam) o;
        // Asks the other object whether it accepts this one, so a subclass overriding canEqual can
        // refuse a plain instance and keep equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$t24Id = this.getT24Id();
        final Object other$t24Id = other.getT24Id();
        if (this$t24Id == null ? other$t24Id != null : !this$t24Id.equals(other$t24Id)) return false;
        final Object this$identTp = this.getIdentTp();
        final Object other$identTp = other.getIdentTp();
        if (this$identTp == null ? other$identTp != null : !this$identTp.equals(other$identTp)) return false;
        final Object this$orgInstCd = this.getOrgInstCd();
        final Object other$orgInstCd = other.getOrgInstCd();
        if (this$orgInstCd == null ? other$orgInstCd != null : !this$orgInstCd.equals(other$orgInstCd)) return false;
        final Object this$agreementNo = this.getAgreementNo();
        final Object other$agreementNo = other.getAgreementNo();
        if (this$agreementNo == null ? other$agreementNo != null : !this$agreementNo.equals(other$agreementNo))
            return false;
        final Object this$busiModeId = this.getBusiModeId();
        final Object other$busiModeId = other.getBusiModeId();
        if (this$busiModeId == null ? other$busiModeId != null : !this$busiModeId.equals(other$busiModeId))
            return false;
        final Object this$remark1 = this.getRemark1();
        final Object other$remark1 = other.getRemark1();
        if (this$remark1 == null ? other$remark1 != null : !this$remark1.equals(other$remark1)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MCCorEntAgreeQueReqParam;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result*59 plus its hash, with 43 for null; if a setter puts null
        // into t24Id, the first step gives 1*59+43=102 instead of a value derived from the string,
        // and overflow in later steps wraps silently.
        final int PRIME = 59;
        int result = 1;
        final Object $t24Id = this.getT24Id();
        result = result * PRIME + ($t24Id == null ? 43 : $t24Id.hashCode());
        final Object $identTp = this.getIdentTp();
        result = result * PRIME + ($identTp == null ? 43 : $identTp.hashCode());
        final Object $orgInstCd = this.getOrgInstCd();
        result = result * PRIME + ($orgInstCd == null ? 43 : $orgInstCd.hashCode());
        final Object $agreementNo = this.getAgreementNo();
        result = result * PRIME + ($agreementNo == null ? 43 : $agreementNo.hashCode());
        final Object $busiModeId = this.getBusiModeId();
        result = result * PRIME + ($busiModeId == null ? 43 : $busiModeId.hashCode());
        final Object $remark1 = this.getRemark1();
        result = result * PRIME + ($remark1 == null ? 43 : $remark1.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all six values, including T24Id and the institution code, with null fields shown
        // as null; inherited ReqParam fields do not appear.
        return "MCCorEntAgreeQueReqParam(t24Id=" + this.getT24Id() + ", identTp=" + this.getIdentTp() + ", orgInstCd=" + this.getOrgInstCd() + ", agreementNo=" + this.getAgreementNo() + ", busiModeId=" + this.getBusiModeId() + ", remark1=" + this.getRemark1() + ")";
    }
}
