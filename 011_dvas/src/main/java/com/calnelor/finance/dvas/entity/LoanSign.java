/*
 * Maps one loan signing row as a MyBatis-Plus ActiveRecord entity with Lombok accessors.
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
 * Row of table loan_sign.
 */
@Data
@TableName("loan_sign")
public class LoanSign extends Model<LoanSign> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * hadSign is a boxed Integer, so Lombok names its accessors getHadSign and setHadSign, and
     * null stays distinct from 0.
     */
    private Integer hadSign;

    private Long loanRecordId;

    private String nextSignCardNo;

    private String signCardNo;

    private String signName;

    private String signPhone;

    /**
     * signType is a String, so its values are matched as text.
     */
    private String signType;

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
