/*
 * Handles the bank login in two remote steps and then picks apart the login reply. signLoginData
 * builds a request from the configured user name and password, frames it with its GBK byte length
 * and sends it over a socket to get signed data. login posts a caller-supplied reqData to the
 * login URL and returns the raw GBK reply unchanged. That reply may start with a 40-character
 * session id and one more character before the XML, a layout that getSessionId and getLoginRespObj
 * both rely on and getLoginResult combines. Each remote step writes an INFO or ERROR call-log
 * record, swallows failures to log, and maps its own failures to a distinct DvasServiceException.
 */
package com.calnelor.finance.dvas.api;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.config.ShBankConfig;
import com.calnelor.finance.dvas.consts.BosEnum;
import com.calnelor.finance.dvas.consts.OpEnum;
import com.calnelor.finance.dvas.enums.LogLevelEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.login.rep.LoginBOSEBankData;
import com.calnelor.finance.dvas.model.login.rep.LoginOpRep;
import com.calnelor.finance.dvas.model.login.rep.LoginOpResult;
import com.calnelor.finance.dvas.model.login.rep.LoginResult;
import com.calnelor.finance.dvas.model.login.req.LoginReqParam;
import com.calnelor.finance.dvas.model.sign.Msg;
import com.calnelor.finance.dvas.model.sign.MsgBody;
import com.calnelor.finance.dvas.model.sign.MsgHeader;
import com.calnelor.finance.dvas.service.api.IBankCallLogService;
import com.calnelor.finance.dvas.utils.HttpClientUtil;
import com.calnelor.finance.dvas.utils.SocketClient;
import com.calnelor.finance.dvas.utils.StringUtils;
import com.calnelor.finance.dvas.utils.XStreamUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 上海银行-登录API类
 */
@Service
public class ShBankLoginApi {

    private static final Logger log = LoggerFactory.getLogger(ShBankLoginApi.class);
    @Autowired
    ShBankConfig shBankConfig;
    @Autowired
    SocketClient socketClient;

    @Autowired
    IBankCallLogService bankCallLogService;


