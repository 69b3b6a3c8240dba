/*
 * Row model for reading a sheet with EasyExcel: each field with @ExcelProperty binds to the column
 * at its index (0 to 6), while @ExcelIgnore fields are never read from the sheet and stay null
 * after parsing.
 */
package com.calnelor.finance.dvas.excel.entity;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class EnterpriseReviewConfigImport implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized rows compatible across recompiles.
     */
    private static final long serialVersionUID = -4952134903936330162L;

    /**
     * Not a sheet column.
     */
    @ExcelIgnore
    private String errorMsg;

    @ExcelIgnore
    private Integer configLevel;

    @ExcelProperty(value = "配置维度描述", index = 0)
    private String configLevelDesc;

    @ExcelProperty(value = "工厂名称", index = 1)
    private String companyName;

    @ExcelIgnore
    private Long companyRecordId;

    @ExcelProperty(value = "工厂税号", index = 2)
    private String taxNum;

    @ExcelProperty(value = "人员工号", index = 3)
    private String operatorNo;

    @ExcelProperty(value = "人员代码", index = 4)
    private String operatorUserCode;

    @ExcelProperty(value = "人员姓名", index = 5)
    private String operatorUserName;

    @ExcelIgnore
    private String operatorAccountId;

    @ExcelIgnore
    private String operatorMobile;

    @ExcelIgnore
    private String operatorEmail;

    @ExcelIgnore
    private Integer operatorLevel;

    /**
     * Read as text; the numeric operatorLevel is never filled from the sheet.
     */
    @ExcelProperty(value = "审批权限", index = 6)
    private String operatorLevelDesc;
}
