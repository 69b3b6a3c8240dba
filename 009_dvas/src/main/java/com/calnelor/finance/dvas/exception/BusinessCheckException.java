package com.calnelor.finance.dvas.exception;

import cn.hutool.core.util.StrUtil;

import com.calnelor.finance.dvas.enums.Message;

/**
 * 业务校验异常: carries the {@link Message} and its text, the "{}" slots of the text filled in
 * order with the given values.
 */
public class BusinessCheckException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Message messageEnum;

    public BusinessCheckException(Message message) {
        super(message.getName());
        this.messageEnum = message;
    }

    /**
     * A text without "{}" slots is replaced by the single value given, e.g. the joined messages of
     * a failed parameter check.
     */
    public BusinessCheckException(Message message, Object... values) {
        super(message.getName().contains("{}") || values.length != 1
                ? StrUtil.format(message.getName(), values) : String.valueOf(values[0]));
        this.messageEnum = message;
    }

    public String getCode() {
        return messageEnum.getCode();
    }

    public Message getMessageEnum() {
        return messageEnum;
    }
}
