/*
 * Lists operation names with Chinese descriptions for login, signing, receivables, financing, loan
 * and file operations. Unlike AccOpEnum, the constants carry no path, only the name and
 * description, and the getters just return them.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

public enum OpEnum {

    SIGN_DATA("Sign_Data", "加签"),
    SIGN_LOGIN("Sign_Login", "加签登录数据"),
    LOGIN("CebankUserLogon1_1Op", "登录"),
    MC_COR_ENT_AGREE_QUE1_1OP("MCCorEntAgreeQue1_1Op","核心企业协议信息查询"),
    MC_AGRMT_CONTR_QUERY2_1OP("MCAgrmtContrQuery2_1Op","授信协议及合同查询（供应商接口）"),
    MC_TA_BK_PUS_REQEX2_1OP("MCTaBkPusReqEx2_1Op","应收账款导入"),
    MC_FINANCING_TRANS_INFO_QUERY1_1OP("MCFinancingTransInfoQuery1_1Op","应收账款查询"),
    MC_TA_BK_GIV_REQ_QRY1_1OP("MCTaBkGivReqQry1_1Op","应收账款可转让明细查询"),
    MC_TRAN_RECEIVABLE_ACCT1_1OP("MCTranReceivableAcct1_1Op","应收账款转让"),
    APPLY_FINANCING_LOAN3_1OP("applyFinancingLoan3_1Op","交易银行融资放款申请（保证金）"),
    FILE_UPLOAD("APIUploadUNFileServlet", "文件上传"),
    FILE_DOWNLOAD("APIDownLoadUNFileServlet", "文件下载"),
    MC_NOTICE_AUDITING_LOAN_RST1_1OP("MCNoticeAuditingLoanRst1_1Op","放款撤销"),
    QRY_LOAN_APPLY_RES1_10P("qryLoanApplyRes1_1Op","交易银行放款申请结果查询"),
    T_EX_LD_RPM_SCH_QRY1_2OP("TExLdRpmSchQry1_2Op","贷款还款计划查询"),
    LOAN_APPLY_RES_SYNC1_20P("loanApplyResSync1_2Op","贷款信息查询"),
    REPAYMENT_RES_SYNC1_1OP("repaymentResSync1_1Op","还款记录查询"),
    FILE_NOTICE1_1OP("FileNotice1_1Op","文件通知"),
    MC_FINA_OPE_APP1_1OP("MCFinaOpeApp1_1Op","融资业务申请"),
    FINA_OPE_APP_STA_QUE1_1OP("FinaOpeAppStaQue1_1Op","融资业务申请状态查询")
    ;

    /**
     * Exact operation string, ending in Op for most constants; FILE_UPLOAD and FILE_DOWNLOAD use
     * servlet names, and SIGN_DATA and SIGN_LOGIN use Sign_ names instead.
     */
    private String opName;
    private String opNameDesc;

    /**
     * Constants differ only by these two strings; the operation name is not derived from the
     * constant name.
     */
    OpEnum(String opName,String opNameDesc) {
        this.opName = opName;
        this.opNameDesc = opNameDesc;
    }

    public String getOpName() {
        return opName;
    }

    public String getOpNameDesc() {
        return opNameDesc;
    }





}
