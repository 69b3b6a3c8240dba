/*
 * Holds the four text fields of an enterprise base-info initialization result. With no explicit
 * constructor, @Data's generated no-argument constructor lets it be built empty and filled through
 * setters.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * ABC 客户信息初始化结果
 */
@Data
public class InitEnterpriseBaseInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("合作编号")
    private String businessNo;

    @ApiModelProperty("客户请求流水号")
    private String srcId;

    @ApiModelProperty("结果代码")
    private String code;

    @ApiModelProperty("结果说明")
    private String msg;
}
