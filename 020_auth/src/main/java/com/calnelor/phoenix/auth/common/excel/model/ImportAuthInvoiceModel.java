/*
 * Binds one import row, by column title, to five fields. effectiveTaxAmount and reason have no
 * column, and reason is where the listener records why a row was rejected. Lombok generates the
 * accessors.
 */
package com.calnelor.phoenix.auth.common.excel.model;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;
import lombok.Data;

/**
 * 批量勾选导入model
 *
 */
@Data
public class ImportAuthInvoiceModel extends BaseRowModel {
    
    @ExcelProperty(value = "勾选操作")
    private String operationType;
    
    @ExcelProperty(value = "发票代码")
    private String invoiceCode;
    
    @ExcelProperty(value = "发票号码")
    private String invoiceNo;
    
    @ExcelProperty(value = "用途")
    private String authUse;
    
    @ExcelProperty(value = "不抵扣原因")
    private String bdkReason;
    
    private String effectiveTaxAmount;
    
    private String reason;

}
