package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row of table supplier_invoice_detail.
 */
@Data
@TableName("supplier_invoice_detail")
public class SupplierInvoiceDetail extends Model<SupplierInvoiceDetail> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private LocalDateTime drawDate;

    private String taxNum;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
