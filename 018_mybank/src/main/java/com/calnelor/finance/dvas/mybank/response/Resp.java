/*
 * Response body with a code, a message and an untyped result. The Message constructor takes only
 * the enum's code and passes everything to the string constructor. Only getters are exposed, so a
 * Resp cannot change after it is built.
 */
package com.calnelor.finance.dvas.mybank.response;

import com.calnelor.finance.dvas.mybank.enums.Message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class Resp<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "响应码: 0000:成功 其余为失败")
    private String code;

    @ApiModelProperty(value = "响应说明")
    private String message;

    @ApiModelProperty(value = "响应实体")
    private Object result;

    public Resp(Message msg, String message, Object result) {

        // Only the code comes from msg. The message is the text passed in, which can differ from
        // the enum's own name.
        this(msg.getCode(), message, result);
    }

    public Resp(String code, String message, Object result) {

        this.code = code;
        this.message = message;
        this.result = result;

    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

}
