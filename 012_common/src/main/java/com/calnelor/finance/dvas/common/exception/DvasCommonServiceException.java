package com.calnelor.finance.dvas.common.exception;

import com.calnelor.finance.dvas.common.enums.Message;

/**
 * A call of the common service to an outside party failed; carries a Message code and a text.
 */
public class DvasCommonServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public DvasCommonServiceException(Message message) {
        this(message.getCode(), message.getName());
    }

    public DvasCommonServiceException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
