/*
 * Implements IShBankService as a Spring service that connects the application to the bank's remote
 * interfaces. It logs in to get a session id and keeps that id in a one-entry Guava cache for 300
 * seconds. Business, upload and download calls all reuse the cached id. Business methods build
 * request XML with a new serial number through XStreamUtil, send it through ShBankBusinessApi, and
 * map the response XML back to typed objects; some also read multi-part result sets with dom4j.
 * Account methods pass a request object and an AccOpEnum to ShBankAccountApi.post. Most
 * remote-call methods catch their own failures, log them and return null, so callers must check
 * for null rather than expect exceptions.
 */
package com.calnelor.finance.dvas.service.impl.shbank;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalNotification;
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
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.rep.ApplyFinancingLoanOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req.ApplyFinancingLoanReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.rep.OpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileDownload.req.FileDownloadReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.rep.FileNoticeBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.rep.FileNoticeOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.req.FileNoticeReParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.rep.FinaOpeAppStaQueBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.rep.FinaOpeAppStaQueOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.rep.FinaOpeAppStaQueOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.req.FinaOpeAppStaQueReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.login.rep.LoginResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryAgreementOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryCustNoOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryProductOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.req.MCAgrmtContrQueryReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueApproveOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueBuyerOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueCustomOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.req.MCCorEntAgreeQueReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.rep.MCFinaOpeAppBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.rep.MCFinaOpeAppOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req.MCFinaOpeAppReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryOpResult1;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.req.MCFinancingTransInfoQueryReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep.MCTaBkPusReqExBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep.MCTaBkPusReqExFailOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep.MCTaBkPusReqExOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep.MCTaBkPusReqExSuccessOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req.MCTaBkPusReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep.QryLoanApplyResBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep.QryLoanApplyResOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.req.QryLoanApplyResReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.rep.FileUploadBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.rep.FileUploadOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep.RepaymentResSyncBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep.RepaymentResSyncOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep.RepaymentResSyncOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep.RepaymentResSyncOpResultSetOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.req.RepaymentResSyncReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep.TExLdRpmSchQryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep.TExLdRpmSchQryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep.TExLdRpmSchQryOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.req.TExLdRpmSchQryReqParam;
import com.calnelor.finance.dvas.api.shbank.ShBankAccountApi;
import com.calnelor.finance.dvas.api.shbank.ShBankBusinessApi;
import com.calnelor.finance.dvas.api.shbank.ShBankLoginApi;
import com.calnelor.finance.dvas.api.shbank.ShBankUploadDownloadApi;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.constant.shbank.AccOpEnum;
import com.calnelor.finance.dvas.constant.shbank.OpEnum;
import com.calnelor.finance.dvas.enums.LogLevelEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.service.api.IBankCallLogService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.utils.ShBankUtil;
import com.calnelor.finance.dvas.utils.XStreamUtil;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 上海银行服务的层实现类
 *
 *
 */
@Service
public class ShBankServiceImpl implements IShBankService {

    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(ShBankServiceImpl.class);

    /**
     * 登录
     */
    @Autowired
    ShBankLoginApi loginApi;

    /**
     * 业务
     */
    @Autowired
    ShBankBusinessApi businessApi;

    /**
     * 上传下载
     */
    @Autowired
    ShBankUploadDownloadApi uploadDownloadApi;

    /**
     * 银行调用日志
     */
    @Autowired
    IBankCallLogService bankCallLogService;

    /**
     * 上海银行配置
     */
    @Autowired
    ShBankConfig shBankConfig;

    /**
     * 上海银行账户
     */
    @Autowired
    ShBankAccountApi shBankAccountApi;

    /**
     * sessionId的缓存
     * 创建一个key只有一个，有效期为300秒
     */
    LoadingCache<Integer, String> sessionCache = CacheBuilder.newBuilder()
            .concurrencyLevel(8)
            .expireAfterWrite(300, TimeUnit.SECONDS)
            .initialCapacity(10)
            .maximumSize(100)
            .recordStats()
            .removalListener((RemovalNotification<Integer, String> notification) -> {
                // Guava calls this listener when the session entry leaves the cache. That happens
                // 300 seconds after the write, with cause EXPIRED, noticed lazily on a later cache
                // access; or when invalidateAll runs, with cause EXPLICIT. The listener only logs
                // and does no logout or refresh. The builder's capacity of 10 and maximum of 100
                // are never reached, because the only lookup in this class uses key 1.
                log.info(String.format("[上海银行]SessionId: %s  被删除，原因: %s", notification.getValue(), notification.getCause()));
            })
            .build(new CacheLoader<Integer, String>() {
                // The loader runs on a cache miss: on the first lookup, after expiry, or after
                // invalidation. While one thread loads the key, Guava makes other callers for the
                // same key wait for that result, so parallel requests share one login.
                @Override
                public String load(Integer key) throws Exception {
                    String sessionId = StrUtil.EMPTY;
                    // Whatever getSessionId returns is stored and kept for the full 300 seconds
                    // unless a caller invalidates it. This includes an empty string from a failed
                    // login.
                    sessionId = getSessionId();
                    return sessionId;
                }
            });

    /**
     * 清除session缓存
     */
    public void clearAllSessionCache() {
        // Drops the cached session id, so the next getSessionIdFromCache performs a fresh login,
        // and the removal listener records the old id with cause EXPLICIT. Requests that already
        // read the old id still use it.
        sessionCache.invalidateAll();
    }

    /**
     * 从缓存中获取sessionId
     *
     * @return
     */
    @Override
    public String getSessionIdFromCache(){
        // A single fixed key means the cache holds at most one session id, shared by every caller
        // of this service.
        int key = 1;
        String sessionId = StrUtil.EMPTY;
        try {
            //从缓存中获取
            sessionId = sessionCache.get(key);
            // A blank cached value means the last login gave no session id. Invalidating it lets
            // the next call log in again instead of reusing the blank value until it expires; this
            // call still fails below. Example: login returns an empty string at t=0 and the cache
            // stores it. This branch clears it and the method throws BANK_SHBANK_LOGIN_ERR. A call
            // at t=1 then starts a new login.
            if(StrUtil.isBlank(sessionId)) {
                sessionCache.invalidateAll();
            }else{
                // A second get for the same key returns the value just read. It runs a fresh login
                // only if the entry expired between the two reads.
                sessionId = sessionCache.get(key);
            }
        } catch (ExecutionException e) {
            // Guava reports a checked exception from the loader as ExecutionException. It is
            // logged and replaced with the login error, so callers see a single exception type
            // here.
            log.error("[上海银行]获取SessionId异常:",e);
            throw new DvasServiceException(Message.BANK_SHBANK_LOGIN_ERR);
        }
        //如果sessionId为空,抛出异常
        if (StrUtil.isBlank(sessionId)) {
        	//抛出异常
            throw new DvasServiceException(Message.BANK_SHBANK_LOGIN_ERR);		
        }
        // The id is non-blank here. Each business, upload and download method passes it as the
        // session for one request.
        return sessionId;
    }

