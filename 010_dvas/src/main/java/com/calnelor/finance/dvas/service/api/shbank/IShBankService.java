package com.calnelor.finance.dvas.service.api.shbank;

import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccPayDetailsInq.req.C19AccPayDetailsInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccPayDetailsInq.res.C19AccPayDetailsInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccReAmountInq.req.C19AccReAmountInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccReAmountInq.res.C19AccReAmountInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccStInq.req.C19AccStInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccStInq.res.C19AccStInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivateAccInq.req.C19ActivateAccInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivateAccInq.res.C19ActivateAccInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationBindCard.req.C19ActivationBindCardReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationBindCard.res.C19ActivationBindCardRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationOperatorInfo.req.C19ActivationOperatorInfoReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationOperatorInfo.res.C19ActivationOperatorInfoRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComApplySignCode.req.C19ComApplySignCodeReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComApplySignCode.res.C19ComApplySignCodeRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComConfirmSignCode.req.C19ComConfirmSignCodeReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComConfirmSignCode.res.C19ComConfirmSignCodeRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComContractInfoInq.req.C19ComContractInfoInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComContractInfoInq.res.C19ComContractInfoInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComOpenSignAcct.req.C19ComOpenSignAcctReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComOpenSignAcct.res.C19ComOpenSignAcctRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComProjectInfoInq.req.C19ComProjectInfoInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComProjectInfoInq.res.C19ComProjectInfoInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComSignContract.req.C19ComSignContractReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComSignContract.res.C19ComSignContractRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.req.C19CompanyChannelAuditInfoInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.res.C19CompanyChannelAuditInfoInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19DownContractFile.req.C19DownContractFileReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19DownContractFile.res.C19DownContractFileRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19FixAuditStatInfo.req.C19FixAuditStatInfoReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19FixAuditStatInfo.res.C19FixAuditStatInfoRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19QuerySignCode.req.C19QuerySignCodeReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19QuerySignCode.res.C19QuerySignCodeRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req.C19OpenAccount2thReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.res.C19OpenAccount2thRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccountStInq.req.C19SCrAccountStInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccountStInq.res.C19SCrAccountStInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SdDyCodeInq.req.C19SdDyCodeInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SdDyCodeInq.res.C19SdDyCodeInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SendMobileCodeInq.req.C19SendMobileCodeInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SendMobileCodeInq.res.C19SendMobileCodeInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SignInq.req.C19SignInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SignInq.res.C19SignInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBankAccount.req.C19UpdateBankAccountReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBankAccount.res.C19UpdateBankAccountRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBindCard.req.C19UpdateBindCardReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBindCard.res.C19UpdateBindCardRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateOperatorInfo.req.C19UpdateOperatorInfoReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateOperatorInfo.res.C19UpdateOperatorInfoRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UploadEntFileInfo.req.C19UploadEntFileInfoReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UploadEntFileInfo.res.C19UploadEntFileInfoRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19WithDrawalsInq.req.C19WithDrawalsInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19WithDrawalsInq.res.C19WithDrawalsInqRes;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.rep.ApplyFinancingLoanBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req.ApplyFinancingLoanReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileDownload.req.FileDownloadReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.rep.FileNoticeBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.req.FileNoticeReParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.rep.FinaOpeAppStaQueBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.req.FinaOpeAppStaQueReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.login.rep.LoginResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.req.MCAgrmtContrQueryReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.req.MCCorEntAgreeQueReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.rep.MCFinaOpeAppBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req.MCFinaOpeAppReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.req.MCFinancingTransInfoQueryReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep.MCTaBkPusReqExBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req.MCTaBkPusReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep.QryLoanApplyResBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.req.QryLoanApplyResReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.rep.FileUploadBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep.RepaymentResSyncBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.req.RepaymentResSyncReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep.TExLdRpmSchQryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.req.TExLdRpmSchQryReqParam;

/**
 * Entry point to the bank's services. The calls come in two groups: the financing calls declared
 * first, and the C19 calls after the divider comment. Every business call takes one request object
 * and a Long companyRecordId, and only the login and session methods take none. Because the
 * companyRecordId is a boxed Long, null can be passed, but nothing here fixes what null means, so
 * match what the implementation expects. Two session getters exist, getSessionId and
 * getSessionIdFromCache. The interface does not promise they return the same value, so choose
 * between them on purpose.
 */
public interface IShBankService
{
    //@return signData
    String signLoginData();


    /**
     * Returns the login reply as a raw string. This overload takes no signed data, while the
     * overload below takes it from the caller.
     */
    String loginWithOriginResult();

