/*
 * Serializable invoice extension data: seller credit code, image link, check code, tax-control
 * source and invoice kind, with Lombok accessors.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

@Data
@ToString
public class InvoiceExtend implements Serializable {

    private static final long serialVersionUID = 76974310788396936L;

    /**
     * 销售方社会信用码
     */
    private String sellerCompanyNo;

    /**
     * 发票图片链接
     */
    private String imgUrl;

    /**
     * 发票校验码
     */
    private String checkCode;

    /**
     * Only these two annotated fields carry a description into the Swagger model; the Javadoc
     * above does not.
     */
    @ApiModelProperty("税控发票来源")
    private String taxInvoiceSource;

    @ApiModelProperty("发票票种")
    private String invoiceKind;

}
