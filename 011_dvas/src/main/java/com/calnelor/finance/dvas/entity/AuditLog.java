/*
 * Maps one audit log row as a MyBatis-Plus ActiveRecord entity; Lombok @Data generates accessors,
 * plus equals and hashCode over every field, so two logs compare equal only when all fields match.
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
 * Row of table audit_log.
 */
@Data
@TableName("audit_log")
public class AuditLog extends Model<AuditLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long accountId;

    private String appCode;

    private String dataMsg;

    private String errorMsg;

    private String operatorMsg;

    private String operatorName;

    /**
     * Boxed Integer: an unset status stays null instead of defaulting to 0.
     */
    private Integer status;

    private Long tenantId;

    private String tenantName;

    private String userName;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Gives Model the key for its by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
