/*
 * Lombok @Data response bean describing one contract to confirm for a debt record, with its asset
 * number, agreement name, code and signing route.
 */
package com.calnelor.finance.dvas.api.contract;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ContractConfirmListResponse {

    @ApiModelProperty("资产编号")
    private String assertNo;

    @ApiModelProperty("债权表主键id")
    private Long mortgageRecordId;

    @ApiModelProperty("签署协议名称")
    private String name;


    @ApiModelProperty("协议编码")
    private String code;


    /**
     * Boxed Integer, so an unset route stays null rather than 0.
     */
    @ApiModelProperty("电子签章渠道 0:不签  1:中台签章服务 2:资方渠道")
    private Integer esignRoute;

}