    /**
     * 加签
     */
    public String signLoginData() {

        String result = "";
        String xml = "";
        TimeInterval timer = DateUtil.timer();
        try {
            LoginReqParam loginReqParam = new LoginReqParam();
            loginReqParam.setUserID(shBankConfig.getUsername());
            loginReqParam.setUserPWD(shBankConfig.getPassword());
            xml = XStreamUtil.genRequestXML(loginReqParam);
            // The length argument counts GBK bytes, not characters, so XML made of 10 ASCII
            // characters and 2 Chinese characters gives 14.
            xml = String.format(BosEnum.ORIGIN_SIGN_DATA.getData(), xml.getBytes("GBK").length, xml);

            // 请求XML含登录密码, 不输出到日志
            log.info("[上海银行]-【{}】接口请求XML:", "Socket加签");
            // Only the response is written to the application log, because the framed request
            // carries the password.
            String returnXml = socketClient.sendSocketMsg(shBankConfig.getIpAddress(), shBankConfig.getSocketport(), xml);
            log.info("[上海银行]-【{}】接口响应结果:", "Socket加签");
            log.info(returnXml);

            // XStream needs each mapped type registered, with Msg as the root of the reply and
            // MsgBody and MsgHeader as its nested parts.
            Class[] classArray = {Msg.class, MsgBody.class, MsgHeader.class};
            Msg msg = (Msg) XStreamUtil.<Msg>convertToObject(classArray, returnXml);
            // If the reply has no body element, the resulting exception falls into the catch below
            // and becomes a socket error.
            result = msg.getMsgBody().getSignData();
            try {
                // 记录调用日志
                Long elapse_time = timer.interval();
                // The request field of the record is written empty, so the password-bearing XML is
                // not stored, and there is no serial number or return code for this step.
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), OpEnum.SIGN_LOGIN.getOpName(), OpEnum.SIGN_LOGIN.getOpNameDesc(),
                        "", "", "", elapse_time, "",
                        returnXml, "");
            } catch (Exception ex) {
                log.error("[上海银行] 记录[加签]调用日志异常:", ex);
            }
            return result;
        } catch (Exception e) {
            log.error("[上海银行]Socket加签登录信息异常:", e);
            try {
                // 记录调用日志
                Long elapse_time = timer.interval();
                // A null message becomes "", and a message longer than 250 characters keeps only
                // its first 250, so a 300-character message loses its last 50.
                String errMsg = StrUtil.isEmpty(e.getMessage()) ? "" : e.getMessage();
                if (StrUtil.length(errMsg) > 250) {
                    errMsg = errMsg.substring(0, 250);
                }
                bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), OpEnum.SIGN_LOGIN.getOpName(), OpEnum.SIGN_LOGIN.getOpNameDesc(),
                        "", "", errMsg, elapse_time, "",
                        "", JSONUtil.toJsonStr(e));
            } catch (Exception ex) {
                log.error("[上海银行] 记录[加签]调用日志异常:", ex);
            }
            // All signing failures, including parse errors, reach the caller as
            // BANK_SHBANK_SOCKET_ERR.
            throw new DvasServiceException(Message.BANK_SHBANK_SOCKET_ERR);
        }
    }


    /**
     * 登录获取DSESESSIONS
     */
    public String login(String reqData) {

        TimeInterval timer = DateUtil.timer();
        try {

            // Form-encoded body in which only reqData is URL-encoded, while the operation name is
            // inserted as it stands.
            String reqBody = "opName=" + OpEnum.LOGIN.getOpName() + "&reqData=" + StringUtils.urlEncode(reqData);

            log.info("[上海银行]-【{}】接口请求参数:", "登录");
            log.info(reqBody);

            HttpResponse response = HttpClientUtil.post(shBankConfig.getLoginUrl(), reqBody, shBankConfig.getTimeout());
            if (response.getStatus() != 200) {
                throw new RuntimeException("登录失败: " + response.toString());
            }
            String body = new String(response.bodyBytes(), "GBK");

            log.info("[上海银行]-【{}】接口响应结果:", "登录");
            log.info(body);

            try {
                // 记录调用日志
                LoginBOSEBankData loginBOSEBankData = getLoginRespObj(body);
                Long elapse_time = timer.interval();
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), OpEnum.LOGIN.getOpName(), OpEnum.LOGIN.getOpNameDesc(),
                        "", loginBOSEBankData.getLoginOpRep().getRetCode(), loginBOSEBankData.getLoginOpRep().getErrMsg(), elapse_time, reqBody,
                        body, "");
            } catch (Exception ex) {
                log.error("[上海银行] 记录[登录]调用日志异常:", ex);
            }
            // The raw body is returned with any session-id prefix still attached, and
            // getLoginResult or the two parsers below split it.
            return body;
        } catch (Exception e) {
            log.error("[上海银行]登录异常:", e);

            try {
                // 记录调用日志
                Long elapse_time = timer.interval();
                String errMsg = StrUtil.isEmpty(e.getMessage()) ? "" : e.getMessage();
                if (StrUtil.length(errMsg) > 250) {
                    errMsg = errMsg.substring(0, 250);
                }
                // Unlike the success record, which stores the encoded form body, this record
                // stores the unencoded reqData.
                bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), OpEnum.LOGIN.getOpName(), OpEnum.LOGIN.getOpNameDesc(),
                        "", "", errMsg, elapse_time, reqData,
                        "", JSONUtil.toJsonStr(e));
            } catch (Exception ex) {
                log.error("[上海银行] 记录[登录]调用日志异常:", ex);
            }
            // Any login failure reaches the caller as BANK_SHBANK_LOGIN_ERR.
            throw new DvasServiceException(Message.BANK_SHBANK_LOGIN_ERR);
        }
    }

    /**
     * 获取响应的dseSessionId
     */
    public String getSessionId(String body) {
        String sessionId = "";
        // An empty or null body gives "".
        if (!org.springframework.util.StringUtils.isEmpty(body)) {
            // A body that starts with '<' has no session prefix, so the empty branch leaves the id
            // as "".
            if (body.substring(0, 1).equals("<")) {
            } else {
                // Takes exactly the first 40 characters, so a non-XML body shorter than 40
                // characters throws StringIndexOutOfBoundsException.
                sessionId = body.substring(0, 40);
            }
        }
        return sessionId;
    }

    /**
     * 解析响应结果为LoginBOSEBankData对象
     */
    public LoginBOSEBankData getLoginRespObj(String body) {
        String xml = "";
        // Needs a non-empty body, since an empty string makes substring(0, 1) throw.
        if (body.substring(0, 1).equals("<")) {
            xml = body;
        } else {
            // Skips the 40-character session id and one more character, so the XML is taken from
            // index 41 onward.
            xml = body.substring(41);
        }
        // Registers the root reply type and its nested response and result types so XStream can
        // map the whole tree.
        Class[] classArray = {LoginBOSEBankData.class, LoginOpRep.class, LoginOpResult.class};
        LoginBOSEBankData boseBankDataRep = (LoginBOSEBankData) XStreamUtil.<LoginBOSEBankData>convertToObject(classArray, xml);
        return boseBankDataRep;
    }

    /**
     * 把LoginBOSEBankData对象和sessionId构造成LoginResult
     */
    public LoginResult getLoginResult(String body) {
        // Each helper checks the first character independently, so an XML-only body yields an
        // empty session id with a parsed data object.
        LoginResult result = new LoginResult();
        String sessionId = getSessionId(body);
        LoginBOSEBankData boseBankData = getLoginRespObj(body);
        result.setSessionId(sessionId);
        result.setLoginBOSEBankData(boseBankData);
        return result;
    }
}
