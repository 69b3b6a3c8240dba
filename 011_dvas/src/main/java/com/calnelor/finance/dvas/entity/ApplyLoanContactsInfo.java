/*
 * Maps one row of apply_loan_contacts_info as a MyBatis-Plus ActiveRecord entity with
 * Lombok-generated accessors.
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
 * Row of table apply_loan_contacts_info.
 */
@Data
@TableName("apply_loan_contacts_info")
public class ApplyLoanContactsInfo extends Model<ApplyLoanContactsInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * applyNo is a String, so values with leading zeros or letters keep their exact form.
     */
    private String applyNo;

    /**
     * productId is a boxed Long, so null stands for a missing value rather than 0.
     */
    private Long productId;

    private String productName;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
