/*
 * Turns exceptions thrown by controllers into ResponseEntity replies built by DvasResponseService.
 * Spring picks the handler whose declared exception type is closest to the thrown one, so the
 * service, business-check and argument-validation handlers take their own cases and errorHandler
 * takes the rest.
 */
package com.calnelor.finance.dvas.exception;

import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;

import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 接口异常统一处理
 */
@ControllerAdvice
public class DvasControllerAdvice {
    private static final Logger logger = LoggerFactory.getLogger(DvasControllerAdvice.class);

    @Autowired
    private DvasResponseService dvasResponseService;

    /**
     * 全局异常捕捉处理
     */
    @ResponseBody
    @ExceptionHandler(value = Exception.class)
    public ResponseEntity<Resp> errorHandler(Exception ex) {
        // Unexpected errors go back through fail with the raw exception message.
        logger.error("[捕获全局异常] ex:{}",ex);
        ResponseEntity<Resp> response = dvasResponseService.fail(ex.getMessage());
        return response;
    }
    /**
     * 全局自定义异常捕捉处理
     */
    @ResponseBody
    @ExceptionHandler(value = DvasServiceException.class)
    public ResponseEntity<Resp> dvasErrorHandler(DvasServiceException ex) {
        // The code fills the placeholder and the trailing exception argument lets SLF4J log the
        // stack trace.
        logger.error("[捕获全局自定义异常]  ex: code->{}", ex.getCode(),ex);
        // Message.valueOf requires the exception message to equal the name of a Message constant
        // exactly, otherwise it throws IllegalArgumentException.
        ResponseEntity<Resp> response = dvasResponseService.businessError(Message.valueOf(ex.getMessage()));
        return response;
    }
    /**
     * 业务校验异常捕捉处理
     */
    @ResponseBody
    @ExceptionHandler(value = BusinessCheckException.class)
    public ResponseEntity<Resp> dvasCheckErrorHandler(BusinessCheckException ex) {
        // Logged at info with code and message only, without a stack trace.
        logger.info("[捕获业务校验异常]  ex: code->{}，message->{}", ex.getCode(),ex.getMessage());
        ResponseEntity<Resp> response = dvasResponseService
            .businessCheckFail(ex.getMessageEnum(), ex.getMessage());
        return response;
    }
    /**
     * 参数校验异常捕捉处理
     */
    @ResponseBody
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseEntity<Resp> argValidErrorHandler(MethodArgumentNotValidException e) {
        // Joins the distinct default messages of all binding errors, so "name required", "name
        // required", "age invalid" becomes "name required,age invalid"; with no errors the result
        // is an empty string.
        String message = e.getBindingResult().getAllErrors().stream()
            .map(item->item.getDefaultMessage())
            .distinct()
            .collect(Collectors.joining(","));
        logger.warn("[捕获参数校验异常]  message->{}", message);
        ResponseEntity<Resp> response = dvasResponseService
            .businessCheckFail(Message.PARAM_CHECK_ERROR, message);
        return response;
    }
}
