/*
 * Maps one loan application attachment row as a MyBatis-Plus ActiveRecord entity with Lombok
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
 * Row of table loan_apply_attachment.
 */
@Data
@TableName("loan_apply_attachment")
public class LoanApplyAttachment extends Model<LoanApplyAttachment> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private Long fileId;

    private String fileName;

    private String fileUrl;

    private Long loanApplyRecordId;

    /**
     * status is a boxed Integer; null stays distinct from 0.
     */
    private Integer status;

    /**
     * typeCode is a String, so its values are matched as text rather than as numbers.
     */
    private String typeCode;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Model reads the key from here for by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
