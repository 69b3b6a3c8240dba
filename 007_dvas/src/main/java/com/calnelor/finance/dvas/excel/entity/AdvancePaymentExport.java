/*
 * A row model for an Excel export of advance-payment configuration records paired with an error
 * description. Each field's ExcelProperty index fixes its column, from 0 to 8, so reordering the
 * fields does not move columns; only changing an index does.
 */
package com.calnelor.finance.dvas.excel.entity;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdvancePaymentExport implements Serializable {

    private static final long serialVersionUID = -5072462100154944053L;
    /**
     * errorMsg sits at column 0 so each row's failure reason comes first; unlike the other fields
     * it has no API documentation annotation.
     */
    @ExcelProperty(value = "错误描述",  index = 0)
    private String errorMsg;

    @ExcelProperty(value = "配置维度描述",  index = 1)
    @ApiModelProperty("配置维度描述")
    private String companyLevelDesc;

    @ExcelProperty(value = "供应商名称",  index = 2)
    @ApiModelProperty("供应商名称")
    private String companyName;

    @ExcelProperty(value = "金融产品名称",  index = 3)
    @ApiModelProperty("金融产品名称")
    private String productName;

    @ExcelProperty(value = "折让率类型描述",  index = 4)
    @ApiModelProperty("折让率类型描述")
    private String discountRateTypeDesc;

    /**
     * annualizedRate is a String, so the rate is written as text exactly as held rather than as a
     * numeric cell.
     */
    @ExcelProperty(value = "年化率",  index = 5)
    @ApiModelProperty("年化率")
    private String annualizedRate;

    @ExcelProperty(value = "预计付款时间",  index = 6)
    @ApiModelProperty("预计付款时间")
    private Integer expectPaymentDay;

    @ExcelProperty(value = "截止申请天数",  index = 7)
    @ApiModelProperty("截止申请天数")
    private Integer deadlineApplyDay;

    @ExcelProperty(value = "限制次数",  index = 8)
    @ApiModelProperty("限制次数")
    private Integer limitApplyTimes;

}
