/*
 * Holds the opRep body of the loan-result query reply, filled by XStream through element aliases
 * that are case-sensitive. Here serialNo, retCode and errMsg are lower camel case, while Stat and
 * LoanNo begin with a capital letter. Lombok's @Data generates no getter or setter where one is
 * already written out.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@XStreamAlias("opRep")
@Data
public class QryLoanApplyResOpRep {
    /**
     * 内部流水号
     */
    @XStreamAlias("serialNo")
    private String serialNo;
    /**
     * 错误代码
     */
    @XStreamAlias("retCode")
    private String retCode;

    /**
     * 错误消息
     */
    @XStreamAlias("errMsg")
    private String errMsg;

    /**
     * 审核结果 1.录入 （用不到） 2.等待核心企业审核（用不到） 3.生效（放款成功） 4.结束（放款成功且已结清） 5.可疑（需要人工介入操作） 0.失败（放款失败） 11.业务已受理（处理中）
     */
    @XStreamAlias("Stat")
    private String stat;
    /**
     * 账务流水号
     */
    @XStreamAlias("LoanNo")
    private String loanNo;

    public String getSerialNo() {
        return serialNo;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns the raw status string, whose values match the state codes of LoanApplyResultEnum.
     * For example, "3" means the loan took effect and "4" means it was paid out and settled.
     */
    public String getStat() {
        return stat;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setSerialNo(final String serialNo) {
        this.serialNo = serialNo;
    }

    public void setRetCode(final String retCode) {
        this.retCode = retCode;
    }

    public void setErrMsg(final String errMsg) {
        this.errMsg = errMsg;
    }

    public void setStat(final String stat) {
        this.stat = stat;
    }

    public void setLoanNo(final String loanNo) {
        this.loanNo = loanNo;
    }
}
