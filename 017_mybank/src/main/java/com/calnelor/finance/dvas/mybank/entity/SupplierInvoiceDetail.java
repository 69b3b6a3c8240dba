/*
 * One invoice line from BI: the seller's tax number, two invoice identifiers, the draw date, the
 * amount and tax, the buyer's name and tax number, and audit columns. MyBatis-Plus addresses the
 * logic table supplier_invoice_detail, and the sharding layer sends each row by tax number to one
 * of its numbered physical tables.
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
 * 网商开票销售明细表 (logic table, split by tax_num into supplier_invoice_detail_1.._50)
 * </p>
 */
@Data
@TableName("supplier_invoice_detail")
public class SupplierInvoiceDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BI 记录ID
     */
    @TableId(value = "record_id", type = IdType.INPUT)
    private String recordId;

    private String taxNum;

    private String invoiceNo;

    private String invoiceCode;

    /**
     * 开票日期 yyyy-MM-dd
     */
    private String drawDate;

    private BigDecimal amount;

    private BigDecimal amountTax;

    private String purchaserName;

    private String purchaserTaxNum;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

}
