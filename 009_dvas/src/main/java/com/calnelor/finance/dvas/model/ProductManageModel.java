/*
 * Holds one product record for management screens: its id, name, code, introduction, owning funder
 * by id and name, and publish, top and recommendation states. Lombok @Data generates the
 * accessors, equals, hashCode and toString, and the fixed serialVersionUID keeps serialized forms
 * compatible across builds.
 */
package com.calnelor.finance.dvas.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class ProductManageModel implements Serializable {

    private static final long serialVersionUID = 3579918295600530258L;

    @ApiModelProperty(value = "id")
    private Long recordId;

    @ApiModelProperty(value = "产品名称")
    private String name;

    @ApiModelProperty(value = "产品编码")
    private String productCode;

    @ApiModelProperty(value = "产品简介")
    private String introduction;

    @ApiModelProperty(value = "资方id")
    private Long funderRecordId;

    @ApiModelProperty(value = "资方名称")
    private String funderName;

    @ApiModelProperty(value = "发布状态标识")
    private Integer status;

    @ApiModelProperty(value = "发布状态")
    private String statusDesc;

    @ApiModelProperty(value = "置顶状态标识")
    private Integer topFlag;

    @ApiModelProperty(value = "置顶状态")
    private String topFlagDesc;

    /**
     * The annotation defines 0 as not recommended and 1 as recommended; the String field below
     * holds the matching text and is set separately.
     */
    @ApiModelProperty(value = "banner推荐标识: 0.不推荐 1.推荐")
    private Integer bannerRecommendFlag;

    @ApiModelProperty(value = "banner推荐描述")
    private String bannerRecommend;

    @ApiModelProperty(value = "融资推荐标识: 0.不推荐 1.推荐")
    private Integer recommendFlag;

    @ApiModelProperty(value = "融资推荐")
    private String recommend;
}
