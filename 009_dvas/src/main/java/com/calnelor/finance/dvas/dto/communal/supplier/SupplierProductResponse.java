/*
 * Serializable view of a supplier's financial product that joins the product's code, images and
 * links with its owning company and the point its process has reached; Lombok @Data generates the
 * accessors.
 */
package com.calnelor.finance.dvas.dto.communal.supplier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SupplierProductResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "自增主键")
    private Long recordId;

    @ApiModelProperty(value = "产品名称")
    private String name;

    @ApiModelProperty(value = "产品编码")
    private String productCode;

    @ApiModelProperty(value = "公司ID")
    private Long companyRecordId;

    @ApiModelProperty(value = "公司名称")
    private String companyName;

    @ApiModelProperty(value = "公司税号")
    private String taxNum;

    @ApiModelProperty(value = "产品图片地址")
    private String introductImageUrl;

    @ApiModelProperty(value = "广告图片地址")
    private String adImageUrl;

    @ApiModelProperty(value = "详情跳转链接")
    private String detailUrl;

    @ApiModelProperty(value = "金融模式ID")
    private Integer busModeRecordId;

    /**
     * The step number and the stepList labels are separate fields, so whoever fills them keeps
     * them consistent.
     */
    @ApiModelProperty(value = "当前步骤")
    private Integer step;

    @ApiModelProperty(value = "步骤明细")
    private List<String> stepList;

    /**
     * As a Boolean wrapper it may be null, and Lombok names its accessors getIsCard and setIsCard.
     */
    @ApiModelProperty(value = "是否显示卡票")
    private Boolean isCard;

    @ApiModelProperty(value = "当前示例客户冗余字段")
    private Integer accountStatus;

    @ApiModelProperty(value = "企业信用贷冗余字段")
    private Integer loanStep;

}
