/*
 * Serializable carrier for one order line in a payment application: order type with its
 * description, order identifiers, amount, line item, material, quantity, unit price, an image file
 * reference and the order date range. Lombok @Data generates getters, setters, equals/hashCode and
 * toString, and the class holds no logic or validation of its own.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class PaymentApplyOrderDto implements Serializable {

    /**
     * Java serialization checks this value, so changing it makes earlier serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = -5029313739874657008L;

    @ApiModelProperty(value = "订单类型")
    private Integer orderType;

    @ApiModelProperty(value = "订单类型说明")
    private String orderTypeDesc;

    @ApiModelProperty(value = "订单号")
    private String orderNo;

    @ApiModelProperty(value = "订单编号")
    private String purchaseOrder;

    /**
     * Only the amount is numeric; quantity and price below are Strings and need parsing before any
     * arithmetic.
     */
    @ApiModelProperty(value = "订单金额")
    private BigDecimal orderAmount;

    @ApiModelProperty(value = "采购订单行项目号")
    private String purchaseOrderItem;

    @ApiModelProperty(value = "物料编号")
    private String materialDocumentNumber;

    @ApiModelProperty(value = "货物及服务名称")
    private String itemName;

    @ApiModelProperty(value = "采购订单数量")
    private String orderQuantity;

    @ApiModelProperty(value = "含税单价（订单）")
    private String taxIncludedPrice;

    @ApiModelProperty(value = "价格单位")
    private String purchaseOrderUnit;

    @ApiModelProperty(value = "影像文件名称")
    private String fileName;

    @ApiModelProperty(value = "影像文件地址")
    private String fileURL;

    /**
     * Both dates are plain strings with no format check.
     */
    @ApiModelProperty(value = "订单截止日期")
    private String tradeContEndDate;

    @ApiModelProperty(value = "订单开始日期")
    private String tradeContSignDate;
}