    /**
     * 登录数据签名
     * @return
     */
    @Override
    public String signLoginData() {
        String signData = null;
        // Delegates fully to ShBankLoginApi; the signed value is the only input
        // loginWithOriginResult(String) needs.
        signData = loginApi.signLoginData();
        return signData;
    }

    /**
     * 执行登录，返回原始登录结果
     * @return
     */
    @Override
    public String loginWithOriginResult(){
        String loginRes = null;
        //登录数据签名
        String signData = signLoginData();
        // Signing must come first because the login call takes the signed data as its only
        // argument. The overload that takes signData lets a caller supply data it has already
        // signed.
        loginRes = loginWithOriginResult(signData);
        return loginRes;
    }

    /**
     * 执行登录，返回原始登录结果
     * @return
     */
    @Override
    public String loginWithOriginResult(String signData){
        String loginBody = null;
        // Returns the raw login response body unparsed; login() turns it into a LoginResult with
        // getLoginResult.
        loginBody = loginApi.login(signData);
        return loginBody;
    }

    /**
     * 执行登录
     * @return
     */
    @Override
    public LoginResult login(){
        LoginResult loginResult = null;
        //登录并获取响应
        String loginBody = loginWithOriginResult();
        // An empty session id in the parsed result marks a failed login.
        loginResult = loginApi.getLoginResult(loginBody);
        // A failed login is only logged, never thrown. The result is returned as is, and
        // getSessionId passes its empty id on to the cache loader, where getSessionIdFromCache
        // turns it into BANK_SHBANK_LOGIN_ERR.
        if (StrUtil.isEmpty(loginResult.getSessionId())){
            // The raw body is the fallback error text. The bank's errMsg replaces it only when the
            // parsed result has bank data, an op reply and a non-empty message; each level is
            // checked for null in turn.
            String errMsg = loginBody;
            //如果有错误信息，则取错误信息
            if (loginResult.getLoginBOSEBankData() != null
                    && loginResult.getLoginBOSEBankData().getLoginOpRep() != null
                    && !StrUtil.isEmpty(loginResult.getLoginBOSEBankData().getLoginOpRep().getErrMsg())){
                errMsg = loginResult.getLoginBOSEBankData().getLoginOpRep().getErrMsg();
            }
            log.error("[{} 上海银行]-登录失败：{}", "shBankError", errMsg);
        }
        return loginResult;
    }

    /**
     * 获取sessionID
     * @return
     */
    @Override
    public String getSessionId(){
        String sessionId = null;
        // Each call makes a full sign-and-login round trip with no caching. The session cache
        // calls it on every miss.
        LoginResult result = login();
        sessionId = result.getSessionId();
        return sessionId;
    }

