/*
 * A serializable envelope with a response code, a text and a payload. DvasResponseService fills it
 * through the Message constructor, which copies only the constant's code. Fields are set only by
 * constructors and read through getters, so this class never changes an instance after
 * construction.
 */
package com.calnelor.finance.dvas.response;

import com.calnelor.finance.dvas.enums.Message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class Resp<T> implements Serializable {

    private static final long serialVersianUID = 1L;

    @ApiModelProperty(value = "响应码: 0000:成功 其余为失败")
    private String code;

    @ApiModelProperty(value = "响应说明")
    private String message;

    @ApiModelProperty(value = "响应实体")
    private Object result;

    /**
     * Leaves code, message and result all null.
     */
    public Resp() {

    }

    /**
     * Only the code comes from msg; the text is whatever the caller passes.
     */
    public Resp(Message msg, String message, Object result) {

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
