/*
 * Active-record mapping of mortgage_invoice_relation, where each row ties invoice keys to a
 * mortgageRecordId with an occupyAmount; record_id is the database-generated key returned by
 * pkVal().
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
 * Row of table mortgage_invoice_relation.
 */
@Data
@TableName("mortgage_invoice_relation")
public class MortgageInvoiceRelation extends Model<MortgageInvoiceRelation> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String invoiceCode;

    private String invoiceNo;

    /**
     * invoiceRecordId is a String while mortgageRecordId is a Long, matching the types of those
     * fields in MortgageInvoiceRecord and MortgageAgreement.
     */
    private String invoiceRecordId;

    private Long mortgageRecordId;

    /**
     * No bound or sign on occupyAmount is enforced in this class.
     */
    private BigDecimal occupyAmount;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
