/*
 * Gets a signed login message from the bank's front-end machine over a socket, posts it to the
 * login URL, and turns the reply into a session id plus a parsed result. signLoginData builds
 * request XML from the configured credentials and passes it to signData. signData wraps the XML
 * with its GBK byte length, sends it through SocketClient and reads signData from the reply. login
 * URL-encodes that value into a form body and posts it, and getLoginResult splits the returned
 * body. Each call writes a bank call log entry; a failure to write the log is only logged and
 * never changes the result. With mock enabled, signing returns an empty string.
 */
package com.calnelor.finance.dvas.api.shbank;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.accModel.shbank.mc.login.rep.LoginBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.login.rep.LoginOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.login.rep.LoginOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.login.rep.LoginResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.login.req.LoginReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.sign.Msg;
import com.calnelor.finance.dvas.accModel.shbank.mc.sign.MsgBody;
import com.calnelor.finance.dvas.accModel.shbank.mc.sign.MsgHeader;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.constant.shbank.BosEnum;
import com.calnelor.finance.dvas.constant.shbank.OpEnum;
import com.calnelor.finance.dvas.enums.LogLevelEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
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
 * @className: ShBankLoginApi
 * @description: 上海银行登录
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
     * 对请求参数签名获取signData
     * socket签名
     *
     * @return 签名结果
     */
    public String signLoginData( ) {
        // Stays empty in mock mode, so login then posts an empty reqData.
        String result = "";

        // 测试环境
        if (shBankConfig.isMockEnable()) {
            return result;
        }

        // 新建一个签名对象
        LoginReqParam loginReqParam = new LoginReqParam();
        // 设置外联的用户密码
        loginReqParam.setUserID(shBankConfig.getUsername());
        loginReqParam.setUserPWD(shBankConfig.getPassword());
        // 实体对象转换
        String xml = XStreamUtil.genRequestXML(loginReqParam);

        // 对登录报文进行签名
        result = this.signData(xml, OpEnum.LOGIN, 0L);

        return result;
    }

    /**
     * 【请求参数签名】
     *
     * @param originXmlStr  待签名报文
     * @param opEnum        接口
     * @param recordId      关键字的id
     * @return 签名结果
     */
    public String signData(String originXmlStr, OpEnum opEnum, Long recordId) {
        String result = "";

        if (shBankConfig.isMockEnable()) {
            return result;
        }

        String xml = "";

        // 计时
        TimeInterval timer = DateUtil.timer();

        // A null id is stored as 0 in the call log.
        recordId = (recordId==null)?0L:recordId;

        try {
            String operationName = String.format("%1$s --- %2$s", OpEnum.SIGN_DATA.getOpNameDesc(), opEnum.getOpNameDesc());
            // The template receives the GBK byte count, not the character count; for example, 10
            // ASCII characters plus 2 Chinese characters give 10 + 2×2 = 14.
            xml = String.format(BosEnum.ORIGIN_SIGN_DATA.getData(), originXmlStr.getBytes("GBK").length, originXmlStr);

            log.info("[上海银行]-【{}】接口请求XML:", operationName);
            // Logs a copy with userID and userPWD masked; the call log below also stores a masked
            // copy.
            printSignData(xml);

            // Socket接口
            String returnXml = socketClient.sendSocketMsg(shBankConfig.getIpAddress(), shBankConfig.getSocketport(), xml);

            log.info("[上海银行]-【{}】接口响应结果:", operationName);
            log.info(returnXml);

            // XML转换为对象
            Class<?>[] classArray = new Class[]{Msg.class, MsgBody.class, MsgHeader.class};
            // If the reply does not parse as Msg/MsgBody/MsgHeader, or has no body, the exception
            // reaches the outer catch and becomes BANK_SHBANK_SOCKET_ERR.
            Msg msg = (Msg) XStreamUtil.convertToObject(classArray,returnXml);

            // 获取签名结果
            result = msg.getMsgBody().getSignData();

            // Kept in its own try so that a failed log write does not throw away a signature that
            // was already obtained.
            try {
                Long elapse_time = timer.interval();
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), OpEnum.SIGN_DATA.getOpName(), operationName,
                        recordId, "", "", "",
                        elapse_time, maskSignData(xml), returnXml, "");
            }catch (Exception ex){
                log.error("[{} 上海银行] 记录[加签]调用日志异常:{}", "shBankError", ex);
            }
            return result;

        } catch (Exception e) {
            log.error("[{} 上海银行]Socket加签信息异常:{}", "shBankError", e);
            try {

                Long elapse_time = timer.interval();
                // Rebuilt here because the copy built inside the try block is out of scope.
                String operationName = String.format("%1$s --- %2$s", OpEnum.SIGN_DATA.getOpNameDesc(), opEnum.getOpNameDesc());

                String errMsg = (StrUtil.isEmpty(e.getMessage()))?"":e.getMessage();

                // Keeps only the first 250 characters; a 300-character message keeps characters
                // 0–249.
                errMsg = (StrUtil.length(errMsg)>250)?errMsg.substring(0,250):errMsg;

                // The request is stored masked; xml is still "" if formatting failed, and
                // maskSignData returns an empty string unchanged.
                bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), OpEnum.SIGN_DATA.getOpName(), operationName,
                        recordId, "", "", errMsg,
                        elapse_time, maskSignData(xml), "", JSONUtil.toJsonStr(e));

            } catch (Exception ex) {
                log.error("[{} 上海银行] 记录[加签]调用日志异常:{}", "shBankError", ex);
            }
            //与前置机通信异常
            log.error("[{} 上海银行: 与前置机Socket通信异常:{}", "shBankError", e);
            // Callers get only this service error; the original cause appears in the log alone.
            throw new DvasServiceException(Message.BANK_SHBANK_SOCKET_ERR);
        }
    }

    /**
     * 上海银行登录
     *
     * @param reqData 签名后的登录数据
     * @return 登录响应报文
     */
    public String login(String reqData) {

        // 计时
        TimeInterval timer = DateUtil.timer();

        try {
            // reqData is URL-encoded because it travels inside a form-encoded body next to the
            // fixed login opName.
            String reqBody = "opName=" + OpEnum.LOGIN.getOpName() + "&reqData=" + StringUtils.urlEncode(reqData);

            log.info("[上海银行]-【{}】接口请求参数:", OpEnum.LOGIN.getOpNameDesc());
            log.info((reqBody));

            HttpResponse response = HttpClientUtil.post(shBankConfig.getLoginUrl(), reqBody, shBankConfig.getTimeout());

            // A non-200 status is thrown here and turned into BANK_SHBANK_LOGIN_ERR by the outer
            // catch.
            if (response.getStatus() != 200) {
                log.error("[{} 上海银行]-登录失败：{}","shBankError", JSON.toJSONString(response));
                throw new RuntimeException("登录失败: " +  response.toString());
            }

            String body = "";

            //测试环境
            if (shBankConfig.isMockEnable()) {
                body = response.body();
            } else {
                // 按GBK解码响应，避免中文乱码
                body = new String(response.bodyBytes(), "GBK");
            }

            log.info("[上海银行]-【{}】接口响应结果:", OpEnum.LOGIN.getOpNameDesc());
            log.info(body);

            try {
                // Parsing is done only for the log entry, inside the inner try, so a body that
                // does not parse is still returned to the caller.
                LoginBOSEBankData loginBOSEBankData = getLoginRespObj(body);
                Long elapse_time = timer.interval();
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), OpEnum.LOGIN.getOpName(), OpEnum.LOGIN.getOpNameDesc(),
                        0L, "", loginBOSEBankData.getLoginOpRep().getRetCode(), loginBOSEBankData.getLoginOpRep().getErrMsg(),
                        elapse_time, reqBody, body, "");
            }catch (Exception e){
                log.error("[{} 上海银行] 记录[登录]调用日志异常{}:", "shBankError", e);
            }

            return body;
        } catch (Exception e) {
            log.error("[{} 上海银行] 登录异常{}:", "shBankError", e);
            try {
                Long elapse_time = timer.interval();

                String errMsg = (StrUtil.isEmpty(e.getMessage()))?"":e.getMessage();

                errMsg = (StrUtil.length(errMsg)>250)?errMsg.substring(0,250):errMsg;

                bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), OpEnum.LOGIN.getOpName(), OpEnum.LOGIN.getOpNameDesc(),
                        0L, "", "", errMsg,
                        elapse_time, reqData, "", JSONUtil.toJsonStr(e));
            }catch (Exception ex){
                log.error("[{} 上海银行] 记录[登录]调用日志异常{}:", "shBankError", ex);
            }

            throw new DvasServiceException(Message.BANK_SHBANK_LOGIN_ERR);
        }
    }

    /**
     * 获取sessionId
     *
     * @param body
     * @return
     */
    public String getSessionId(String body){
        String sessionId;
        // 响应不以XML开头时，前40位为会话ID
        if (org.springframework.util.StringUtils.isEmpty(body) || body.substring(0, 1).equals("<")) {
            sessionId = "";
        } else {
            sessionId = body.substring(0, 40);
        }
        return sessionId;
    }

    /**
     * 登录结果XML转对象
     *
     * @param body
     * @return
     */
    public LoginBOSEBankData getLoginRespObj(String body){
        String xml;
        // A non-XML body skips 41 characters: the 40-character session id plus one separating
        // character, so the XML starts at index 41. An empty body throws here.
        if(body.substring(0, 1).equals("<")){
            xml = body;
        } else {
            xml= body.substring(41);
        }
        // XML转换为对象
        Class<?>[] classArray = new Class[]{LoginBOSEBankData.class, LoginOpRep.class, LoginOpResult.class};
        LoginBOSEBankData boseBankDataRep = (LoginBOSEBankData) XStreamUtil.convertToObject(classArray,xml);
        return boseBankDataRep;
    }

    /**
     * 登录响应结果
     *
     * @param body
     * @return
     */
    public LoginResult getLoginResult(String body){
        // Both helpers work on the same body, so the session-id split and the XML split match.
        LoginResult result = new LoginResult();
        String sessionId = getSessionId(body);
        LoginBOSEBankData boseBankData = getLoginRespObj(body);
        result.setSessionId(sessionId);
        result.setLoginBOSEBankData(boseBankData);
        return result;
    }

    /**
     * 打印加签报文，隐藏用户名和密码
     *
     * @param originStr
     */
    private void printSignData(String originStr) {
        // 过滤密码
        if (!StrUtil.isEmpty(originStr)) {
            // Empty input is not logged at all.
            log.info(maskSignData(originStr));
        }
    }

    /**
     * 返回隐藏用户名和密码后的加签报文
     *
     * @param originStr
     * @return
     */
    private String maskSignData(String originStr) {
        if (StrUtil.isEmpty(originStr)) {
            return originStr;
        }
        // The patterns are greedy and work within one line, so with two userID elements on a
        // single line, everything from the first opening tag to the last closing tag is replaced.
        String changeStr = originStr.replaceAll("<userID>.*</userID>", "<userID>******</userID>");
        return changeStr.replaceAll("<userPWD>.*</userPWD>", "<userPWD>******</userPWD>");
    }
}
