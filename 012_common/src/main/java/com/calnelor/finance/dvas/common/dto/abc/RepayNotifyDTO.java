/*
 * Mutable carrier for one repayment notice: identifying codes and application numbers, paid and
 * remaining amounts, repayment and due dates, and a status held in attribute1. Every field is a
 * String written through a setter and read back through a getter, with no parsing or validation
 * anywhere in the class. equals, hashCode and toString all walk the same eleven fields in
 * declaration order, always through the getters. Two instances are therefore equal only when every
 * field matches as text.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiParam;

@ApiModel(value = "MortgageStatusAmountDto", description = "核心企业债权状态数量")
public class RepayNotifyDTO {

    @ApiParam(name = "产品编码")
    private String productId;

    @ApiParam(name = "商圈编码")
    private String busiGroupCode;

    @ApiParam(name = "平台编码")
    private String sysCode;

    @ApiParam(name = "平台编码")
    private String businessNo;

    @ApiParam(name = "融资申请编号")
    private String outApplyNo;

    @ApiParam(name = "贷款申请编码")
    private String loanApplyNo;

    /**
     * Amounts are kept as text, so callers must parse them before doing arithmetic, and "100.00"
     * and "100" count as different values in equals and hashCode.
     */
    @ApiParam(name = "已还金额")
    private String paidAmt;

    /**
     * The date fields are plain Strings with no format enforced, so the same day written in two
     * formats makes two notices unequal.
     */
    @ApiParam(name = "还款日期")
    private String repayDate;

    @ApiParam(name = "到期日期")
    private String dueDate;

    @ApiParam(name = "未还款金额")
    private String remainAmt;

    /**
     * attribute1 takes any text; no set of allowed status values is enforced here.
     */
    @ApiParam(name = "还款状态")
    private String attribute1;

    /**
     * equals, hashCode and toString read fields through these getters, so a subclass that
     * overrides a getter changes all three.
     */
    public String getProductId() {
        return productId;
    }

    public String getBusiGroupCode() {
        return busiGroupCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getOutApplyNo() {
        return outApplyNo;
    }

    public String getLoanApplyNo() {
        return loanApplyNo;
    }

    public String getPaidAmt() {
        return paidAmt;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getRemainAmt() {
        return remainAmt;
    }

    public String getAttribute1() {
        return attribute1;
    }

    /**
     * Setters accept null and any text. Because the object is mutable, changing a field after
     * using it as a HashMap key or HashSet element changes its hashCode, and the entry can no
     * longer be found.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBusiGroupCode(String busiGroupCode) {
        this.busiGroupCode = busiGroupCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public void setOutApplyNo(String outApplyNo) {
        this.outApplyNo = outApplyNo;
    }

    public void setLoanApplyNo(String loanApplyNo) {
        this.loanApplyNo = loanApplyNo;
    }

    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setRemainAmt(String remainAmt) {
        this.remainAmt = remainAmt;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: an instance always equals itself without comparing any fields.
        if (o == this) return true;
        // The instanceof test returns false for null and for any unrelated type before the cast
        // below.
        if (!(o instanceof RepayNotifyDTO)) return false;
        final RepayNotifyDTO other = (RepayNotifyDTO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse comparison with this base class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$productId = this.getProductId();
        final Object other$productId = other.getProductId();
        // Null-safe comparison: two nulls match, null against non-null fails, and otherwise
        // String.equals decides. The same pattern repeats for each field below.
        if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId)) return false;
        final Object this$busiGroupCode = this.getBusiGroupCode();
        final Object other$busiGroupCode = other.getBusiGroupCode();
        if (this$busiGroupCode == null ? other$busiGroupCode != null : !this$busiGroupCode.equals(other$busiGroupCode))
            return false;
        final Object this$sysCode = this.getSysCode();
        final Object other$sysCode = other.getSysCode();
        if (this$sysCode == null ? other$sysCode != null : !this$sysCode.equals(other$sysCode)) return false;
        final Object this$businessNo = this.getBusinessNo();
        final Object other$businessNo = other.getBusinessNo();
        if (this$businessNo == null ? other$businessNo != null : !this$businessNo.equals(other$businessNo))
            return false;
        final Object this$outApplyNo = this.getOutApplyNo();
        final Object other$outApplyNo = other.getOutApplyNo();
        if (this$outApplyNo == null ? other$outApplyNo != null : !this$outApplyNo.equals(other$outApplyNo))
            return false;
        final Object this$loanApplyNo = this.getLoanApplyNo();
        final Object other$loanApplyNo = other.getLoanApplyNo();
        if (this$loanApplyNo == null ? other$loanApplyNo != null : !this$loanApplyNo.equals(other$loanApplyNo))
            return false;
        final Object this$paidAmt = this.getPaidAmt();
        final Object other$paidAmt = other.getPaidAmt();
        if (this$paidAmt == null ? other$paidAmt != null : !this$paidAmt.equals(other$paidAmt)) return false;
        final Object this$repayDate = this.getRepayDate();
        final Object other$repayDate = other.getRepayDate();
        if (this$repayDate == null ? other$repayDate != null : !this$repayDate.equals(other$repayDate)) return false;
        final Object this$dueDate = this.getDueDate();
        final Object other$dueDate = other.getDueDate();
        if (this$dueDate == null ? other$dueDate != null : !this$dueDate.equals(other$dueDate)) return false;
        final Object this$remainAmt = this.getRemainAmt();
        final Object other$remainAmt = other.getRemainAmt();
        if (this$remainAmt == null ? other$remainAmt != null : !this$remainAmt.equals(other$remainAmt)) return false;
        final Object this$attribute1 = this.getAttribute1();
        final Object other$attribute1 = other.getAttribute1();
        if (this$attribute1 == null ? other$attribute1 != null : !this$attribute1.equals(other$attribute1))
            return false;
        // Reached only after all eleven fields have matched.
        return true;
    }

    /**
     * Subclasses that add fields should override this so that base instances are not treated as
     * equal to them.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RepayNotifyDTO;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 standing in for null. With every
        // field null: 1*59+43 = 102, then 102*59+43 = 6061, and so on; int overflow wraps
        // silently.
        final int PRIME = 59;
        int result = 1;
        final Object $productId = this.getProductId();
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        final Object $busiGroupCode = this.getBusiGroupCode();
        result = result * PRIME + ($busiGroupCode == null ? 43 : $busiGroupCode.hashCode());
        final Object $sysCode = this.getSysCode();
        result = result * PRIME + ($sysCode == null ? 43 : $sysCode.hashCode());
        final Object $businessNo = this.getBusinessNo();
        result = result * PRIME + ($businessNo == null ? 43 : $businessNo.hashCode());
        final Object $outApplyNo = this.getOutApplyNo();
        result = result * PRIME + ($outApplyNo == null ? 43 : $outApplyNo.hashCode());
        final Object $loanApplyNo = this.getLoanApplyNo();
        result = result * PRIME + ($loanApplyNo == null ? 43 : $loanApplyNo.hashCode());
        final Object $paidAmt = this.getPaidAmt();
        result = result * PRIME + ($paidAmt == null ? 43 : $paidAmt.hashCode());
        final Object $repayDate = this.getRepayDate();
        result = result * PRIME + ($repayDate == null ? 43 : $repayDate.hashCode());
        final Object $dueDate = this.getDueDate();
        result = result * PRIME + ($dueDate == null ? 43 : $dueDate.hashCode());
        final Object $remainAmt = this.getRemainAmt();
        result = result * PRIME + ($remainAmt == null ? 43 : $remainAmt.hashCode());
        final Object $attribute1 = this.getAttribute1();
        result = result * PRIME + ($attribute1 == null ? 43 : $attribute1.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including the amounts, with null fields shown as "null".
        return "RepayNotifyDTO(productId=" + this.getProductId() + ", busiGroupCode=" + this.getBusiGroupCode() + ", sysCode=" + this.getSysCode() + ", businessNo=" + this.getBusinessNo() + ", outApplyNo=" + this.getOutApplyNo() + ", loanApplyNo=" + this.getLoanApplyNo() + ", paidAmt=" + this.getPaidAmt() + ", repayDate=" + this.getRepayDate() + ", dueDate=" + this.getDueDate() + ", remainAmt=" + this.getRemainAmt() + ", attribute1=" + this.getAttribute1() + ")";
    }
}
