/*
 * Maps one loan application user row as a MyBatis-Plus ActiveRecord entity with Lombok accessors.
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
 * Row of table loan_apply_user.
 */
@Data
@TableName("loan_apply_user")
public class LoanApplyUser extends Model<LoanApplyUser> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String certificateNo;

    /**
     * certificateTime is a String, not a date type, so no date validation or ordering happens at
     * this level.
     */
    private String certificateTime;

    private String certificateType;

    private Long loanApplyRecordId;

    private Long loanRecordId;

    private String mobile;

    private String name;

    /**
     * type is a boxed Integer, so null and 0 stay distinct.
     */
    private Integer type;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Model takes the key for by-id calls from here.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
