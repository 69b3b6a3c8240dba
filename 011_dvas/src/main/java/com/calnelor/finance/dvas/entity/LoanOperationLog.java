/*
 * Maps one loan operation log row as a MyBatis-Plus ActiveRecord entity with Lombok accessors.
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
 * Row of table loan_operation_log.
 */
@Data
@TableName("loan_operation_log")
public class LoanOperationLog extends Model<LoanOperationLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long loanRecordId;

    /**
     * step and status are boxed Integers; null stays distinct from 0.
     */
    private Integer step;

    private Integer status;

    /**
     * requestData, responseData and failCause are kept as plain text.
     */
    private String requestData;

    private String responseData;

    private String failCause;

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
