/*
 * Unchecked wrapper for a processing failure; it keeps the original cause for the stack trace and
 * takes its message and code from the given constant.
 */
package com.calnelor.finance.dvas.mybank.exception;

import com.calnelor.finance.dvas.mybank.enums.Message;

/**
 * 业务处理异常: wraps the cause under a Message.
 */
public class DvasServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Message messageEnum;

    public DvasServiceException(Throwable cause, Message messageEnum) {
        super(messageEnum.getName(), cause);
        this.messageEnum = messageEnum;
    }

    public String getCode() {
        return messageEnum.getCode();
    }

}
