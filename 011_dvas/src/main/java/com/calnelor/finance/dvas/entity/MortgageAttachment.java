package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row of table mortgage_attachment.
 */
@Data
@TableName("mortgage_attachment")
public class MortgageAttachment extends Model<MortgageAttachment> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String ext;

    private Long fileId;

    private String fileName;

    private String fileUrl;

    /**
     * invoiceCode, invoiceNo and invoiceRecordId are all Strings, with the same names and types as
     * in MortgageInvoiceRecord.
     */
    private String invoiceCode;

    private String invoiceNo;

    private String invoiceRecordId;

    private String settlementId;

    /**
     * type is a bare Integer code with no check here, so any value, including null, is stored as
     * given.
     */
    private Integer type;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
