package com.calnelor.finance.dvas.dto.paymentapply;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 结算单池: 付款单据对应的采购订单
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOrderResponseDto {

    /** 订单金额 */
    private String amount;

    /** 采购订单号 */
    private String purchaseOrder;

    /** 采购订单行号 */
    private String purchaseOrderItem;

    /** 物料凭证号 */
    private String materialDocumentNumber;

    /** 物料名称 */
    private String itemName;

    /** 订单数量 */
    private String orderQuantity;

    /** 含税单价 */
    private String taxIncludedPrice;

    /** 订单单位 */
    private String purchaseOrderUnit;

    /** 贸易合同文件名 */
    private String fileName;

    /** 贸易合同文件地址 */
    @JsonProperty("fileURL")
    private String fileURL;

    /** 贸易合同到期日 */
    private String tradeContEndDate;

    /** 贸易合同签订日 */
    private String tradeContSignDate;
}
