package com.calnelor.finance.dvas.exception;

import com.calnelor.finance.dvas.enums.Message;

/**
 * 业务服务异常. Built from a {@link Message}, the exception message is the constant's name, which
 * the web layer turns back into the Message; built from a code and a text, it carries those.
 */
public class DvasServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public DvasServiceException(Message message) {
        super(message.name());
        this.code = message.getCode();
    }

    public DvasServiceException(Message message, Object... values) {
        super(message.name());
        this.code = message.getCode();
    }

    public DvasServiceException(Throwable cause, Message message) {
        super(message.name(), cause);
        this.code = message.getCode();
    }

    public DvasServiceException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
