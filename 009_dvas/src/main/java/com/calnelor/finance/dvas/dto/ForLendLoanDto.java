/*
 * Serializable Lombok bean combining a lending product, its company and a loan record in one flat
 * object, with credit amounts kept as strings.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class ForLendLoanDto implements Serializable {
    private static final long serialVersionUID = 8395398245300460204L;

    private Long productRecordId;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 关联的产品编码
     */
    private String productCode;
    /**
     * 产品介绍
     */
    private String introduction;
    /**
     * 金融产品图片路径
     */
    private String productImgUrl;

    /**
     * 主体ID
     */
    private Long companyRecordId;
    /**
     * 主体企业名称
     */
    private String companyName;

    /**
     * Id of the loan record described by the repayment, credit, step and status fields below.
     */
    private Long loanRecordId;
    private String repaymentType;
    /**
     * 授信金额
     */
    private String auditCredit;
    /**
     *  认证进度
     */
    private Integer step;
    private Integer status;

    /**
     * Credit bounds, kept as strings like auditCredit.
     */
    private String preMinCredit;
    private String preMaxCredit;

}
