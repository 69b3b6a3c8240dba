package com.calnelor.finance.dvas.service;

import com.calnelor.finance.dvas.model.applyFinancingLoan.rep.ApplyFinancingLoanBOSEBankData;
import com.calnelor.finance.dvas.model.applyFinancingLoan.req.ApplyFinancingLoanReqParam;
import com.calnelor.finance.dvas.model.fileDownload.req.FileDownloadReqParam;
import com.calnelor.finance.dvas.model.fileUpload.rep.FileUploadBOSEBankData;
import com.calnelor.finance.dvas.model.login.rep.LoginResult;
import com.calnelor.finance.dvas.model.mCAgrmtContrQuery.rep.MCAgrmtContrQueryBOSEBankData;
import com.calnelor.finance.dvas.model.mCAgrmtContrQuery.req.MCAgrmtContrQueryReqParam;
import com.calnelor.finance.dvas.model.mCCorEntAgreeQue.rep.MCCorEntAgreeQueBOSEBankData;
import com.calnelor.finance.dvas.model.mCCorEntAgreeQue.req.MCCorEntAgreeQueReqParam;
import com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryBOSEBankData;
import com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.req.MCFinancingTransInfoQueryReqParam;
import com.calnelor.finance.dvas.model.mCTaBkPusReqEx.rep.MCTaBkPusReqExBOSEBankData;
import com.calnelor.finance.dvas.model.mCTaBkPusReqEx.req.MCTaBkPusReqParam;
import com.calnelor.finance.dvas.model.qryLoanApplyRes.rep.QryLoanApplyResBOSEBankData;
import com.calnelor.finance.dvas.model.qryLoanApplyRes.req.QryLoanApplyResReqParam;
import com.calnelor.finance.dvas.model.repaymentResSync.rep.RepaymentResSyncBOSEBankData;
import com.calnelor.finance.dvas.model.repaymentResSync.req.RepaymentResSyncReqParam;
import com.calnelor.finance.dvas.model.tExLdRpmSchQry.rep.TExLdRpmSchQryBOSEBankData;
import com.calnelor.finance.dvas.model.tExLdRpmSchQry.req.TExLdRpmSchQryReqParam;

/**
 * 上海银行服务
 */
public interface IShBankService {

    /**
     * 获取登录请求需要使用到的数据签名
     *
     * @return
     */
    String signLoginData();


    /**
     * 登录上海银行（优先从缓存中读取登录结果，如果缓存中没有则直接登录上海银行并更新缓存）
     */
    String loginWithOriginResult();

    /**
     * 登录上海银行
     * @param originResult
     * @return
     */
    String loginWithOriginResult(String originResult);

    /**
     * 获取登录结果
     *
     * @return
     */
    LoginResult login();


    /**
     * 刷新sessionId
     *
     * @return
     */
    String getSessionId();


    /**
     * 如果缓存里面的sessionId 合法 则直接放回，否则刷新一个放回
     * @return
     */
    String getSessionIdFromCache() ;


    /**
     * 授信协议及合同查询
     * @param reqParam
     * @return
     */
    public MCCorEntAgreeQueBOSEBankData mCCorEntAgreeQue(MCCorEntAgreeQueReqParam reqParam);


    /**
     * 授信协议及合同查询
     * @param reqParam
     * @return
     */
    public MCAgrmtContrQueryBOSEBankData mCAgrmtContrQuery(MCAgrmtContrQueryReqParam reqParam);


    /**
     * 推送银行应收账款明细
     * @param reqParam
     * @return
     */
    public MCTaBkPusReqExBOSEBankData mCTaBkPusReqEx(MCTaBkPusReqParam reqParam) ;


    /**
     * 出账-融资交易操作查询
     * @param
     * @return
     */
    public MCFinancingTransInfoQueryBOSEBankData mCFinancingTransInfoQuery(MCFinancingTransInfoQueryReqParam reqParam) ;


    /**
     * 请求上传文件
     * @param filePath
     * @return
     */
    public FileUploadBOSEBankData fileUpload(String filePath);


    /**
     * 请求下载文件
     * @param reqParam
     * @param savePath
     * @return
     */
    public String fileDownload(FileDownloadReqParam reqParam , String savePath);


    /**
     * 出账申请
     * @param reqParam
     * @return
     */
    public ApplyFinancingLoanBOSEBankData applyFinancingLoan(ApplyFinancingLoanReqParam reqParam);


    /**
     * 出账申请结果查询
     * @param reqParam
     * @return
     */
    public QryLoanApplyResBOSEBankData qryLoanApplyRes(QryLoanApplyResReqParam reqParam) ;


    /**
     * 企业还款计划查询
     * @param reqParam
     * @return
     */
    public TExLdRpmSchQryBOSEBankData tExLdRpmSchQry(TExLdRpmSchQryReqParam reqParam) ;

    /**
     * 还款结果通知
     * @param reqParam
     * @return
     */
    public RepaymentResSyncBOSEBankData repaymentResSync(RepaymentResSyncReqParam reqParam) ;






}
