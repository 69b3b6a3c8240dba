/*
 * Holds one product's display data for a supplier statistics response: name, code, two image URLs,
 * a detail description list of string maps, six identical groups of name, value, description and
 * link fields, and a menu tree list. It has no logic of its own. Callers fill it through the
 * setters Lombok generates and read it through the getters. Equality, hash code and string form
 * are built from every instance field, so two responses are equal only when all fields, including
 * list contents, match. Because the object is mutable, its hash code changes after any setter
 * call, so it should not be mutated while stored in a hash-based collection.
 */
package com.calnelor.finance.dvas.dto.communal.supplier;

import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 供应商信息统计response
 *
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class SupplierProductStatisticsResponse implements Serializable {

    /**
     * Java serialization compares this value with the receiving class's value, and a mismatch
     * fails with InvalidClassException. The list and map fields are declared as interfaces, so
     * serialization succeeds only if the instances placed in them are themselves serializable.
     */
    private static final long serialVersionUID = 1L;

    /** * 产品名称 */
    @ApiModelProperty(value = "产品名称")
    private String name;

    /** * 产品编码 */
    @ApiModelProperty(value = "产品编码")
    private String productCode;

    /** * 产品图片地址 */
    @ApiModelProperty(value = "产品图片地址")
    private String introductImageUrl;

    /** * 广告图片地址 */
    @ApiModelProperty(value = "广告图片地址")
    private String adImageUrl;

    /** * 详情描述 */
    @ApiModelProperty(value = "详情描述")
    private List<Map<String, String>> productDescList;

    /** * 字段1名称 */
    @ApiModelProperty(value = "字段1名称")
    private String fieldOneName;

    /** * 字段1值 */
    @ApiModelProperty(value = "字段1值")
    private String fieldOneValue;

    /** * 字段1描述 */
    @ApiModelProperty(value = "字段1描述")
    private String fieldOneDesc;

    /** * 字段1跳转链接 */
    @ApiModelProperty(value = "字段1跳转链接")
    private String fieldOneUrl;

    /** * 字段2名称 */
    @ApiModelProperty(value = "字段2名称")
    private String fieldTwoName;

    /** * 字段2值 */
    @ApiModelProperty(value = "字段2值")
    private String fieldTwoValue;

    /** * 字段2描述 */
    @ApiModelProperty(value = "字段2描述")
    private String fieldTwoDesc;

    /** * 字段2跳转链接 */
    @ApiModelProperty(value = "字段2跳转链接")
    private String fieldTwoUrl;

    /** * 字段3名称 */
    @ApiModelProperty(value = "字段3名称")
    private String fieldThreeName;

    /** * 字段3值 */
    @ApiModelProperty(value = "字段3值")
    private String fieldThreeValue;

    /** * 字段3描述 */
    @ApiModelProperty(value = "字段3描述")
    private String fieldThreeDesc;

    /** * 字段3跳转链接 */
    @ApiModelProperty(value = "字段3跳转链接")
    private String fieldThreeUrl;

    /** * 字段4名称 */
    @ApiModelProperty(value = "字段4名称")
    private String fieldFourName;

    /** * 字段4值 */
    @ApiModelProperty(value = "字段4值")
    private String fieldFourValue;

    /** * 字段4描述 */
    @ApiModelProperty(value = "字段4描述")
    private String fieldFourDesc;

    /** * 字段4跳转链接 */
    @ApiModelProperty(value = "字段4跳转链接")
    private String fieldFourUrl;

    /** * 字段5名称 */
    @ApiModelProperty(value = "字段5名称")
    private String fieldFiveName;

    /** * 字段5值 */
    @ApiModelProperty(value = "字段5值")
    private String fieldFiveValue;

    /** * 字段5描述 */
    @ApiModelProperty(value = "字段5描述")
    private String fieldFiveDesc;

    /** * 字段5跳转链接 */
    @ApiModelProperty(value = "字段5跳转链接")
    private String fieldFiveUrl;

    /** * 字段6名称 */
    @ApiModelProperty(value = "字段6名称")
    private String fieldSixName;

    /** * 字段6值 */
    @ApiModelProperty(value = "字段6值")
    private String fieldSixValue;

    /** * 字段6描述 */
    @ApiModelProperty(value = "字段6描述")
    private String fieldSixDesc;

    /** * 字段6跳转链接 */
    @ApiModelProperty(value = "字段6跳转链接")
    private String fieldSixUrl;

    /** * 菜单列表 */
    @ApiModelProperty(value = "菜单列表")
    private List<Map<String, String>> menuTreeList;

}
