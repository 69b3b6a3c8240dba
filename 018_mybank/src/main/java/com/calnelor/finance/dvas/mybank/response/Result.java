/*
 * Generic response body with a code, a message and a result typed T. success fills the code and
 * message from Message.SUCCESS, while any other code is set through the public constructor.
 */
package com.calnelor.finance.dvas.mybank.response;

import com.calnelor.finance.dvas.mybank.enums.Message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 接口统一返回体
 */
@ApiModel
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "响应码: 0000:成功 其余为失败")
    private String code;

    @ApiModelProperty(value = "响应说明")
    private String message;

    @ApiModelProperty(value = "响应实体")
    private T result;

    public Result(String code, String message, T result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }

    public static <T> Result<T> success(T result) {
        // T is inferred from the argument, so a caller gets Result<T> without a cast. The result
        // is stored as given, null included.
        return new Result<>(Message.SUCCESS.getCode(), Message.SUCCESS.getName(), result);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

}
