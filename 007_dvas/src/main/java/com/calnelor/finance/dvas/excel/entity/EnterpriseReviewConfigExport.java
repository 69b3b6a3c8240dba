/*
 * Holds one row of the enterprise review config export, with errorMsg in column 0 and the text
 * fields after it in index order up to column 7. configLevel and operatorLevel are @ExcelIgnore,
 * so only their description fields, configLevelDesc and operatorLevelDesc, appear in the sheet.
 * Lombok @Data supplies the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.excel.entity;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

import java.io.Serializable;

@Data
public class EnterpriseReviewConfigExport implements Serializable {
    /**
     * Pinned so that serialized instances stay compatible as long as the field set stays the same.
     */
    private static final long serialVersionUID = -224737890833150557L;
    /**
     * 错误描述
     */
    @ExcelProperty(value = "错误描述", index = 0)
    private String errorMsg;

    /**
     * 配置维度
     */
    @ExcelIgnore
    private String configLevel;

    /**
     * 配置维度描述
     */
    @ExcelProperty(value = "配置维度", index = 1)
    private String configLevelDesc;
    /**
     * 工厂名称
     */
    @ExcelProperty(value = "工厂名称", index = 2)
    private String companyName;

    /**
     * 工厂税号
     */
    @ExcelProperty(value = "工厂税号", index = 3)
    private String taxNum;

    /**
     * 人员工号
     */
    @ExcelProperty(value = "人员工号", index = 4)
    private String operatorNo;

    /**
     * 人员代码
     */
    @ExcelProperty(value = "人员代码", index = 5)
    private String operatorUserCode;

    /**
     * 人员姓名
     */
    @ExcelProperty(value = "人员姓名", index = 6)
    private String operatorUserName;

    /**
     * 审批权限
     */
    @ExcelIgnore
    private String operatorLevel;

    /**
     * 审批权限描述
     */
    @ExcelProperty(value = "审批权限", index = 7)
    private String operatorLevelDesc;
}
