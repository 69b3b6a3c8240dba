/*
 * Serializable holder for a contract attached to a payment application: type code and description,
 * image file name and URL, sign and end dates, contract number and a record id; Lombok @Data
 * supplies accessors and equality.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentContractDto implements Serializable {

    private static final long serialVersionUID = 134872449886961958L;

    @ApiModelProperty(value = "合同类型（1-主合同、2-子合同、3-独立合同、4订单合同）")
    private String contractType;

    @ApiModelProperty(value = "合同类型描述")
    private String contractTypeDesc;

    @ApiModelProperty(value = "影像文件名称")
    private String fileName;

    @ApiModelProperty(value = "影像文件url")
    private String fileURL;

    /**
     * Dates are kept as unparsed YYYYMMDD strings.
     */
    @ApiModelProperty(value = "合同签订截止日期 YYYYMMDD")
    private String tradeContEndDate;

    @ApiModelProperty(value = "合同签订生效日期 YYYYMMDD")
    private String tradeContSignDate;

    @ApiModelProperty(value = "合同编号")
    private String tradeContNo;

    /**
     * This field has no ApiModelProperty, so Swagger shows it without a description.
     */
    private Long recordId;

}
