/*
 * Holds one row of the advance-payment import sheet, with EasyExcel matching columns 0 to 7 to the
 * @ExcelProperty fields by index. The fields without @ExcelProperty (errorMsg, companyLevel,
 * companyRecordId, productLevel, productCode, discountRateType) are given no column index. Lombok
 * @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.excel.entity;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 预付款导入模板对象
 */
@Data
public class AdvancePaymentImport implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized rows readable across builds, as long as the field
     * set does not change.
     */
    private static final long serialVersionUID = -2361252397735784891L;
    @ApiModelProperty("错误描述")
    private String errorMsg;

    @ApiModelProperty("配置维度")
    private Integer companyLevel;
    @ExcelProperty(value = "配置维度描述",index = 0)
    @ApiModelProperty("配置维度描述")
    private String companyLevelDesc;

    @ExcelProperty(value = "供应商名称",index = 1)
    @ApiModelProperty("供应商名称")
    private String companyName;
    @ApiModelProperty("公司id")
    private Long companyRecordId;

    @ApiModelProperty("产品维度")
    private Integer productLevel;
    @ExcelProperty(value = "金融产品名称",index = 2)
    @ApiModelProperty("金融产品名称")
    private String productName;
    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("折让率类型")
    private Integer discountRateType;
    @ExcelProperty(value = "折让率类型描述",index = 3)
    @ApiModelProperty("折让率类型描述")
    private String discountRateTypeDesc;

    /**
     * Typed as String, so the cell text is kept as read and this class does no numeric parsing or
     * range checking on the rate.
     */
    @ExcelProperty(value = "年化率",index = 4)
    @ApiModelProperty("年化率")
    private String annualizedRate;
    /**
     * Integer, unlike the rate above, so this column must hold a whole number for the read to fill
     * the field.
     */
    @ExcelProperty(value = "预计付款时间",index = 5)
    @ApiModelProperty("预计付款时间")
    private Integer expectPaymentDay;

    @ExcelProperty(value = "截止申请天数",index = 6)
    @ApiModelProperty("截止申请天数")
    private Integer deadlineApplyDay;

    @ExcelProperty(value = "限制次数",index = 7)
    @ApiModelProperty("限制次数")
    private Integer limitApplyTimes;

}
