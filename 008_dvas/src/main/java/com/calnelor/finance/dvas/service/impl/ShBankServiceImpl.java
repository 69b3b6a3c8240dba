/*
 * Sends business requests to a bank's XML interface and turns the XML replies into response
 * objects, logging in on demand and reusing the session id. The business methods all follow the
 * same path. They make a serial number and render the request parameter to XML with it. They then
 * fetch the session id from a one-key cache, which logs in through the login API on a miss, and
 * post to the configured request URL with an operation code. Finally they map the reply with
 * XStream, plus dom4j by position when it carries several opResultSet blocks. File upload and
 * download go through a separate API and write a call-log record with the elapsed time. The
 * business and file methods catch their exceptions and return null or a partly filled object
 * instead of throwing.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.calnelor.finance.dvas.api.ShBankBusinessApi;
import com.calnelor.finance.dvas.api.ShBankLoginApi;
import com.calnelor.finance.dvas.api.ShBankUploadDownloadApi;
import com.calnelor.finance.dvas.config.ShBankConfig;
import com.calnelor.finance.dvas.consts.OpEnum;
import com.calnelor.finance.dvas.enums.LogLevelEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.applyFinancingLoan.rep.ApplyFinancingLoanBOSEBankData;
import com.calnelor.finance.dvas.model.applyFinancingLoan.rep.ApplyFinancingLoanOpRep;
import com.calnelor.finance.dvas.model.applyFinancingLoan.req.ApplyFinancingLoanReqParam;
import com.calnelor.finance.dvas.model.base.rep.OpRep;
import com.calnelor.finance.dvas.model.fileDownload.req.FileDownloadReqParam;
import com.calnelor.finance.dvas.model.fileUpload.rep.FileUploadBOSEBankData;
import com.calnelor.finance.dvas.model.fileUpload.rep.FileUploadOpRep;
import com.calnelor.finance.dvas.model.login.rep.LoginResult;
import com.calnelor.finance.dvas.model.mCAgrmtContrQuery.rep.MCAgrmtContrQueryAgreementOpResult;
import com.calnelor.finance.dvas.model.mCAgrmtContrQuery.rep.MCAgrmtContrQueryBOSEBankData;
import com.calnelor.finance.dvas.model.mCAgrmtContrQuery.rep.MCAgrmtContrQueryCustNoOpResult;
import com.calnelor.finance.dvas.model.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.model.mCAgrmtContrQuery.rep.MCAgrmtContrQueryProductOpResult;
import com.calnelor.finance.dvas.model.mCAgrmtContrQuery.req.MCAgrmtContrQueryReqParam;
import com.calnelor.finance.dvas.model.mCCorEntAgreeQue.rep.MCCorEntAgreeQueApproveOpResult;
import com.calnelor.finance.dvas.model.mCCorEntAgreeQue.rep.MCCorEntAgreeQueBOSEBankData;
import com.calnelor.finance.dvas.model.mCCorEntAgreeQue.rep.MCCorEntAgreeQueBuyerOpResult;
import com.calnelor.finance.dvas.model.mCCorEntAgreeQue.rep.MCCorEntAgreeQueCustomOpResult;
import com.calnelor.finance.dvas.model.mCCorEntAgreeQue.rep.MCCorEntAgreeQueOpRep;
import com.calnelor.finance.dvas.model.mCCorEntAgreeQue.req.MCCorEntAgreeQueReqParam;
import com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryBOSEBankData;
import com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryOpRep;
import com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryOpResult;
import com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryOpResult1;
import com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.req.MCFinancingTransInfoQueryReqParam;
import com.calnelor.finance.dvas.model.mCTaBkPusReqEx.rep.MCTaBkPusReqExBOSEBankData;
import com.calnelor.finance.dvas.model.mCTaBkPusReqEx.rep.MCTaBkPusReqExFailOpResult;
import com.calnelor.finance.dvas.model.mCTaBkPusReqEx.rep.MCTaBkPusReqExOpRep;
import com.calnelor.finance.dvas.model.mCTaBkPusReqEx.rep.MCTaBkPusReqExSuccessOpResult;
import com.calnelor.finance.dvas.model.mCTaBkPusReqEx.req.MCTaBkPusReqParam;
import com.calnelor.finance.dvas.model.qryLoanApplyRes.rep.QryLoanApplyResBOSEBankData;
import com.calnelor.finance.dvas.model.qryLoanApplyRes.rep.QryLoanApplyResOpRep;
import com.calnelor.finance.dvas.model.qryLoanApplyRes.req.QryLoanApplyResReqParam;
import com.calnelor.finance.dvas.model.repaymentResSync.rep.RepaymentResSyncBOSEBankData;
import com.calnelor.finance.dvas.model.repaymentResSync.rep.RepaymentResSyncOpRep;
import com.calnelor.finance.dvas.model.repaymentResSync.rep.RepaymentResSyncOpResult;
import com.calnelor.finance.dvas.model.repaymentResSync.rep.RepaymentResSyncOpResultSetOpResult;
import com.calnelor.finance.dvas.model.repaymentResSync.req.RepaymentResSyncReqParam;
import com.calnelor.finance.dvas.model.tExLdRpmSchQry.rep.TExLdRpmSchQryBOSEBankData;
import com.calnelor.finance.dvas.model.tExLdRpmSchQry.rep.TExLdRpmSchQryOpRep;
import com.calnelor.finance.dvas.model.tExLdRpmSchQry.rep.TExLdRpmSchQryOpResult;
import com.calnelor.finance.dvas.model.tExLdRpmSchQry.req.TExLdRpmSchQryReqParam;
import com.calnelor.finance.dvas.service.IShBankService;
import com.calnelor.finance.dvas.service.api.IBankCallLogService;
import com.calnelor.finance.dvas.utils.ShBankUtil;
import com.calnelor.finance.dvas.utils.XStreamUtil;

import java.io.StringReader;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 上海银行接口服务层实现
 */
