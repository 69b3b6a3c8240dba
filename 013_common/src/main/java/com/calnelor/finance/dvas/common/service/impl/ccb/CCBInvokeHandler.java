/*
 * Records calls to CCB in the database as an aspect. After a method of a class in the ccb package
 * returns, it uses reflection to read the first argument's ccbRequestHead field and the return
 * value's ccbResponseBase field. It serialises that argument to JSON with the head's password
 * removed and hands the pieces to insertLog, which writes a CcbRequestLog row through
 * ccbRequestLogMapper. Calls that throw only produce a log message.
 */
package com.calnelor.finance.dvas.common.service.impl.ccb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.common.dto.ccb.CCBRequestHead;
import com.calnelor.finance.dvas.common.dto.ccb.CCBResponseBase;
import com.calnelor.finance.dvas.common.entity.CcbRequestLog;
import com.calnelor.finance.dvas.common.enums.IsSuccessEnum;
import com.calnelor.finance.dvas.common.repository.CcbRequestLogMapper;

import java.lang.reflect.Field;

import javax.annotation.Resource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * CCB接口调用切面
 */
@Component
@Aspect
public class CCBInvokeHandler {

    private final static Logger log = LoggerFactory.getLogger(CCBInvokeHandler.class);

    @Resource
    private CcbRequestLogMapper ccbRequestLogMapper;

    /**
     * Matches methods of types directly in the ccb package, not in its subpackages.
     */
    @Pointcut("within(com.calnelor.finance.dvas.common.service.impl.ccb.*)")
    public void logCut() {

    }

    /**
     * Writes a fixed message only. The exception and arguments are not recorded, and no row is
     * inserted.
     */
    @AfterThrowing("logCut()")
    public void afterThrowing(JoinPoint joinPoint) {
        log.info("ccb invoke exception");
    }

    /**
     * 调用接口之后拦截日志
     * @param joinPoint
     * @param returnValue
     */
    @AfterReturning(value = "logCut()", returning = "returnValue")
    public void after(JoinPoint joinPoint, Object returnValue) throws NoSuchFieldException {
        // Expects at least one argument. getDeclaredField searches only the class itself, not its
        // superclasses, so if either field is missing the NoSuchFieldException reaches the caller
        // of the intercepted method.
        Object[] args = joinPoint.getArgs();

        Class clazz = args[0].getClass();

        Field ccbRequestHeadField = clazz.getDeclaredField("ccbRequestHead");
        Field ccbResponseBaseField = returnValue.getClass().getDeclaredField("ccbResponseBase");
        try {
            ccbRequestHeadField.setAccessible(true);
            ccbResponseBaseField.setAccessible(true);

            CCBRequestHead ccbRequestHeadObject = (CCBRequestHead) ccbRequestHeadField.get(args[0]);

            CCBResponseBase ccbResponseBaseObject = (CCBResponseBase) ccbResponseBaseField.get(returnValue);

            // Serialises and reparses the argument so the password is dropped from the JSON copy
            // only. The argument object itself stays unchanged.
            String request = JSON.toJSONString(args[0]);

            JSONObject jsonObject = JSONObject.parseObject(request);

            if (jsonObject.containsKey("ccbRequestHead")) {
                JSONObject ccbRequestHead = jsonObject.getJSONObject("ccbRequestHead");
                // The nested head object belongs to the same tree, so removing the key here also
                // removes it from jsonObject.toJSONString().
                ccbRequestHead.fluentRemove("password");
            }
            insertLog(ccbRequestHeadObject, ccbResponseBaseObject, jsonObject.toJSONString(), returnValue);
        } catch (IllegalAccessException e) {
            // On this failure nothing is written to the log table.
            log.info("get value error : {}", e);
        }
    }

    /**
     * 插入建行接口通信日志
     * @param ccbRequestHead
     * @param ccbResponseBase
     * @param request
     * @param response
     */
    private void insertLog(CCBRequestHead ccbRequestHead, CCBResponseBase ccbResponseBase, String request, Object response) {
        // Any failure here, such as a null head or response base, is logged as a warning and
        // swallowed, so the intercepted call still returns normally.
        try {
            CcbRequestLog ccbRequestLog = new CcbRequestLog();
            ccbRequestLog.setRequestSn(ccbRequestHead.getRequestSN());
            ccbRequestLog.setCustId(ccbRequestHead.getCustId());
            ccbRequestLog.setTxCode(ccbRequestHead.getTxCode());
            ccbRequestLog.setLanguage(ccbRequestHead.getLanguage());
            ccbRequestLog.setRequestData(request);
            ccbRequestLog.setSourceCode("CCB");

            String returnCode = ccbResponseBase.getReturnCode();

            // Only the return code "000000" counts as success. Any other code, including null,
            // stores the NO flag.
            ccbRequestLog.setIsSuccess("000000".equals(returnCode) ? IsSuccessEnum.YES.getFlag() : IsSuccessEnum.NO.getFlag());
            ccbRequestLog.setCreateBy("sys");
            ccbRequestLogMapper.insert(ccbRequestLog);
            log.info("[插入建设银行交互日志完成]");
        } catch (Exception e) {
            log.warn("[插入建设银行交互日志失败] e:{}", e);
        }
    }
}
