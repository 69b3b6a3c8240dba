/*
 * Unchecked exception for a failed business check: the constant's text becomes the exception
 * message, and its code is read through getCode.
 */
package com.calnelor.finance.dvas.mybank.exception;

import com.calnelor.finance.dvas.mybank.enums.Message;

/**
 * 业务校验异常: carries the Message whose code and text the response shows.
 */
public class BusinessCheckException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Final, so the code and text stay fixed for the exception's life.
     */
    private final Message messageEnum;

    public BusinessCheckException(Message messageEnum) {
        super(messageEnum.getName());
        this.messageEnum = messageEnum;
    }

    public String getCode() {
        return messageEnum.getCode();
    }

    public Message getMessageEnum() {
        return messageEnum;
    }

}