    /**
     * signData is the value returned by signLoginData, as the note above that method says. Taking
     * it as a parameter lets signing and logging in be done as two separate steps.
     */
    String loginWithOriginResult(String signData);


    /**
     * Typed counterpart of loginWithOriginResult. It returns a LoginResult instead of the raw
     * reply string, and like the no-argument overload it takes no signed data.
     */
    LoginResult login();

    //@return sessionId
    String getSessionId();

    //@return sessionId
    String getSessionIdFromCache();

    /**
     * 结清证明接口
     * @param reqParam
     * @param companyRecordId
     * @return
     */
    MCCorEntAgreeQueBOSEBankData mCCorEntAgreeQue(MCCorEntAgreeQueReqParam reqParam, Long companyRecordId);

    /**
     * 协议合同查询接口
     * @param reqParam
     * @param companyRecordId
     * @return
     */
    MCAgrmtContrQueryBOSEBankData mCAgrmtContrQuery(MCAgrmtContrQueryReqParam reqParam, Long companyRecordId);

    /**
     * 融资指令接口
     * @param reqParam
     * @param companyRecordId
     * @return
     */
    MCTaBkPusReqExBOSEBankData mCTaBkPusReqEx(MCTaBkPusReqParam reqParam, Long companyRecordId);

    /**
     * 贷款信息同步
     * @param reqParam
     * @param companyRecordId
     * @return
     */
    MCFinancingTransInfoQueryBOSEBankData mCFinancingTransInfoQuery(MCFinancingTransInfoQueryReqParam reqParam, Long companyRecordId);

    /**
     * Unlike the other business calls, this one takes no request object, only a path string and a
     * companyRecordId. Its result is FileUploadBOSEBankData, which lives in a package of its own, outside
     * the per-call packages used by the other result types.
     */
    FileUploadBOSEBankData fileUpload(String filePath, Long companyRecordId);

    /**
     * Takes both a request object and a filePath, and returns a plain String rather than a typed
     * bank-data object. The result therefore has no typed fields to check, and callers must read
     * it as text.
     */
    String fileDownload(FileDownloadReqParam reqParam,String filePath, Long companyRecordId);

    /**
     * Follows the usual pattern of one request object, a companyRecordId, and a typed BOSEBankData result.
     */
    ApplyFinancingLoanBOSEBankData applyFinancingLoan(ApplyFinancingLoanReqParam reqParam, Long companyRecordId);

    /**
     * Takes a QryLoanApplyResReqParam and returns QryLoanApplyResBOSEBankData. Keep the request
     * and response types paired as declared when adding fields.
     */
    QryLoanApplyResBOSEBankData qryLoanApplyRes(QryLoanApplyResReqParam reqParam, Long companyRecordId);

    /**
     * Same request-plus-companyRecordId shape. The request and response types share the tExLdRpmSchQry
     * package prefix and must be changed together.
     */
    TExLdRpmSchQryBOSEBankData tExLdRpmSchQry(TExLdRpmSchQryReqParam reqParam, Long companyRecordId);

    /**
     * Same request-plus-companyRecordId shape as the calls above, returning RepaymentResSyncBOSEBankData.
     */
    RepaymentResSyncBOSEBankData repaymentResSync(RepaymentResSyncReqParam reqParam, Long companyRecordId);

    /**
     * The request type is named FileNoticeReParam, not ...ReqParam like the other calls, so search
     * for that exact name when tracing its uses.
     */
    FileNoticeBOSEBankData fileNotice(FileNoticeReParam reqParam, Long companyRecordId);

    /**
     * 担保融资开户申请
     * @param reqParam
     * @param companyRecordId
     * @return
     */
    MCFinaOpeAppBOSEBankData mCFinaOpeApp(MCFinaOpeAppReqParam reqParam, Long companyRecordId);

    /**
     * 融资开户申请状态查询
     * @param reqParam
     * @param companyRecordId
     * @return
     */
    FinaOpeAppStaQueBOSEBankData finaOpeAppStaQue(FinaOpeAppStaQueReqParam reqParam, Long companyRecordId);

    //====================上海银行数贸接口===========================

    /**
     * 企业附件上传
     * @param req
     * @param companyRecordId
     * @return
     */
    C19UploadEntFileInfoRes c19UploadEntFileInfo(C19UploadEntFileInfoReq req, Long companyRecordId);

    /**
     * 企业开户
     * @param req
     * @param companyRecordId
     * @return
     */
    C19OpenAccount2thRes c19OpenAccount2th(C19OpenAccount2thReq req, Long companyRecordId);

    /**
     * 审核状态查询
     * @param req
     * @param companyRecordId
     * @return
     */
    C19CompanyChannelAuditInfoInqRes c19CompanyChannelAuditInfoInq(C19CompanyChannelAuditInfoInqReq req, Long companyRecordId);