@Service
public class ShBankServiceImpl implements IShBankService {
    private static final Logger log = LoggerFactory.getLogger(ShBankServiceImpl.class);

    @Autowired
    ShBankLoginApi loginApi;

    @Autowired
    ShBankBusinessApi businessApi;

    @Autowired
    ShBankUploadDownloadApi uploadDownloadApi;

    @Autowired
    IBankCallLogService bankCallLogService;

    /**
     * Only its request URL is read here, as the target of every businessApi.sendRequest call.
     */
    @Autowired
    ShBankConfig shBankConfig;

    /**
     * Holds the bank session id under the single key 1 used by getSessionIdFromCache. An entry
     * lives 300 seconds from when it was loaded, so while the service is in use a fresh login
     * happens about every 300 seconds unless the cache is cleared sooner. On a miss Guava lets one
     * thread run the loader while other callers of the same key wait for its result. The size
     * limit of 100 and concurrency level 8 are far above the one key in use.
     */
    LoadingCache<Integer, String> sessionCache = CacheBuilder.newBuilder()
            .concurrencyLevel(8)
            .expireAfterWrite(300, TimeUnit.SECONDS)
            .initialCapacity(10)
            .maximumSize(100)
            .recordStats()
            .removalListener(new RemovalListener<Object, Object>() {
                // Fires on expiry, explicit invalidation or eviction, and logs the removed session
                // id with Guava's removal cause, such as EXPIRED or EXPLICIT.
                public void onRemoval(RemovalNotification<Object, Object> notification) {
                    log.info(String.format("[上海银行]SessionId: %s  被删除，原因: %s", notification.getValue(), notification.getCause()));
                }
            }).build(new CacheLoader<Integer, String>() {
                // Runs on a cache miss and performs a full login through getSessionId. It stores
                // whatever id comes back, which is blank when the bank refused the login.
                @Override
                public String load(Integer key) throws Exception {
                    String sessionId = "";
                    sessionId = getSessionId();
                    return sessionId;
                }
            });

    /**
     * 解析银行响应报文，禁用外部实体
     */
    private static Document parseResponseXml(String xml) throws Exception {
        // Reads the reply with a dom4j SAXReader after switching off external general entities,
        // external parameter entities and external DTD loading. As a result, entity references in
        // a bank reply are not resolved from outside sources. A parser that rejects a feature
        // throws here, and callers catch that inside their mapping block.
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return reader.read(new StringReader(xml));
    }

    /**
     * Drops every cached session, so the next getSessionIdFromCache call runs the loader and logs
     * in again instead of waiting out the 300-second expiry.
     */
    public void clearAllSessionCache() {
        this.sessionCache.invalidateAll();
    }

