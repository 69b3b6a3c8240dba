package com.calnelor.finance.dvas.exception;

import com.calnelor.finance.dvas.enums.Message;

import java.util.Arrays;

/**
 * 业务服务异常. The exception message is the name of the {@link Message} constant, which the web
 * layer turns back into the Message; built from a code and a text that no Message has, it carries
 * the text.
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
        super(Arrays.stream(Message.values()).filter(m -> m.getCode().equals(code) && m.getName().equals(message))
            .map(Message::name).findFirst().orElse(message));
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
