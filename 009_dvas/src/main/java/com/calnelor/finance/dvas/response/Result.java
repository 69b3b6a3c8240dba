/*
 * Uniform response envelope: the static factories fill code and message from a Message constant or
 * from the caller's own text. Only success sets the payload, so result stays null on either
 * failure path.
 */
package com.calnelor.finance.dvas.response;

import com.calnelor.finance.dvas.enums.Message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口统一返回体: code "0000" 为成功, 其余为失败 (codes from {@link Message}).
 */
@Data
@ApiModel
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "响应码: 0000:成功 其余为失败")
    private String code;

    @ApiModelProperty(value = "响应说明")
    private String message;

    @ApiModelProperty(value = "响应实体")
    private T result;

    /**
     * Takes both code and text from Message.SUCCESS; result may itself be null, as in
     * success(null) for a call with nothing to return.
     */
    public static <T> Result<T> success(T result) {
        Result<T> response = new Result<>();
        response.setCode(Message.SUCCESS.getCode());
        response.setMessage(Message.SUCCESS.getName());
        response.setResult(result);
        return response;
    }

    public static <T> Result<T> fail(Message message) {
        Result<T> response = new Result<>();
        response.setCode(message.getCode());
        response.setMessage(message.getName());
        return response;
    }

    /**
     * Keeps Message.FAIL's code but replaces its name with the caller's text, so the client sees
     * the failure code with a custom explanation.
     */
    public static <T> Result<T> fail(String message) {
        Result<T> response = new Result<>();
        response.setCode(Message.FAIL.getCode());
        response.setMessage(message);
        return response;
    }
}