    @Override
    public String getSessionIdFromCache() {
        // Only key 1 is ever used, so the cache holds at most one session id.
        int key = 1;
        String sessionId = "";
        try {
            sessionId = sessionCache.get(key);
            // A blank id means the login failed. Invalidating keeps that blank value from being
            // served for the next 300 seconds, so the following call tries to log in again; the
            // current call still fails at the blank check below.
            if (StrUtil.isBlank(sessionId)) {
                sessionCache.invalidateAll();
            } else {
                sessionId = sessionCache.get(key);
            }

        } catch (ExecutionException e) {
            // ExecutionException wraps a checked exception thrown by the loader during login; it
            // is logged and reported as the login error.
            log.error("[上海银行]获取SessionId异常:", e);
            throw new DvasServiceException(Message.BANK_SHBANK_LOGIN_ERR);
        }
        // A blank id from a refused login also becomes a DvasServiceException, so callers receive
        // either a non-blank id or an exception.
        if (StrUtil.isBlank(sessionId)) {
            throw new DvasServiceException(Message.BANK_SHBANK_LOGIN_ERR);
        }
        return sessionId;
    }

    /**
     * 对登录参数进行签名
     *
     * @return
     */
    @Override
    public String signLoginData() {
        // Delegates to the login API to produce the signature that loginWithOriginResult sends.
        String signData = null;
        signData = loginApi.signLoginData();
        return signData;
    }

    /**
     * 登录
     *
     * @return
     */
    @Override
    public String loginWithOriginResult() {
        // Signs first and then logs in with that signature, returning the bank's raw login
        // response body unparsed.
        String loginRes = null;
        String signData = signLoginData();
        loginRes = loginWithOriginResult(signData);
        return loginRes;
    }

    @Override
    public String loginWithOriginResult(String signData) {
        // Passes a signature made elsewhere straight to the login API and returns its raw body;
        // the no-argument overload supplies one from signLoginData.
        String loginBody = null;
        loginBody = loginApi.login(signData);
        return loginBody;
    }

    @Override
    public LoginResult login() {
        // Parses the raw login body. An empty session id is only logged, not thrown, so callers
        // must check the returned session id themselves, as getSessionIdFromCache does.
        LoginResult loginResult = null;
        String loginBody = loginWithOriginResult();
        loginResult = loginApi.getLoginResult(loginBody);
        if (StrUtil.isEmpty(loginResult.getSessionId())) {
            String errMsg = loginBody;
            // Prefers the bank's own error message from the parsed reply. When any link of that
            // chain is null or the message is empty, the whole raw body is logged instead.
            if (loginResult.getLoginBOSEBankData() != null && loginResult.getLoginBOSEBankData().getLoginOpRep() != null && !StrUtil.isEmpty(loginResult.getLoginBOSEBankData().getLoginOpRep().getErrMsg())) {
                errMsg = loginResult.getLoginBOSEBankData().getLoginOpRep().getErrMsg();
            }
            log.error("[上海银行]-登录失败：{}", errMsg);
        }
        return loginResult;
    }

    @Override
    public String getSessionId() {
        // Each call performs a new login; the cache loader is the path that reuses its result
        // across requests.
        String sessionId = null;
        LoginResult result = login();
        sessionId = result.getSessionId();
        return sessionId;
    }

