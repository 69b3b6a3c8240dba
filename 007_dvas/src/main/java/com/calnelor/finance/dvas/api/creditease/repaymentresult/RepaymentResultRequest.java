package com.calnelor.finance.dvas.api.creditease.repaymentresult;

import com.calnelor.finance.dvas.api.creditease.PytInterfaceBaseInfo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 宜信还款结果查询 / 数据推送请求: 公共字段加报文
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RepaymentResultRequest extends PytInterfaceBaseInfo {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("报文")
    private String message;
}
