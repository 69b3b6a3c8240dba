/*
 * Holds the text result of an admission query.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * ABC 客户准入查询结果 (code 00 准入成功, 99 准入中, 11 冻结)
 */
@Data
public class AdminttanceQueryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("准入结果代码")
    private String code;

    @ApiModelProperty("准入结果说明")
    private String msg;

    @ApiModelProperty("共享融资比例")
    private String execRate;

    @ApiModelProperty("收款人账号")
    private String recvAcc;

    @ApiModelProperty("收款人姓名")
    private String recvName;

    /**
     * This two-argument constructor is the only one declared, so Java adds no no-argument
     * constructor. Every instance starts from code and msg, with execRate, recvAcc and recvName
     * null until set.
     */
    public AdminttanceQueryResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
