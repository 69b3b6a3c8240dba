/*
 * Holds the reply to an account status inquiry as plain strings: the holder's ID, the account and
 * its opening branch, an amount, a signing deadline, the preparer and checker, one approval status
 * code per approval stage, and a remark, on top of the fields inherited from the base response
 * model.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccountStInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

/**
 * Lombok generates the accessors, so eAcctNo becomes getEAcctNo/setEAcctNo. The generated equals
 * and hashCode compare only the fields declared here, not the inherited ones.
 */
@Data
public class C19SCrAccountStInqResData extends AccBaseResponseModel {

    /***
     * 证件号码
     */
    private String idNo;

    /***
     * 账号
     */
    private String eAcctNo;

    /***
     * 账户名称
     */
    private String eAcctName;

    /***
     * 客户号
     */
    private String custNo;

    /***
     * 账户开户支行
     */
    private String subBranchNo;

    /***
     * 开户支行名称
     */
    private String subBranchName;

    /***
     * 鉴权/订单金额
     */
    private String amount;

    /***
     * 待办签字截止时间
     */
    private String actiDeadline;

    /***
     * 制单员
     */
    private String docuOpNo;

    /***
     * 复核人
     */
    private String checkerNo;

    /***
     * 分行审批结果 (S:审批中; C:审批成功; F:审批失败)
     */
    private String delegationAuditStat;

    /***
     * 分公司审批结果 (S:审批中)
     */
    private String companyAuditStat;

    /***
     * 总公司主住审批结果 (S:审批中)
     */
    private String corpAuditStat;

    /***
     * 总公司财务总监审批结果	(S:审批中)
     */
    private String cfoAuditStat;

    /***
     * 复核人审批结果 (S:审批中)
     */
    private String checkerAuditStat;

    /***
     * 订单备注
     */
    private String auditDesc;

}
