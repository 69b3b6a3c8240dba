/*
 * Maps one loan application log row as a MyBatis-Plus ActiveRecord entity with Lombok accessors.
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
 * Row of table loan_apply_log.
 */
@Data
@TableName("loan_apply_log")
public class LoanApplyLog extends Model<LoanApplyLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * accountStatus is a boxed Integer, so an unset value stays null rather than 0.
     */
    private Integer accountStatus;

    private String description;

    private String ext;

    private Long loanRecordId;

    /**
     * requestData and responseData are stored as raw text and are not parsed by this class.
     */
    private String requestData;

    private String responseData;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Supplies recordId to Model's by-id operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