    /**
     * 核心企业协议信息查询
     *
     * @param mcCorEntAgreeQueReqParam
     * @return
     */
    @Override
    public MCCorEntAgreeQueBOSEBankData mCCorEntAgreeQue(MCCorEntAgreeQueReqParam mcCorEntAgreeQueReqParam,Long companyRecordId){
        // Returns null when the session lookup, the send or the first conversion fails. A
        // DvasServiceException, such as the login error from getSessionIdFromCache, is absorbed by
        // the empty catch below with no log line from this method. Other exceptions are logged.
        MCCorEntAgreeQueBOSEBankData baseBankData = null;
        try {
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            // The same serial number is put into the request XML and passed to sendRequest, so the
            // body and the call carry one identifier.
            String reqXml = XStreamUtil.genRequestXML(mcCorEntAgreeQueReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_COR_ENT_AGREE_QUE1_1OP, reqXml,companyRecordId);
            // convertToObject receives these classes with the XML, and its result is cast to the
            // first one. The three result-set lists are not filled here; a dom4j pass below fills
            // them.
            Class[] classArray = {MCCorEntAgreeQueBOSEBankData.class, MCCorEntAgreeQueOpRep.class};
            try {
                // The typed object is assigned before the dom4j pass. If any later step throws,
                // the caller still gets this object, with some or all of its three lists unset.
                baseBankData = (MCCorEntAgreeQueBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
                // The response is parsed a second time with dom4j to reach the repeated
                // opResultSet blocks by position. Malformed XML throws here and lands in the catch
                // below.
                Document doc = DocumentHelper.parseText(responseXml);     //将字符串转为XML
                //获取体2列表信息----授信信息
                Element el =((Element)doc.getRootElement().element("opRep").elements("opResultSet").get(0));
                // The first opResultSet under opRep holds the approval records. A missing opRep
                // element gives a NullPointerException, and fewer than three opResultSet blocks
                // give an IndexOutOfBoundsException; the catch below handles both.
                List<MCCorEntAgreeQueApproveOpResult> approveOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCCorEntAgreeQueApproveOpResult.class, el.asXML());
                baseBankData.getOpRep().setApproveOpResultSet(approveOpResultSet);
                //获取体2列表信息----客户信息
                Element el1 =((Element)doc.getRootElement().element("opRep").elements("opResultSet").get(1));
                // Index 1 maps to customer records. The order 0, 1, 2 must match the block order
                // in the response, because the blocks are told apart only by position.
                List<MCCorEntAgreeQueCustomOpResult> customOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCCorEntAgreeQueCustomOpResult.class, el1.asXML());
                baseBankData.getOpRep().setCustomOpResultSet(customOpResultSet);
                //获取体2列表信息----买方信息
                Element el2 =((Element)doc.getRootElement().element("opRep").elements("opResultSet").get(2));
                // Index 2 maps to buyer records. The lists are set one after another, so a failure
                // here leaves the first two set and this one unset.
                List<MCCorEntAgreeQueBuyerOpResult> buyerOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCCorEntAgreeQueBuyerOpResult.class, el2.asXML());
                baseBankData.getOpRep().setBuyerOpResultSet(buyerOpResultSet);
            } catch (Exception ex) {
                // A deserialization failure is logged but not rethrown, so the method still
                // returns whatever was assigned to baseBankData before the failure.
                log.error(String.format("[上海银行]-核心企业协议信息查询-反序列化异常:"), ex);
            }

        }catch (DvasServiceException ex){
        }
        catch ( Exception ex ){
            // Reached for failures other than DvasServiceException while building or sending the
            // request; baseBankData is still null at that point.
            log.warn("[调用服务响应失败-调用上海银行核心企业协议信息查询响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-核心企业协议信息查询-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * 授信协议及合同查询
     *
     * @param mcAgrmtContrQueryReqParam
     * @return
     */
    @Override
    public MCAgrmtContrQueryBOSEBankData mCAgrmtContrQuery(MCAgrmtContrQueryReqParam mcAgrmtContrQueryReqParam,Long companyRecordId){
        // Same steps as mCCorEntAgreeQue with its own op code. The response blocks map to
        // agreement (0), customer number (1) and product (2) records.
        MCAgrmtContrQueryBOSEBankData baseBankData = null;
        try {
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(mcAgrmtContrQueryReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_AGRMT_CONTR_QUERY2_1OP, reqXml,companyRecordId);
            Class[] classArray = {MCAgrmtContrQueryBOSEBankData.class, MCAgrmtContrQueryOpRep.class};
            try {
                // Assigned before the list extraction, so a later failure returns this object with
                // the remaining lists unset.
                baseBankData = (MCAgrmtContrQueryBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
                // A second parse with dom4j gives positional access to the opResultSet blocks,
                // which the first conversion leaves unmapped.
                Document doc = DocumentHelper.parseText(responseXml);     //将字符串转为XML
                //获取列表信息----协议信息
                Element el =((Element)doc.getRootElement().element("opRep").elements("opResultSet").get(0));
                // Positions must match the response layout: block 0 holds agreements, block 1
                // customer numbers, block 2 products.
                List<MCAgrmtContrQueryAgreementOpResult> agreementOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCAgrmtContrQueryAgreementOpResult.class, el.asXML());
                baseBankData.getOpRep().setAgreementOpResultSet(agreementOpResultSet);
                //获取列表信息----客户号信息
                Element el1 =((Element)doc.getRootElement().element("opRep").elements("opResultSet").get(1));
                List<MCAgrmtContrQueryCustNoOpResult> custNoOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCAgrmtContrQueryCustNoOpResult.class, el1.asXML());
                baseBankData.getOpRep().setCustNoOpResultSet(custNoOpResultSet);
                //获取列表信息----产品信息
                Element el2 =((Element)doc.getRootElement().element("opRep").elements("opResultSet").get(2));
                List<MCAgrmtContrQueryProductOpResult> productOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCAgrmtContrQueryProductOpResult.class, el2.asXML());
                baseBankData.getOpRep().setProductOpResultSet(productOpResultSet);
            } catch (Exception ex) {
                // Only logged, so a caller can tell a partial result from a complete one only by
                // checking for unset lists.
                log.error(String.format("[上海银行]-授信协议及合同查询-反序列化异常:"), ex);
            }
        }
        catch (DvasServiceException ex){
        }
        catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行授信协议及合同查询接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-授信协议及合同查询-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * 应收账款导入接口
     *
     * @param mcTaBkPusReqParam
     * @return
     */
    @Override
    public MCTaBkPusReqExBOSEBankData mCTaBkPusReqEx(MCTaBkPusReqParam mcTaBkPusReqParam,Long companyRecordId){
        // Same flow as the other list-returning queries, but with two opResultSet blocks: index 0
        // holds successful records and index 1 failed ones.
        MCTaBkPusReqExBOSEBankData baseBankData = null;
        try{
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(mcTaBkPusReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_TA_BK_PUS_REQEX2_1OP, reqXml,companyRecordId);
            Class[] classArray = {MCTaBkPusReqExBOSEBankData.class, MCTaBkPusReqExOpRep.class};
            try {
                // The typed object exists before the blocks are read. A response with only one
                // block still yields it, with the success list set and the failure list unset.
                baseBankData = (MCTaBkPusReqExBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
                Document doc = DocumentHelper.parseText(responseXml);     //将字符串转为XML
                //获取体2列表信息----开户行返回结果信息(成功)
                Element el =((Element)doc.getRootElement().element("opRep").elements("opResultSet").get(0));
                List<MCTaBkPusReqExSuccessOpResult> successOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCTaBkPusReqExSuccessOpResult.class, el.asXML());
                baseBankData.getOpRep().setSuccessOpResultSet(successOpResultSet);
                //获取体2列表信息----开户行返回结果信息(失败)
                Element el1 =((Element)doc.getRootElement().element("opRep").elements("opResultSet").get(1));
                // Needs a second opResultSet. If it is absent, get throws and the catch below logs
                // it.
                List<MCTaBkPusReqExFailOpResult> failOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCTaBkPusReqExFailOpResult.class, el1.asXML());
                baseBankData.getOpRep().setFailOpResultSet(failOpResultSet);

            } catch (Exception ex) {
                log.error(String.format("[上海银行]-应收账款导入接口-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){

        } catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行导入应收账款接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-应收账款导入接口-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * 应收账款信息查询
     *
     * @param mcFinancingTransInfoQueryReqParam
     * @return
     */
    @Override
    public MCFinancingTransInfoQueryBOSEBankData mCFinancingTransInfoQuery(MCFinancingTransInfoQueryReqParam mcFinancingTransInfoQueryReqParam,Long companyRecordId){
        // Unlike the three methods above, there is no dom4j pass. Both result classes go to
        // convertToObject, so any nested results come from that single conversion.
        MCFinancingTransInfoQueryBOSEBankData baseBankData = null;
        try{
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(mcFinancingTransInfoQueryReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_FINANCING_TRANS_INFO_QUERY1_1OP, reqXml,companyRecordId);
            Class[] classArray = {MCFinancingTransInfoQueryBOSEBankData.class, MCFinancingTransInfoQueryOpRep.class,MCFinancingTransInfoQueryOpResult.class,MCFinancingTransInfoQueryOpResult1.class};
            try {
                // A conversion failure leaves baseBankData null, because nothing was assigned
                // earlier.
                baseBankData = (MCFinancingTransInfoQueryBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-应收账款信息查询-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){

        } catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行导入应收账款接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-应收账款信息查询-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * fileUpload-通用文件上传
     *
     * @param filePath
     * @return
     */
    @Override
    public FileUploadBOSEBankData fileUpload(String filePath,Long companyRecordId){
        // Uploads a local file through ShBankUploadDownloadApi and writes one bank-call log entry:
        // INFO on success, ERROR on a failed upload. It then maps the response to
        // FileUploadBOSEBankData. Returns null when the session lookup, the upload or the mapping
        // fails.
        FileUploadBOSEBankData baseBankData = null;
        //定时器
        TimeInterval timer = DateUtil.timer();
        try{
            //获取session
            String sessionId = getSessionIdFromCache();
            // The serial number is made here for both the upload request and the log entry;
            // business methods put theirs into the request XML instead.
            String serialNo = ShBankUtil.getSerialNo();
            //返回Xml
            String body = null;
            try {
                // body stays null if upload throws, because the assignment never completes. The
                // error path below checks body to tell whether any response exists.
                body = uploadDownloadApi.upload(sessionId, filePath,serialNo);
                // Logging has its own try, so a failure while extracting the op reply or writing
                // the log does not count as a failed upload; the response is still converted
                // below.
                try {
                //获取体1信息
                OpRep opRep = XStreamUtil.extractOpRep(body);
                //获取耗时时间（单位：毫秒）
                Long elapse_time = timer.interval();
                //记录正常调用日志
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), 
                                                    OpEnum.FILE_UPLOAD.getOpName(),
                                                    OpEnum.FILE_UPLOAD.getOpNameDesc(),
                                                    companyRecordId,
                                                    serialNo,
                                                    opRep.getRetCode(), opRep.getErrMsg(),
                                                    elapse_time,
                                                    filePath,
                                                    body,
                                                    StrUtil.EMPTY
                                                );
                } catch (Exception logEx) {
                    log.error("[上海银行]-记录【通用文件上传】调用日志异常:", logEx);
                }
            } catch (Exception ex) {
                // Failures of extractOpRep and of the INFO log call above are caught there, so
                // only a failed upload reaches this catch.
                try {
                    //文件上传响应
                    String resXml = "";
                    //获取耗时时间（单位：毫秒）
                    Long elapse_time = timer.interval();
                    // Built from the response when there is one, otherwise left empty, so the log
                    // call below can still read retCode and errMsg.
                    OpRep opRep;
                    //调用接口异常响应为空
                    if (StrUtil.isEmpty(body)) {
                        // An empty OpRep gives null return code and message to the error log; the
                        // response field is logged as the empty resXml.
                        opRep = new OpRep();
                    } else {
                        resXml = body;
                        opRep = XStreamUtil.extractOpRep(body);
                    }
                    //记录异常调用日志
                    bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), 
                                                        OpEnum.FILE_UPLOAD.getOpName(),
                                                        OpEnum.FILE_UPLOAD.getOpNameDesc(),
                                                        companyRecordId,
                                                        serialNo,
                                                        opRep.getRetCode(), opRep.getErrMsg(),
                                                        elapse_time,
                                                        filePath,
                                                        resXml,
                                                        JSONUtil.toJsonStr(ex)
                                                    );

                } catch (Exception logEx) {
                    // If writing the error log fails, that is recorded only in the application
                    // log, and the original upload exception still propagates.
                    log.error("[上海银行]-记录【通用文件上传】异常调用日志失败", logEx);
                }
                // Rethrowing passes the upload failure to the outer handlers and skips the
                // conversion. A DvasServiceException ends silently with null; anything else is
                // logged there and also yields null.
                throw ex;
            }
            Class[] classArray = {FileUploadBOSEBankData.class, FileUploadOpRep.class};
            try {
                // The conversion happens only after a successful upload. If it
                // fails, the method returns null.
                baseBankData = (FileUploadBOSEBankData) XStreamUtil.convertToObject(classArray, body);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-通用文件上传-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){

        } catch ( Exception ex ){
            // Reached after an upload failure other than DvasServiceException, once the error log
            // was attempted, or for an unchecked failure before the upload began.
            log.warn("[调用服务响应失败-调用上海银行通用文件上传接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-通用文件上传-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * fileDownload-通用文件下载
     *
     * @param fileDownloadReqParam
     * @return
     */
    @Override
    public String fileDownload(FileDownloadReqParam fileDownloadReqParam,String filePath,Long companyRecordId){
        // Downloads the file for the request's date into filePath and returns the string from
        // ShBankUploadDownloadApi.download, or null on any failure. There is no
        // DvasServiceException catch here, so a session failure is logged like any other error.
        String result = null;
        //定时器
        TimeInterval timer = DateUtil.timer();
        try{
            //获取session
            String sessionId = getSessionIdFromCache();
            //下载
            result = uploadDownloadApi.download(sessionId,fileDownloadReqParam.getDate(),filePath);
            // Only a successful download goes to the bank-call log. Serial number, return code and
            // message are empty strings because no request XML or op reply is involved; the
            // returned string is stored as the response.
            try {
                //获取耗时时间（单位：毫秒）
                Long elapse_time = timer.interval();
                //记录正常调用日志
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), 
                                                    OpEnum.FILE_DOWNLOAD.getOpName(),
                                                    OpEnum.FILE_DOWNLOAD.getOpNameDesc(),
                                                    companyRecordId,
                                                    StrUtil.EMPTY,
                                                    StrUtil.EMPTY, StrUtil.EMPTY,
                                                    elapse_time,
                                                    filePath,
                                                    result,
                                                    StrUtil.EMPTY
                                                );
            } catch (Exception ex) {
                log.error("[上海银行] 记录【通用文件下载】调用日志异常:", ex);
            }
        } catch ( Exception ex ){
            // A null request parameter, a session failure or a download failure all end here with
            // null, and nothing is written to the bank-call log on this path.
            log.warn("[服务调用响应失败-调用上海银行通用文件下载接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-通用文件下载-接口异常:"), ex);
        }
        return result;
    }

    /**
     * 放款申请
     *
     * @param applyFinancingLoanReqParam
     * @return
     */
    @Override
    public ApplyFinancingLoanBOSEBankData applyFinancingLoan(ApplyFinancingLoanReqParam applyFinancingLoanReqParam,Long companyRecordId){
        // Single-conversion flow: build the XML with a new serial, send it under the cached
        // session with the loan-application op code, then map the reply using the data and op
        // reply classes.
        ApplyFinancingLoanBOSEBankData baseBankData = null;
        try{
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(applyFinancingLoanReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.APPLY_FINANCING_LOAN3_1OP, reqXml,companyRecordId);
            Class[] classArray = {ApplyFinancingLoanBOSEBankData.class, ApplyFinancingLoanOpRep.class};
            try {
                // If conversion fails, the error is logged and null returned even though the
                // request was already sent. A null here does not prove the application went
                // unsubmitted.
                baseBankData = (ApplyFinancingLoanBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-放款申请-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){

        } catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行放款申请接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-放款申请-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * 放款申请结果查询
     *
     * @param qryLoanApplyResReqParam
     * @return
     */
    @Override
    public QryLoanApplyResBOSEBankData qryLoanApplyRes(QryLoanApplyResReqParam qryLoanApplyResReqParam,Long companyRecordId){
        // Same flow as applyFinancingLoan with op code QRY_LOAN_APPLY_RES1_10P. A session failure
        // returns null with no log line from this method; send and conversion failures are logged.
        QryLoanApplyResBOSEBankData baseBankData = null;
        try{
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(qryLoanApplyResReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.QRY_LOAN_APPLY_RES1_10P, reqXml,companyRecordId);
            Class[] classArray = {QryLoanApplyResBOSEBankData.class, QryLoanApplyResOpRep.class};
            try {
                baseBankData = (QryLoanApplyResBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-放款申请查询-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){

        } catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行放款申请查询响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-放款申请查询-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * 贷款还款计划查询
     *
     * @param tExLdRpmSchQryReqParam
     * @return
     */
    @Override
    public TExLdRpmSchQryBOSEBankData tExLdRpmSchQry(TExLdRpmSchQryReqParam tExLdRpmSchQryReqParam,Long companyRecordId){
        // Repayment schedule query. The schedule item class goes to the conversion with the data
        // classes, so the conversion maps the repeated items itself, without a dom4j pass.
        TExLdRpmSchQryBOSEBankData baseBankData = null;
        try{
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(tExLdRpmSchQryReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.T_EX_LD_RPM_SCH_QRY1_2OP, reqXml,companyRecordId);
            Class[] classArray = {TExLdRpmSchQryBOSEBankData.class, TExLdRpmSchQryOpRep.class,TExLdRpmSchQryOpResult.class};
            try {
                // A conversion failure leaves null, although the query has already been sent.
                baseBankData = (TExLdRpmSchQryBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-贷款还款计划查询-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){
        } catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行贷款还款计划查询响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-贷款还款计划查询-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * 查询还款记录
     *
     * @param repaymentResSyncReqParam
     * @return
     */
    @Override
    public RepaymentResSyncBOSEBankData repaymentResSync(RepaymentResSyncReqParam repaymentResSyncReqParam,Long companyRecordId){
        // Repayment record query. Four classes go to the conversion: the data, the op reply, the
        // result and the nested result-set item.
        RepaymentResSyncBOSEBankData baseBankData = null;
        try{
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(repaymentResSyncReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.REPAYMENT_RES_SYNC1_1OP, reqXml,companyRecordId);
            Class[] classArray = {RepaymentResSyncBOSEBankData.class, RepaymentResSyncOpRep.class,RepaymentResSyncOpResult.class,RepaymentResSyncOpResultSetOpResult.class};
            try {
                // A failure here logs under the repayment record label and returns null; there is
                // no partial object, because this is the only assignment.
                baseBankData = (RepaymentResSyncBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-还款记录查询-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){
        } catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行查询还款记录响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-还款记录查询-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * 融资业务申请
     *
     * @param mcFinaOpeAppReqParam
     * @return
     */
    @Override
    public MCFinaOpeAppBOSEBankData mCFinaOpeApp(MCFinaOpeAppReqParam mcFinaOpeAppReqParam,Long companyRecordId){
        // The only business method in this class that signs its payload. ShBankLoginApi.signData
        // signs the request XML with this operation's code and company record id, and the signed
        // string is what gets sent, not reqXml.
        MCFinaOpeAppBOSEBankData baseBankData = null;
        try{
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            // Signing runs before the session lookup, so a signing failure reaches the generic
            // catch without touching the session cache.
            String reqXml = XStreamUtil.genRequestXML(mcFinaOpeAppReqParam, serialNo);
            //报文数据签名
            String signedXml = loginApi.signData(reqXml,OpEnum.MC_FINA_OPE_APP1_1OP,companyRecordId);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_FINA_OPE_APP1_1OP, signedXml,companyRecordId);
            Class[] classArray = {MCFinaOpeAppBOSEBankData.class, MCFinaOpeAppOpRep.class};
            try {
                // A failure here logs and returns null after the application has already been
                // sent.
                baseBankData = (MCFinaOpeAppBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-融资业务申请-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){
        } catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行融资业务申请响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-融资业务申请-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * 融资业务申请状态查询
     *
     * @param finaOpeAppStaQueReqParam
     * @return
     */
    @Override
    public FinaOpeAppStaQueBOSEBankData finaOpeAppStaQue(FinaOpeAppStaQueReqParam finaOpeAppStaQueReqParam,Long companyRecordId){
        // Status query for the financing application. The result item class goes to the conversion
        // with the data and op reply classes.
        FinaOpeAppStaQueBOSEBankData baseBankData = null;
        try{
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(finaOpeAppStaQueReqParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.FINA_OPE_APP_STA_QUE1_1OP, reqXml,companyRecordId);
            Class[] classArray = {FinaOpeAppStaQueBOSEBankData.class, FinaOpeAppStaQueOpRep.class,FinaOpeAppStaQueOpResult.class};
            try {
                // A failure is logged with the status-query label and null returned; with no dom4j
                // pass, there is no partial object.
                baseBankData = (FinaOpeAppStaQueBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-融资业务申请状态查询-反序列化异常:"), ex);
            }
        } catch (DvasServiceException ex){
        } catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行融资业务申请状态查询响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-融资业务申请状态查询-接口异常:"), ex);
        }
        return baseBankData;
    }

    /**
     * c19UploadEntFileInfo-上传企业申请提现所要的附件或信息接口
     * @param c19UploadEntFileInfoReq
     * @return
     */
    @Override
    public C19UploadEntFileInfoRes c19UploadEntFileInfo(C19UploadEntFileInfoReq c19UploadEntFileInfoReq,Long companyRecordId){
        // Account operations hand request building, sending and response mapping to
        // ShBankAccountApi.post, keyed by an AccOpEnum. This method only casts the result to the
        // response type and turns failures into null.
        C19UploadEntFileInfoRes shbankRes = null;
        // The enum constant selects the remote operation and supplies the description used in the
        // error log.
        AccOpEnum accOpEnum = AccOpEnum.C19UploadEntFileInfo;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19UploadEntFileInfoRes) shBankAccountApi.post(accOpEnum,c19UploadEntFileInfoReq,C19UploadEntFileInfoRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            // The message is built from the enum's description, so the log names the operation
            // that failed.
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()), ex);
        }
        return shbankRes;
    }


    /**
     * c19OpenAccount2th-企业开立对公在线业务账户二阶段接口
     * @param c19OpenAccount2thReq
     * @return
     */
    @Override
    public C19OpenAccount2thRes c19OpenAccount2th(C19OpenAccount2thReq c19OpenAccount2thReq,Long companyRecordId){
        // Second-stage account opening. The enum constant is C19SCrAccount2th, while the request
        // and response types are C19OpenAccount2th.
        C19OpenAccount2thRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19SCrAccount2th;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19OpenAccount2thRes) shBankAccountApi.post(accOpEnum,c19OpenAccount2thReq,C19OpenAccount2thRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            // Only non-DvasServiceException failures reach this log; a DvasServiceException gives
            // null silently.
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()), ex);
        }
        return shbankRes;
    }

    /**
     * c19CompanyChannelAuditInfoInq-查询预开户审核结果接口
     * @param c19CompanyChannelAuditInfoInqReq
     * @return
     */
    @Override
    public C19CompanyChannelAuditInfoInqRes c19CompanyChannelAuditInfoInq(C19CompanyChannelAuditInfoInqReq c19CompanyChannelAuditInfoInqReq,Long companyRecordId){
        // Unlike most account methods, this one has a single catch for Exception, so a
        // DvasServiceException from post is logged too before null is returned.
        C19CompanyChannelAuditInfoInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19CompanyChannelAuditInfoInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19CompanyChannelAuditInfoInqRes) shBankAccountApi.post(accOpEnum,c19CompanyChannelAuditInfoInqReq,C19CompanyChannelAuditInfoInqRes.class,companyRecordId);
        } catch (Exception ex){
            log.warn("[调用服务响应失败-调用上海银行查询预开户审核结果接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()), ex);
        }
        return shbankRes;
    }

    /**
     * c19SendMobileCodeInq-获取手机验证码接口
     * @param c19SendMobileCodeInqReq
     * @return
     */
    @Override
    public C19SendMobileCodeInqRes c19SendMobileCodeInq(C19SendMobileCodeInqReq c19SendMobileCodeInqReq,Long companyRecordId){
        // Mobile code request through post. Null means post threw or the cast failed, and only
        // failures other than DvasServiceException are logged.
        C19SendMobileCodeInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19SendMobileCodeInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19SendMobileCodeInqRes) shBankAccountApi.post(accOpEnum,c19SendMobileCodeInqReq,C19SendMobileCodeInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行获取手机验证码响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()), ex);
        }
        return shbankRes;
    }

    /**
     * c19SdDyCodeInq-验证手机验证码接口
     * @param c19SdDyCodeInqReq
     * @return
     */
    @Override
    public C19SdDyCodeInqRes c19SdDyCodeInq(C19SdDyCodeInqReq c19SdDyCodeInqReq,Long companyRecordId){
        // Code verification through post. The result is cast to C19SdDyCodeInqRes; a
        // DvasServiceException is absorbed with no log line and null is returned.
        C19SdDyCodeInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19SdDyCodeInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19SdDyCodeInqRes) shBankAccountApi.post(accOpEnum,c19SdDyCodeInqReq,C19SdDyCodeInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()), ex);
        }
        return shbankRes;
    }

    /**
     * c19SignInq-企业编辑签约信息接口
     * @param c19SignInqReq
     * @return
     */
    @Override
    public C19SignInqRes c19SignInq(C19SignInqReq c19SignInqReq,Long companyRecordId){
        // If post returned an object of another class, the cast would throw ClassCastException.
        // The generic catch would log it and null would be returned.
        C19SignInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19SignInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19SignInqRes) shBankAccountApi.post(accOpEnum,c19SignInqReq,C19SignInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()), ex);
        }
        return shbankRes;
    }

    /**
     * c19WithDrawalsInq-对公在线申请提现接口
     * @param c19WithDrawalsInqReq
     * @return
     */
    @Override
    public C19WithDrawalsInqRes c19WithDrawalsInq(C19WithDrawalsInqReq c19WithDrawalsInqReq,Long companyRecordId){
        // Withdrawal application. A null return only shows that post threw or the cast failed; the
        // reason appears only in the log, and only for failures other than DvasServiceException.
        C19WithDrawalsInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19WithDrawalsInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19WithDrawalsInqRes) shBankAccountApi.post(accOpEnum,c19WithDrawalsInqReq,C19WithDrawalsInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行申请提现响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()), ex);
        }
        return shbankRes;
    }

    /**
     * c19ActivateAccInq-激活对公在线业务账户接口
     * @param c19ActivateAccInqReq
     * @return
     */
    @Override
    public C19ActivateAccInqRes c19ActivateAccInq(C19ActivateAccInqReq c19ActivateAccInqReq,Long companyRecordId){
        // The class passed to post and the cast target are the same, C19ActivateAccInqRes.
        C19ActivateAccInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ActivateAccInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ActivateAccInqRes) shBankAccountApi.post(accOpEnum,c19ActivateAccInqReq,C19ActivateAccInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.warn("[服务调用响应失败-调用上海银行激活对公在线业务账户接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()), ex);
        }
        return shbankRes;
    }

    /**
     * c19AccStInq-查询对公电子户状态交易接口
     * @param c19AccStInqReq
     * @return
     */
    @Override
    public C19AccStInqRes c19AccStInq(C19AccStInqReq c19AccStInqReq,Long companyRecordId){
        // Uses AccOpEnum.C19AccStInq directly in both the call and the log message instead of a
        // local variable; behavior matches the other account methods.
        C19AccStInqRes shbankRes = null;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19AccStInqRes) shBankAccountApi.post(AccOpEnum.C19AccStInq,c19AccStInqReq,C19AccStInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行查询对公电子户状态交易异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",AccOpEnum.C19AccStInq.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19AccReAmountInq-查询对公在线业务余额接口
     * @param c19AccReAmountInqReq
     * @return
     */
    @Override
    public C19AccReAmountInqRes c19AccReAmountInq(C19AccReAmountInqReq c19AccReAmountInqReq,Long companyRecordId){
        // Balance query. Every failure path returns null, so callers must treat null as an unknown
        // balance, not as zero.
        C19AccReAmountInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19AccReAmountInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19AccReAmountInqRes) shBankAccountApi.post(accOpEnum,c19AccReAmountInqReq,C19AccReAmountInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行查询对公在线业务余额接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19AccPayDetailsInq-对公账户历史交易明细接口
     * @param c19AccPayDetailsInqReq
     * @return
     */
    @Override
    public C19AccPayDetailsInqRes c19AccPayDetailsInq(C19AccPayDetailsInqReq c19AccPayDetailsInqReq,Long companyRecordId){
        // The request object goes to post unchanged; this method does no validation.
        C19AccPayDetailsInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19AccPayDetailsInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19AccPayDetailsInqRes) shBankAccountApi.post(accOpEnum,c19AccPayDetailsInqReq,C19AccPayDetailsInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行查询交易明细响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19SCrAccountStInq-企业用户在本行开立账户并返回签约结果
     * @param c19SCrAccountStInqReq
     * @return
     */
    @Override
    public C19SCrAccountStInqRes c19SCrAccountStInq(C19SCrAccountStInqReq c19SCrAccountStInqReq,Long companyRecordId){
        // Account opening with sign-up result; same delegation and null-on-failure handling as the
        // other account methods.
        C19SCrAccountStInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19SCrAccountStInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19SCrAccountStInqRes) shBankAccountApi.post(accOpEnum,c19SCrAccountStInqReq,C19SCrAccountStInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19FixAuditStatInfo-企业修正信息接口
     * @param c19FixAuditStatInfoReq
     * @return
     */
    @Override
    public C19FixAuditStatInfoRes c19FixAuditStatInfo(C19FixAuditStatInfoReq c19FixAuditStatInfoReq,Long companyRecordId){
        // Correction of information through post; a DvasServiceException yields null without a log
        // line here.
        C19FixAuditStatInfoRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19FixAuditStatInfo;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19FixAuditStatInfoRes) shBankAccountApi.post(accOpEnum,c19FixAuditStatInfoReq,C19FixAuditStatInfoRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19UpdateOperatorInfo-修改经办人手机号接口
     * @param c19UpdateOperatorInfoReq
     * @return
     */
    @Override
    public C19UpdateOperatorInfoRes c19UpdateOperatorInfo(C19UpdateOperatorInfoReq c19UpdateOperatorInfoReq,Long companyRecordId){
        // Operator phone change request, delegated with AccOpEnum.C19UpdateOperatorInfo.
        C19UpdateOperatorInfoRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19UpdateOperatorInfo;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19UpdateOperatorInfoRes) shBankAccountApi.post(accOpEnum,c19UpdateOperatorInfoReq,C19UpdateOperatorInfoRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19ActivationOperatorInfo-修改经办人手机号激活接口
     * @param c19ActivationOperatorInfoReq
     * @return
     */
    @Override
    public C19ActivationOperatorInfoRes c19ActivationOperatorInfo(C19ActivationOperatorInfoReq c19ActivationOperatorInfoReq,Long companyRecordId){
        // Activation of the operator phone change, delegated with
        // AccOpEnum.C19ActivationOperatorInfo. This class does not enforce any order between this
        // call and c19UpdateOperatorInfo.
        C19ActivationOperatorInfoRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ActivationOperatorInfo;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ActivationOperatorInfoRes) shBankAccountApi.post(accOpEnum,c19ActivationOperatorInfoReq,C19ActivationOperatorInfoRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19UpdateBindCard-修改绑定账号申请接口
     * @param c19UpdateBindCardReq
     * @return
     */
    @Override
    public C19UpdateBindCardRes c19UpdateBindCard(C19UpdateBindCardReq c19UpdateBindCardReq,Long companyRecordId){
        // Bound-account change request, delegated with AccOpEnum.C19UpdateBindCard.
        C19UpdateBindCardRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19UpdateBindCard;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19UpdateBindCardRes) shBankAccountApi.post(accOpEnum,c19UpdateBindCardReq,C19UpdateBindCardRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19ActivationBindCard-绑定账户修改申请激活
     * @param c19ActivationBindCardReq
     * @return
     */
    @Override
    public C19ActivationBindCardRes c19ActivationBindCard(C19ActivationBindCardReq c19ActivationBindCardReq,Long companyRecordId){
        // Activation of the bound-account change. Failures other than DvasServiceException are
        // logged at both warn and error level.
        C19ActivationBindCardRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ActivationBindCard;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ActivationBindCardRes) shBankAccountApi.post(accOpEnum,c19ActivationBindCardReq,C19ActivationBindCardRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行绑定账号修改申请激活响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19UpdateBankAccount-对公账号变更申请
     * @param c19UpdateBankAccountReq
     * @return
     */
    @Override
    public C19UpdateBankAccountRes c19UpdateBankAccount(C19UpdateBankAccountReq c19UpdateBankAccountReq,Long companyRecordId){
        // Corporate account change request, delegated with AccOpEnum.C19UpdateBankAccount.
        C19UpdateBankAccountRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19UpdateBankAccount;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19UpdateBankAccountRes) shBankAccountApi.post(accOpEnum,c19UpdateBankAccountReq,C19UpdateBankAccountRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19DownContractFile-电子协议下载
     * @param c19DownContractFileReq
     * @return
     */
    @Override
    public C19DownContractFileRes c19DownContractFile(C19DownContractFileReq c19DownContractFileReq,Long companyRecordId){
        // Contract file download through post. The file content or reference, whatever it is,
        // arrives inside C19DownContractFileRes, not through the upload/download API used by
        // fileDownload.
        C19DownContractFileRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19DownContractFile;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19DownContractFileRes) shBankAccountApi.post(accOpEnum,c19DownContractFileReq,C19DownContractFileRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19ComOpenSignAcct-企业开立签约态子账户
     * @param c19ComOpenSignAcctReq
     * @return
     */
    @Override
    public C19ComOpenSignAcctRes c19ComOpenSignAcct(C19ComOpenSignAcctReq c19ComOpenSignAcctReq,Long companyRecordId){
        // Opening of a sub-account in signed state, delegated with AccOpEnum.C19ComOpenSignAcct.
        C19ComOpenSignAcctRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ComOpenSignAcct;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ComOpenSignAcctRes) shBankAccountApi.post(accOpEnum,c19ComOpenSignAcctReq,C19ComOpenSignAcctRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19ComApplySignCode-核心交易（企业签约短信接口）
     * @param c19ComApplySignCodeReq
     * @return
     */
    @Override
    public C19ComApplySignCodeRes c19ComApplySignCode(C19ComApplySignCodeReq c19ComApplySignCodeReq,Long companyRecordId){
        // Sign-up message request, delegated with AccOpEnum.C19ComApplySignCode.
        C19ComApplySignCodeRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ComApplySignCode;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ComApplySignCodeRes) shBankAccountApi.post(accOpEnum,c19ComApplySignCodeReq,C19ComApplySignCodeRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * C19QuerySignCode -核心交易（存管平台交易接口）
     * @param c19QuerySignCodeReq
     * @return
     */
    @Override
    public C19QuerySignCodeRes C19QuerySignCode(C19QuerySignCodeReq c19QuerySignCodeReq,Long companyRecordId){
        // Like c19CompanyChannelAuditInfoInq, a single catch for Exception logs every failure,
        // DvasServiceException included, and returns null.
        C19QuerySignCodeRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19QuerySignCode;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19QuerySignCodeRes) shBankAccountApi.post(accOpEnum,c19QuerySignCodeReq,C19QuerySignCodeRes.class,companyRecordId);
        } catch (Exception ex){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * c19ComConfirmSignCode-核心交易（企业签约确认接口）
     * @param c19ComConfirmSignCodeReq
     * @return
     */
    @Override
    public C19ComConfirmSignCodeRes c19ComConfirmSignCode(C19ComConfirmSignCodeReq c19ComConfirmSignCodeReq,Long companyRecordId){
        // Sign-up confirmation through post; a DvasServiceException gives null with no log line
        // here.
        C19ComConfirmSignCodeRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ComConfirmSignCode;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ComConfirmSignCodeRes) shBankAccountApi.post(accOpEnum,c19ComConfirmSignCodeReq,C19ComConfirmSignCodeRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }


    /**
     * c19ComProjectInfoInq-核心交易（企业查询所属项目信息）
     * @param c19ComProjectInfoInqReq
     * @return
     */
    @Override
    public C19ComProjectInfoInqRes c19ComProjectInfoInq(C19ComProjectInfoInqReq c19ComProjectInfoInqReq,Long companyRecordId){
        // Project information query, delegated with AccOpEnum.C19ComProjectInfoInq.
        C19ComProjectInfoInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ComProjectInfoInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ComProjectInfoInqRes) shBankAccountApi.post(accOpEnum,c19ComProjectInfoInqReq,C19ComProjectInfoInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * C19ComContractInfoInq-核心交易（任务项目合同查询接口）
     * @param c19ComContractInfoInqReq
     * @return
     */
    @Override
    public C19ComContractInfoInqRes c19ComContractInfoInq(C19ComContractInfoInqReq c19ComContractInfoInqReq,Long companyRecordId){
        // Contract query. Failures other than DvasServiceException are logged at both warn and
        // error level.
        C19ComContractInfoInqRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ComContractInfoInq;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ComContractInfoInqRes) shBankAccountApi.post(accOpEnum,c19ComContractInfoInqReq,C19ComContractInfoInqRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.warn("[调用服务响应失败-调用上海银行查询企业合同接口响应异常] e:{}",ex);
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }

    /**
     * C19ComSignContract-核心交易（企业与项目、合同关联接口）
     * @param c19ComSignContractReq
     * @return
     */
    @Override
    public C19ComSignContractRes c19ComSignContract(C19ComSignContractReq c19ComSignContractReq,Long companyRecordId){
        // Links a company to a project and contract, delegated with AccOpEnum.C19ComSignContract.
        C19ComSignContractRes shbankRes = null;
        AccOpEnum accOpEnum = AccOpEnum.C19ComSignContract;
        try{
            //调用通用的开户reqclass方法
            shbankRes = (C19ComSignContractRes) shBankAccountApi.post(accOpEnum,c19ComSignContractReq,C19ComSignContractRes.class,companyRecordId);
        } catch (DvasServiceException ex){

        }catch ( Exception ex ){
            log.error(String.format("[上海银行]-%s-接口异常:",accOpEnum.getOpNameDesc()) , ex);
        }
        return shbankRes;
    }


    /**
     * 文件通知
     *
     * @param fileNoticeReParam
     * @return
     */
    @Override
    public FileNoticeBOSEBankData fileNotice(FileNoticeReParam fileNoticeReParam,Long companyRecordId) {
        // File notice: same single-conversion flow as applyFinancingLoan, with op code
        // FILE_NOTICE1_1OP and the notice data and op reply classes.
        FileNoticeBOSEBankData baseBankData = null;
        try {
            //序列
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(fileNoticeReParam, serialNo);
            //sessionId
            String sessionId = getSessionIdFromCache();
            //返回Xml
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.FILE_NOTICE1_1OP, reqXml,companyRecordId);
            Class[] classArray = {FileNoticeBOSEBankData.class, FileNoticeOpRep.class};
            try {
                // A conversion failure is logged and null returned after the notice has already
                // been sent.
                baseBankData = (FileNoticeBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error(String.format("[上海银行]-文件通知-反序列化异常:"), ex);
            }

        } catch (DvasServiceException ex) {

        } catch (Exception ex) {
            log.warn("[调用服务响应失败-调用上海银行文件通知响应异常] e:{}", ex);
            log.error(String.format("[上海银行]-文件通知-接口异常:"), ex);
        }
        return baseBankData;
    }
}
