/*
 * Serializable bean holding a company's ID, tax number and name, its core enterprise, the
 * financial product and goods opened with their term, and the operator's name and mobile. Lombok's
 * @Data generates the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class PaymentAuthResponse implements Serializable {

    /**
     * The UID is fixed, so serialized instances still read back after fields are added.
     */
    private static final long serialVersionUID = 5741283067285437749L;

    @ApiModelProperty("公司ID")
    private Long companyRecordId;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("核心企业名称")
    private String purchaserName;

    @ApiModelProperty("开通金融产品")
    private String productDesc;

    @ApiModelProperty("商品内容")
    private String goodsName;

    @ApiModelProperty("服务期限")
    private String goodsTime;

    @ApiModelProperty("操作人")
    private String operateBy;

    @ApiModelProperty("操作人手机")
    private String operateMobile;

}
