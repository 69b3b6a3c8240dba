/*
 * Converts exceptions thrown by controllers into ResponseEntity<Resp> bodies built by
 * DvasResponseService. Spring picks the most specific matching handler. DvasServiceException and
 * BusinessCheckException therefore get their own handlers, the listed validation exceptions get
 * the parameter-check handlers, and only the rest fall through to the catch-all. Unexpected and
 * service errors are logged at error level, while check and validation failures are logged at info
 * or warn.
 */
package com.calnelor.finance.dvas.mybank.exception;

import cn.hutool.core.date.DateException;

import com.calnelor.finance.dvas.mybank.enums.Message;
import com.calnelor.finance.dvas.mybank.response.DvasResponseService;
import com.calnelor.finance.dvas.mybank.response.Resp;

import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class DvasControllerAdvice {
    private static final Logger logger = LoggerFactory.getLogger(DvasControllerAdvice.class);

    @Autowired
    private DvasResponseService dvasResponseService;

    @ResponseBody
    @ExceptionHandler(Exception.class)
    public ResponseEntity<Resp> errorHandler(Exception ex) {
        // Catch-all for anything without a more specific handler; only the exception message
        // reaches the caller.
        logger.error("[捕获全局异常] ex:{}", ex);
        return dvasResponseService.fail(ex.getMessage());
    }

    @ResponseBody
    @ExceptionHandler(value = DvasServiceException.class)
    public ResponseEntity<Resp> dvasErrorHandler(DvasServiceException ex) {
        // The code fills the placeholder and the extra exception argument makes SLF4J log the
        // stack trace.
        logger.error("[捕获全局自定义异常]  ex: code->{}", ex.getCode(), ex);
        return dvasResponseService.businessError(ex.getCode(), ex.getMessage());
    }

    @ResponseBody
    @ExceptionHandler(value = BusinessCheckException.class)
    public ResponseEntity<Resp> dvasCheckErrorHandler(BusinessCheckException ex) {
        // Check failures are expected outcomes, so they are logged at info without a stack trace.
        logger.info("[捕获业务校验异常]  ex: code->{}，message->{}", ex.getCode(), ex.getMessage());
        return dvasResponseService.businessCheckFail(ex.getMessageEnum(), ex.getMessage());
    }

    @ResponseBody
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseEntity<Resp> argValidErrorHandler(MethodArgumentNotValidException e) {
        // Joins the default message of every binding error, dropping duplicates. Two fields both
        // failing with the same message yield it once, and fields with different messages yield
        // them comma-separated.
        String message = e.getBindingResult().getAllErrors().stream().map(item -> {
            return item.getDefaultMessage();
        }).distinct().collect(Collectors.joining(","));

        logger.warn("[捕获参数校验异常]  message->{}", message);
        return dvasResponseService.businessCheckFail(Message.PARAM_CHECK_ERROR, message);
    }

    @ResponseBody
    @ExceptionHandler({
            // Missing request parameters, date parsing errors and constraint violations all share
            // this one parameter-check response.
            MissingServletRequestParameterException.class,
            DateException.class,
            ConstraintViolationException.class
    })
    public ResponseEntity<Resp> paramCheckErrorHandler(Exception ex) {
        logger.warn("[捕获参数校验异常]  ex: code->{}，message->{}", Message.PARAM_CHECK_ERROR, ex.getMessage());
        return dvasResponseService.businessCheckFail(Message.PARAM_CHECK_ERROR, ex.getMessage());
    }
}
