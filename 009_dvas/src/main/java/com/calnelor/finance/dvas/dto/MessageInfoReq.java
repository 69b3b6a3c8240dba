/*
 * Holds a push-message request: recipients, scope, type and named values to fill in; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ApiModel(value = "推送消息")
@Data
public class MessageInfoReq implements Serializable {

    @ApiModelProperty(value = "接收人租户id, scope=[SINGLE]时必填")
    private Long tenantId;

    /**
     * The required flag only marks the field in the Swagger docs; nothing in this class checks
     * that the list is present.
     */
    @ApiModelProperty(value = "接收人id列表, scope=[SINGLE]时必填", required = true)
    private List<Long> receiverIds;

    @ApiModelProperty(value = "消息范围，GLOBAL=全局消息，APP_GLOBAL=产品线内消息，SINGLE=个人消息")
    private String scope;

    @ApiModelProperty(value = "类型, 0 系统消息 1 业务消息 2 用户消息")
    private Integer type;

    @ApiModelProperty(
            value = "assetNumber--资产编号" +
                    "  coreEnterprise--核心企业" +
                    "  capital--资方" +
                    " claimsNumber--债权数" +
                    "  claimsAmountTotal--总债权金额" +
                    " fileName--导出文件列表号" +
                    " downloadUrl--导出链接",
            required = true
    )
    private Map<String, String> paramsMap = new HashMap<>();

}
