/*
 * Carries a company's business registration details, address, bank account and finance figures as
 * one serializable request body; Lombok's @Data generates its accessors, equals, hashCode and
 * toString, and the constraint annotations mark which fields a bean validator must find present.
 */
package com.calnelor.finance.dvas.dto.account;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @description ：工商登记信息
 **/
@Data
public class CompanyRegisteredInfoRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization compatible when the class is recompiled.
     */
    private static final long serialVersionUID = -6106691695919933924L;

    /**
     * Has no constraint, so it may be null.
     */
    private Long recordId;

    /**
     * ToStringSerializer writes the id as a JSON string, so 123 becomes "123" and ids above 2^53
     * keep every digit in JavaScript clients.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    @NotNull(message = "公司ID不能为空")
    @ApiModelProperty("公司ID")
    private Long companyRecordId;

    @NotBlank(message = "统一社会信用代码不能为空")
    @ApiModelProperty("统一社会信用代码")
    private String creditCode;

    @NotBlank(message = "企业名称不能为空")
    @ApiModelProperty("企业名称")
    private String corpName;

    /**
     * Only non-blankness is checked; the date text is never parsed here.
     */
    @NotBlank(message = "成立时间不能为空")
    @ApiModelProperty("成立时间yyyyMMddd")
    private String startDate;

    private String offDate;

    /**
     * Kept as text, so only non-blankness is checked, not that it is numeric.
     */
    @NotBlank(message = "注册资本不能为空")
    @ApiModelProperty("注册资本")
    private String regCapi;

    //经营范围
    private String businessScope;

    //企业规模类型
    private Integer scaleType;

    //企业规模类型描述
    private String scaleTypeDesc;

    //企业类型
    private Integer corpType;

    //企业类型描述
    private String corpTypeDesc;

    //行业
    private List<String> industry;

    //行业描述
    private String industryDesc;

    //注册省份
    private String provinceCode;

    //注册城市
    private String cityCode;

    //注册区县
    private String districtCode;

    //街道编码
    private String townCode;

    //注册地址
    private String registAddressDesc;

    /**
     * Only this street address is required; the region codes above may be null.
     */
    @NotBlank(message = "街道地址不能为空")
    @ApiModelProperty("街道地址")
    private String address;

    @ApiModelProperty("注册电话")
    private String regPhone;

    private String economicComp;

    private String economicCompDesc;

    private String pubAccountNo;

    private String bankNo;

    private String bankName;

    private String bankNoDesc;

    //是否上市
    private Integer listedFlag;
    //总资产
    private String totalAssets;

    //营业总收入
    private String operatingIncome;

    //净资产
    private String netAsset;

}
