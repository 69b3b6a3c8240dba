/*
 * Builds the Spring ResponseEntity envelopes that callers return. Most public helpers fix a
 * Message constant and delegate to create, which resolves that constant's text through the
 * injected MessageSource under Locale.CHINA and wraps code, text and payload in a Resp. The HTTP
 * status is 500 only when the message's code equals FAIL's code, and 200 otherwise. messageSource
 * must be injected before any helper that resolves text is called. businessCheckFail is the
 * exception: it skips the lookup and always returns 200.
 */
package com.calnelor.finance.dvas.response;

import com.calnelor.finance.dvas.enums.Message;

import java.util.Locale;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.MessageSource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 响应服务类
 * **/
@Service
public class DvasResponseService implements InitializingBean {

    private MessageSource messageSource;
    private ResponseEntity<Resp> accessDenied;


    @Autowired
    @Required
    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    @Override
    public void afterPropertiesSet() {

    }

    /**
     * 响应参数错误
     * @param args
     */
    public ResponseEntity<Resp> checkError(Object args) {
        // args fills create's data slot, so it becomes the Resp result, and the message text is
        // resolved with no format arguments.
        return create(Message.PARAM_CHECK_ERROR, args);
    }

    /**
     * 响应参数签名错误
     * @param args
     */
    public ResponseEntity<Resp> signError(Object args) {
        return create(Message.PARAM_SGIN_ERROR, args);
    }

    /**
     * 响应查询结果为空
     * @param args
     */
    public ResponseEntity<Resp> nullResult(Object args) {
        return create(Message.SEARCH_NOTHING, args);
    }

    /**
     * 试验返回错误
     *
     * @param args
     * @return
     */
    public ResponseEntity<Resp> trialVerifyFail(Object args) {
        return create(Message.TRIAL_VERIFY_FAIL, args);
    }

    /**
     * 登录失败
     *
     * @param args
     * @return
     */
    public ResponseEntity<Resp> loginfail(Object args) {
        return create(Message.LOGIN_FAIL, args);
    }

    /**
     * 请求第三方数据返回响应体
     *
     * @param args
     * @param message
     * @return
     */
    public ResponseEntity<Resp> thirdResp(Object args, Message message) {
        return create(message, args);
    }

    /**
     * 业务检查失败
     *
     * @param message
     * @param args
     * @return
     */
    public ResponseEntity<Resp> businessCheckFail(final Message message, Object args) {
        // The text is args.toString() instead of a MessageSource lookup, so a null args throws
        // NullPointerException, and the status stays 200 whatever the message.
        Resp resp = new Resp(message, args.toString(), null);
        return new ResponseEntity(resp, HttpStatus.OK);
    }

    /**
     * 业务错误返回
     *
     * @param message
     * @return
     */
    public ResponseEntity<Resp> businessError(Message message) {
        // The payload is an empty string, not null, so the result field is serialized as "".
        return create(message, "");
    }

    /**
     * 错误
     *
     * @param args
     * @return
     */
    public ResponseEntity<Resp> fail(Object args) {
        return create(Message.FAIL, args);
    }

    /**
     * 成功
     *
     * @param args
     * @return
     */
    public ResponseEntity<Resp> success(Object args) {
        return create(Message.SUCCESS, args);
    }

    public ResponseEntity<Resp> ebsReturn(Object args) {
        // Same envelope and status as success.
        return success(args);
    }


    public ResponseEntity<Resp> error(Message message, final Object... args) {
        // The data is null, so the result is empty, and args fill the placeholders of the resolved
        // text.
        return create(message, null, args);
    }

    public ResponseEntity<Resp> create(final Message message, final Object data, final Object... args) {
        Resp responseEnv = createResponseEnvelope(message, data, args);
        // Statuses are chosen by comparing codes, not constants: FAIL gives 500, SUCCESS or
        // PARAM_CHECK_ERROR gives 200. Any constant sharing FAIL's code would also give 500.
        if (Message.SUCCESS.getCode().equals(message.getCode())) {
            return new ResponseEntity<>(responseEnv, HttpStatus.OK);
        } else if (Message.FAIL.getCode().equals(message.getCode())){
            return new ResponseEntity<>(responseEnv, HttpStatus.INTERNAL_SERVER_ERROR);
        } else {
            return new ResponseEntity<>(responseEnv, HttpStatus.OK);
        }
    }

    public ResponseEntity<Resp> accessDenied() {
        return accessDenied;
    }

    private Resp createResponseEnvelope(final Message message, final Object data, final Object... args) {
        String msg = getMessage(message, args);
        Resp resp = new Resp(message, msg, data);
        return resp;
    }

    public String getMessage(Message message, Object... args) {
        // The locale is fixed, so every client gets the Chinese text whatever its request locale.
        return getMessage(Locale.CHINA, message, args);
    }

    private String getMessage(final Locale locale, final Message message, final Object... args) {
        // Spring's MessageSource throws NoSuchMessageException when no entry exists for the name
        // in this locale or its fallbacks.
        return messageSource.getMessage(message.getName(), args, locale);
    }
}