    /**
     * 短信发送
     * @param req
     * @param companyRecordId
     * @return
     */
    C19SendMobileCodeInqRes c19SendMobileCodeInq(C19SendMobileCodeInqReq req, Long companyRecordId);

    /**
     * 获取短信验证码
     * @param req
     * @param companyRecordId
     * @return
     */
    C19SdDyCodeInqRes c19SdDyCodeInq(C19SdDyCodeInqReq req, Long companyRecordId);

    /**
     * 签收信息查询
     * @param req
     * @param companyRecordId
     * @return
     */
    C19SignInqRes c19SignInq(C19SignInqReq req, Long companyRecordId);

    /**
     * 提款指令查询
     * @param req
     * @param companyRecordId
     * @return
     */
    C19WithDrawalsInqRes c19WithDrawalsInq(C19WithDrawalsInqReq req, Long companyRecordId);

    /**
     * 激活状态查询
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ActivateAccInqRes c19ActivateAccInq(C19ActivateAccInqReq req, Long companyRecordId);

    /**
     * 账户状态查询
     * @param req
     * @param companyRecordId
     * @return
     */
    C19AccStInqRes c19AccStInq(C19AccStInqReq req, Long companyRecordId);

    /**
     * 查询偿还金额
     * @param req
     * @param companyRecordId
     * @return
     */
    C19AccReAmountInqRes c19AccReAmountInq(C19AccReAmountInqReq req, Long companyRecordId);

    /**
     * 还款记录查询
     * @param req
     * @param companyRecordId
     * @return
     */
    C19AccPayDetailsInqRes c19AccPayDetailsInq(C19AccPayDetailsInqReq req, Long companyRecordId);

    /**
     * 账户状态同步
     * @param req
     * @param companyRecordId
     * @return
     */
    C19SCrAccountStInqRes c19SCrAccountStInq(C19SCrAccountStInqReq req, Long companyRecordId);

    /**
     * 重审接口，审核不通过，文件信息不正确需要重审时调用
     * @param req
     * @param companyRecordId
     * @return
     */
    C19FixAuditStatInfoRes c19FixAuditStatInfo(C19FixAuditStatInfoReq req, Long companyRecordId);

    /**
     * 企业经办人变更申请
     * @param req
     * @param companyRecordId
     * @return
     */
    C19UpdateOperatorInfoRes c19UpdateOperatorInfo(C19UpdateOperatorInfoReq req, Long companyRecordId);

    /**
     * 企业经办人激活
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ActivationOperatorInfoRes c19ActivationOperatorInfo(C19ActivationOperatorInfoReq req, Long companyRecordId);

    /**
     * 申请变更绑定卡
     * @param req
     * @param companyRecordId
     * @return
     */
    C19UpdateBindCardRes c19UpdateBindCard(C19UpdateBindCardReq req, Long companyRecordId);

    /**
     * 变更绑定卡生效
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ActivationBindCardRes c19ActivationBindCard(C19ActivationBindCardReq req, Long companyRecordId);

    /**
     * 申请变更账户
     * @param req
     * @param companyRecordId
     * @return
     */
    C19UpdateBankAccountRes c19UpdateBankAccount(C19UpdateBankAccountReq req, Long companyRecordId);

    /**
     * 企业授信合同下载
     * @param req
     * @param companyRecordId
     * @return
     */
    C19DownContractFileRes c19DownContractFile(C19DownContractFileReq req, Long companyRecordId);

    /**
     * 企业签约开户
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ComOpenSignAcctRes c19ComOpenSignAcct(C19ComOpenSignAcctReq req, Long companyRecordId);

    /**
     * 企业签约申请
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ComApplySignCodeRes c19ComApplySignCode(C19ComApplySignCodeReq req, Long companyRecordId);

    /**
     * 合同签署查询（签署验证码查询）
     * @param req
     * @param companyRecordId
     * @return
     */
    C19QuerySignCodeRes C19QuerySignCode(C19QuerySignCodeReq req, Long companyRecordId);

    /**
     * 用印确认合同签署
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ComConfirmSignCodeRes c19ComConfirmSignCode(C19ComConfirmSignCodeReq req, Long companyRecordId);

    /**
     * 项目信息查询
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ComProjectInfoInqRes c19ComProjectInfoInq(C19ComProjectInfoInqReq req, Long companyRecordId);

    /**
     * 合同信息查询
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ComContractInfoInqRes c19ComContractInfoInq(C19ComContractInfoInqReq req, Long companyRecordId);

    /**
     * 签署用印合同
     * @param req
     * @param companyRecordId
     * @return
     */
    C19ComSignContractRes c19ComSignContract(C19ComSignContractReq req, Long companyRecordId);
}
