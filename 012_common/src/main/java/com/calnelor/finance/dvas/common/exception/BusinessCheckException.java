package com.calnelor.finance.dvas.common.exception;

import com.calnelor.finance.dvas.common.enums.Message;

/**
 * A business rule of the common service was not met; carries the text of the Message.
 */
public class BusinessCheckException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BusinessCheckException(Message message) {
        super(message.getName());
    }
}
