/*
 * Maps one bank upload attachment row as a MyBatis-Plus ActiveRecord entity with Lombok-generated
 * accessors.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row of table bank_upload_attachment.
 */
@Data
@TableName("bank_upload_attachment")
public class BankUploadAttachment extends Model<BankUploadAttachment> {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key; MyBatis-Plus writes it back into recordId after insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String bankCode;

    private String bankName;

    private String ext;

    /**
     * fileId and fileSize are boxed Longs, so a size above 2,147,483,647 bytes, the int limit,
     * still fits.
     */
    private Long fileId;

    private String fileName;

    private Long fileSize;

    private Integer fileStatus;

    private String fileUrl;

    private Long mortgageRecordId;

    private Integer type;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Hands recordId to Model's by-id methods.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