    @Override
    public MCCorEntAgreeQueBOSEBankData mCCorEntAgreeQue(MCCorEntAgreeQueReqParam mcCorEntAgreeQueReqParam) {
        // Stays null if the session lookup, the request or the XStream mapping fails, so callers
        // get null rather than an exception.
        MCCorEntAgreeQueBOSEBankData baseBankData = null;
        try {
            // The same serial number goes into the request XML and the sendRequest call, tying the
            // request body to its transport call.
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(mcCorEntAgreeQueReqParam, serialNo);
            // Fetched after the XML is built; a login failure here skips sendRequest, and the
            // DvasServiceException it throws is caught below without a log entry.
            String sessionId = this.getSessionIdFromCache();

            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_COR_ENT_AGREE_QUE1_1OP, reqXml);
            // XStream needs the data and opRep classes registered to map the top level; the three
            // opResultSet lists are filled separately below.
            Class[] classArray = {MCCorEntAgreeQueBOSEBankData.class, MCCorEntAgreeQueOpRep.class};
            try {
                // Assigned before the dom4j pass, so if a later step throws the caller still
                // receives this object with only the lists set before the failure. For example,
                // with two opResultSet blocks the approve and custom lists are set, get(2) throws
                // IndexOutOfBoundsException, it is logged, and the buyer list stays as XStream
                // left it.
                baseBankData = (MCCorEntAgreeQueBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
                Document doc = parseResponseXml(responseXml);

                // The opResultSet blocks are matched by position only: the first is read as
                // approve results, the second as custom and the third as buyer, so the reply's
                // element order decides which list gets which rows.
                Element el = (Element) doc.getRootElement().element("opRep").elements("opResultSet").get(0);
                List<MCCorEntAgreeQueApproveOpResult> approveOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCCorEntAgreeQueApproveOpResult.class, el.asXML());
                baseBankData.getOpRep().setApproveOpResultSet(approveOpResultSet);

                Element el1 = (Element) doc.getRootElement().element("opRep").elements("opResultSet").get(1);
                List<MCCorEntAgreeQueCustomOpResult> customOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCCorEntAgreeQueCustomOpResult.class, el1.asXML());
                baseBankData.getOpRep().setCustomOpResultSet(customOpResultSet);

                Element el2 = (Element) doc.getRootElement().element("opRep").elements("opResultSet").get(2);
                List<MCCorEntAgreeQueBuyerOpResult> buyerOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCCorEntAgreeQueBuyerOpResult.class, el2.asXML());
                baseBankData.getOpRep().setBuyerOpResultSet(buyerOpResultSet);
            } catch (Exception ex) {
                // Any parse or mapping error ends here and is logged, and the method goes on to
                // return whatever was built so far.
                log.error("[上海银行]-核心企业协议信息查询-反序列化异常:", ex);
            }
        } catch (DvasServiceException e) {

        } catch (Exception e) {
            // Other failures, such as errors from sendRequest, are logged here; a
            // DvasServiceException from the session lookup is caught just above and left without a
            // log.
            log.error("[上海银行]-核心企业协议信息查询-接口异常:", e);
        }

        return baseBankData;
    }

    @Override
    public MCAgrmtContrQueryBOSEBankData mCAgrmtContrQuery(MCAgrmtContrQueryReqParam mcAgrmtContrQueryReqParam) {
        // Null when the session lookup or request fails; otherwise holds the XStream result even
        // if a later list step throws.
        MCAgrmtContrQueryBOSEBankData baseBankData = null;
        try {
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(mcAgrmtContrQueryReqParam, serialNo);
            String sessionId = this.getSessionIdFromCache();

            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_AGRMT_CONTR_QUERY2_1OP, reqXml);
            Class[] classArray = {MCAgrmtContrQueryBOSEBankData.class, MCAgrmtContrQueryOpRep.class};
            try {
                // Uses the same two-pass mapping as the agreement query above: XStream fills the
                // top level, then dom4j supplies the result lists.
                baseBankData = (MCAgrmtContrQueryBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
                Document doc = parseResponseXml(responseXml);
                // The blocks are taken by position as agreement, customer number and product
                // results. A reply with fewer than three makes get throw, which is logged, and the
                // lists set before it remain.
                Element el = (Element) doc.getRootElement().element("opRep").elements("opResultSet").get(0);
                List<MCAgrmtContrQueryAgreementOpResult> agreementOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCAgrmtContrQueryAgreementOpResult.class, el.asXML());
                baseBankData.getOpRep().setAgreementOpResultSet(agreementOpResultSet);

                Element el1 = (Element) doc.getRootElement().element("opRep").elements("opResultSet").get(1);
                List<MCAgrmtContrQueryCustNoOpResult> custNoOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCAgrmtContrQueryCustNoOpResult.class, el1.asXML());
                baseBankData.getOpRep().setCustNoOpResultSet(custNoOpResultSet);

                Element el2 = (Element) doc.getRootElement().element("opRep").elements("opResultSet").get(2);
                List<MCAgrmtContrQueryProductOpResult> productOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCAgrmtContrQueryProductOpResult.class, el2.asXML());
                baseBankData.getOpRep().setProductOpResultSet(productOpResultSet);
            } catch (Exception ex) {
                log.error("[上海银行]-授信协议及合同查询-反序列化异常:", ex);
            }

        } catch (DvasServiceException e) {

        } catch (Exception e) {
            // A login failure does not reach this log; it is swallowed by the DvasServiceException
            // catch just above.
            log.error("[上海银行]-授信协议及合同查询-接口异常:", e);
        }
        return baseBankData;
    }

    @Override
    public MCTaBkPusReqExBOSEBankData mCTaBkPusReqEx(MCTaBkPusReqParam mcTaBkPusReqParam) {
        // Null on session or request failure; may hold a partly filled opRep if the list step
        // fails.
        MCTaBkPusReqExBOSEBankData baseBankData = null;
        try {
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(mcTaBkPusReqParam, serialNo);
            String sessionId = this.getSessionIdFromCache();

            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_TA_BK_PUS_REQEX2_1OP, reqXml);
            Class[] classArray = {MCTaBkPusReqExBOSEBankData.class, MCTaBkPusReqExOpRep.class};
            try {
                // The reply must carry at least two opResultSet blocks. The first is read as
                // successful records and the second as failed records, by position only.
                baseBankData = (MCTaBkPusReqExBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
                Document doc = parseResponseXml(responseXml);
                Element el = (Element) doc.getRootElement().element("opRep").elements("opResultSet").get(0);
                List<MCTaBkPusReqExSuccessOpResult> successOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCTaBkPusReqExSuccessOpResult.class, el.asXML());
                baseBankData.getOpRep().setSuccessOpResultSet(successOpResultSet);

                Element el1 = (Element) doc.getRootElement().element("opRep").elements("opResultSet").get(1);
                List<MCTaBkPusReqExFailOpResult> failOpResultSet = XStreamUtil.convertXmlOpResultSetToList(MCTaBkPusReqExFailOpResult.class, el1.asXML());
                // If the second block is missing, get(1) throws before this line, leaving the
                // success list set and the fail list untouched.
                baseBankData.getOpRep().setFailOpResultSet(failOpResultSet);
            } catch (Exception ex) {
                log.error("[上海银行]-应收账款导入接口-反序列化异常:", ex);
            }

        } catch (DvasServiceException e) {

        } catch (Exception e) {
            log.error("[上海银行]-应收账款导入接口-接口异常:", e);
        }
        return baseBankData;
    }

    @Override
    public MCFinancingTransInfoQueryBOSEBankData mCFinancingTransInfoQuery(MCFinancingTransInfoQueryReqParam mcFinancingTransInfoQueryReqParam) {
        // Null when the session lookup, request or mapping fails.
        MCFinancingTransInfoQueryBOSEBankData baseBankData = null;
        try {
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(mcFinancingTransInfoQueryReqParam, serialNo);
            String sessionId = this.getSessionIdFromCache();

            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo, OpEnum.MC_FINANCING_TRANS_INFO_QUERY1_1OP, reqXml);
            // Both result classes are registered up front, so XStream maps the whole reply in one
            // pass and no dom4j step is needed.
            Class[] classArray = {MCFinancingTransInfoQueryBOSEBankData.class, MCFinancingTransInfoQueryOpRep.class, MCFinancingTransInfoQueryOpResult.class, MCFinancingTransInfoQueryOpResult1.class};
            try {
                baseBankData = (MCFinancingTransInfoQueryBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error("[上海银行]-应收账款信息查询-反序列化异常:", ex);
            }
        } catch (DvasServiceException e) {

        } catch (Exception e) {
            log.error("[上海银行]-应收账款信息查询-接口异常:", e);
        }
        return baseBankData;
    }

    @Override
    public FileUploadBOSEBankData fileUpload(String filePath) {
        // Stays null unless the upload succeeds, its INFO call-log write succeeds and the reply
        // converts.
        FileUploadBOSEBankData baseBankData = null;

        //接口耗时时间计时器
        TimeInterval timer = DateUtil.timer();

        try {
            // Fetched first: if login fails, the DvasServiceException is swallowed by the outer
            // catch and no call-log record is written.
            String sessionId = this.getSessionIdFromCache();
            String serialNo = ShBankUtil.getSerialNo();
            String body = null;
            try {
                // Stays null if upload throws, which the catch block uses to decide between
                // logging the body and logging an empty result.
                body = uploadDownloadApi.upload(sessionId, filePath, serialNo);

                // Extracts retCode and errMsg for the call log before the full conversion further
                // down.
                OpRep opRep = XStreamUtil.extractOpRep(body);

                //计算耗时
                Long elapse_time = timer.interval();

                //记录银行调用日志
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), OpEnum.FILE_UPLOAD.getOpName(),
                        OpEnum.FILE_UPLOAD.getOpNameDesc(), serialNo,
                        opRep.getRetCode(), opRep.getErrMsg(), elapse_time,
                        filePath, body, "");
            } catch (Exception ex) {
                // Any exception from upload, extractOpRep or the INFO log write lands here, so an
                // upload whose INFO record failed to write is also recorded as an ERROR call. This
                // inner try keeps a failing log write from replacing the original exception.
                try {
                    String resXml = "";
                    //计算耗时
                    Long elapse_time = timer.interval();
                    OpRep opRep;
                    // When a body arrived it is recorded as the response and parsed for codes;
                    // with no body an empty OpRep supplies the codes and the response is recorded
                    // as an empty string.
                    if (!StrUtil.isEmpty(body)) {
                        resXml = body;
                        // If this second extraction throws too, as when the first one failed on
                        // the same body, no ERROR record is written and logEx is logged instead.
                        opRep = XStreamUtil.extractOpRep(body);
                    } else {
                        opRep = new OpRep();
                    }
                    //接口异常情况下，才需要记录异常日志
                    bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), OpEnum.FILE_UPLOAD.getOpName(),
                            OpEnum.FILE_UPLOAD.getOpNameDesc(), serialNo,
                            opRep.getRetCode(), opRep.getErrMsg(), elapse_time,
                            filePath, resXml, JSONUtil.toJsonStr(ex));
                } catch (Exception logEx) {
                    log.error("[上海银行]-记录【通用文件上传】异常调用日志失败", logEx);
                }
                // Rethrowing skips the conversion below; the outer catch logs it (or silently
                // drops a DvasServiceException) and the method returns null.
                throw ex;
            }

            // Conversion runs only after an INFO record was written for this call.
            Class[] classArray = {FileUploadBOSEBankData.class, FileUploadOpRep.class};
            try {
                // A conversion failure is logged and leaves the return value null even though the
                // upload itself went through.
                baseBankData = (FileUploadBOSEBankData) XStreamUtil.convertToObject(classArray, body);
            } catch (Exception ex) {
                log.error("[上海银行]-通用文件上传-反序列化异常:", ex);
            }

        } catch (DvasServiceException e) {

        } catch (Exception e) {
            log.error("[上海银行]-通用文件上传-接口异常:", e);
        }
        return baseBankData;
    }

    @Override
    public String fileDownload(FileDownloadReqParam fileDownloadReqParam, String filePath) {
        // Holds the download API's return value; it stays null if the session lookup or the
        // download throws.
        String result = null;

        // Started before the session lookup, so the logged elapsed time includes any login done by
        // the cache loader.
        TimeInterval timer = DateUtil.timer();
        try {
            // There is no separate DvasServiceException catch here, so a failed login is logged by
            // the catch-all below, unlike in the other methods.
            String sessionId = this.getSessionIdFromCache();
            // Only the date from the parameter is sent; no serial number is generated for
            // downloads.
            result = uploadDownloadApi.download(sessionId, fileDownloadReqParam.getDate(), filePath);
            try {
                // Elapsed milliseconds since the timer started, taken after the download returned.
                Long elapse_time = timer.interval();
                //记录银行调用日志
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(),
                        OpEnum.FILE_DOWNLOAD.getOpName(), OpEnum.FILE_DOWNLOAD.getOpNameDesc(),
                        "", "", "", elapse_time, filePath, result, "");
            } catch (Exception ex) {
                // A failed log write is only logged; the already obtained result is still
                // returned.
                log.error("[上海银行] 记录【通用文件下载】调用日志异常:", ex);
            }
        } catch (Exception e) {
            log.error("[上海银行]-通用文件下载-接口异常:", e);
        }
        return result;
    }

    @Override
    public ApplyFinancingLoanBOSEBankData applyFinancingLoan(ApplyFinancingLoanReqParam applyFinancingLoanReqParam) {
        // Null when the session lookup, request or mapping fails.
        ApplyFinancingLoanBOSEBankData baseBankData = null;
        try {
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(applyFinancingLoanReqParam, serialNo);
            String sessionId = this.getSessionIdFromCache();

            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo,
                    OpEnum.APPLY_FINANCING_LOAN3_1OP, reqXml);
            Class[] classArray = {ApplyFinancingLoanBOSEBankData.class, ApplyFinancingLoanOpRep.class};
            try {
                // Single-pass mapping with only the data and opRep classes registered, so no
                // separate result-list step follows.
                baseBankData = (ApplyFinancingLoanBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error("[上海银行]-放款申请-反序列化异常:", ex);
            }
        } catch (DvasServiceException e) {

        } catch (Exception e) {
            log.error("[上海银行]-放款申请-接口异常:", e);
        }
        return baseBankData;
    }

    @Override
    public QryLoanApplyResBOSEBankData qryLoanApplyRes(QryLoanApplyResReqParam qryLoanApplyResReqParam) {
        // Null when the session lookup, request or mapping fails.
        QryLoanApplyResBOSEBankData baseBankData = null;
        try {
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(qryLoanApplyResReqParam, serialNo);
            String sessionId = this.getSessionIdFromCache();

            // Posted under its own operation code to the same request URL as the other business
            // calls.
            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo,
                    OpEnum.QRY_LOAN_APPLY_RES1_10P, reqXml);
            Class[] classArray = {QryLoanApplyResBOSEBankData.class, QryLoanApplyResOpRep.class};
            try {
                // Mapped in one XStream pass with only the data and opRep classes registered.
                baseBankData = (QryLoanApplyResBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error("[上海银行]-放款申请查询-反序列化异常:", ex);
            }
        } catch (DvasServiceException e) {

        } catch (Exception e) {
            log.error("[上海银行]-放款申请查询-接口异常:", e);
        }
        return baseBankData;
    }

    @Override
    public TExLdRpmSchQryBOSEBankData tExLdRpmSchQry(TExLdRpmSchQryReqParam tExLdRpmSchQryReqParam) {
        // Null when the session lookup, request or mapping fails.
        TExLdRpmSchQryBOSEBankData baseBankData = null;
        try {
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(tExLdRpmSchQryReqParam, serialNo);
            String sessionId = this.getSessionIdFromCache();

            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo,
                    OpEnum.T_EX_LD_RPM_SCH_QRY1_2OP, reqXml);
            // The opResult class is registered as well, so schedule entries map in the same
            // XStream pass.
            Class[] classArray = {TExLdRpmSchQryBOSEBankData.class, TExLdRpmSchQryOpRep.class,
                    TExLdRpmSchQryOpResult.class};
            try {
                baseBankData = (TExLdRpmSchQryBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error("[上海银行]-贷款还款计划查询-反序列化异常:", ex);
            }
        } catch (DvasServiceException e) {

        } catch (Exception e) {
            log.error("[上海银行]-贷款还款计划查询-接口异常:", e);
        }
        return baseBankData;
    }

    @Override
    public RepaymentResSyncBOSEBankData repaymentResSync(RepaymentResSyncReqParam repaymentResSyncReqParam) {
        // Null when the session lookup, request or mapping fails.
        RepaymentResSyncBOSEBankData baseBankData = null;
        try {
            String serialNo = ShBankUtil.getSerialNo();
            String reqXml = XStreamUtil.genRequestXML(repaymentResSyncReqParam, serialNo);
            String sessionId = this.getSessionIdFromCache();

            String responseXml = businessApi.sendRequest(shBankConfig.getRequestUrl(), sessionId, serialNo,
                    OpEnum.REPAYMENT_RES_SYNC1_1OP, reqXml);
            // Registers both the result class and the nested result-set result class, so the whole
            // reply maps in one XStream pass.
            Class[] classArray = {RepaymentResSyncBOSEBankData.class, RepaymentResSyncOpRep.class,
                    RepaymentResSyncOpResult.class, RepaymentResSyncOpResultSetOpResult.class};
            try {
                baseBankData = (RepaymentResSyncBOSEBankData) XStreamUtil.convertToObject(classArray, responseXml);
            } catch (Exception ex) {
                log.error("[上海银行]-还款记录查询-反序列化异常:", ex);
            }
        } catch (DvasServiceException e) {

        } catch (Exception e) {
            // A login failure never reaches this log; it is dropped by the DvasServiceException
            // catch above, and null is returned.
            log.error("[上海银行]-还款记录查询-接口异常:", e);
        }
        return baseBankData;
    }
}
