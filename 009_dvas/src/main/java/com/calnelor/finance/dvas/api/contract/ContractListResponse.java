/*
 * One row of the contract signing list: agreement and file URLs, a code and name, the signing
 * route and status as integer codes, and the signing company's name and tax number.
 */
package com.calnelor.finance.dvas.api.contract;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 合同签约列表
 */
@Data
public class ContractListResponse {

    @ApiModelProperty("协议地址")
    private String agreementUrl;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("签署渠道")
    private Integer esignRoute;

    @ApiModelProperty("文件地址")
    private String fileUrl;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("税号")
    private String taxNum;
}
