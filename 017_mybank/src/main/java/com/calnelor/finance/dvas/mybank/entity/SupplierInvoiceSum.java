/*
 * One monthly total from BI for a tax number: the year and month as text, the amount, the invoice
 * count, and audit columns. It is stored in the logic table supplier_invoice_sum, which sharding
 * maps to numbered physical tables by tax number.
 */
package com.calnelor.finance.dvas.mybank.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * <p>
 * 网商开票月度汇总表 (logic table, split by tax_num into supplier_invoice_sum_1.._10)
 * </p>
 */
@Data
@TableName("supplier_invoice_sum")
public class SupplierInvoiceSum implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BI 记录ID
     */
    @TableId(value = "record_id", type = IdType.INPUT)
    private String recordId;

    private String taxNum;

    private String year;

    /**
     * The month is unpadded text, for example "5" rather than "05", as the tests insert it.
     */
    private String month;

    private BigDecimal amount;

    private Long num;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

}
