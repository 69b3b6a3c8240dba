package com.calnelor.finance.dvas.common.exception;

import com.calnelor.finance.dvas.common.enums.Message;

/**
 * A business rule of the common service was not met; carries the code and text of the Message.
 */
public class BusinessCheckException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public BusinessCheckException(Message message) {
        super(message.getName());
        this.code = message.getCode();
    }

    public String getCode() {
        return code;
    }
}
