/*
 * Holds one mortgage_invoice_record row as an active-record object: invoice identity, parties,
 * settlement references and three money amounts. It is keyed by the auto-increment record_id,
 * which pkVal() hands to the inherited by-id operations.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Row of table mortgage_invoice_record.
 */
@Data
@TableName("mortgage_invoice_record")
public class MortgageInvoiceRecord extends Model<MortgageInvoiceRecord> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * amount, amountWithoutTax and availableAmount are BigDecimal so decimal money values keep
     * their exact scale; this class does no arithmetic or consistency check between them.
     */
    private BigDecimal amount;

    private BigDecimal amountWithoutTax;

    private BigDecimal availableAmount;

    private String checkCode;

    private String imageUrl;

    private String invoiceCode;

    private Integer invoiceCount;

    private String invoiceName;

    private String invoiceNo;

    private String invoiceRecordId;

    private String invoiceType;

    /**
     * paperDrewDate is kept as a String, unlike the LocalDateTime audit fields, so its format is
     * whatever callers write.
     */
    private String paperDrewDate;

    private String purchaserName;

    private String sellerName;

    private String settlementId;

    private String settlementNo;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
