/*
 * Maps one advance-payment operation log row as a MyBatis-Plus ActiveRecord entity with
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
 * Row of table advance_payment_operate_log.
 */
@Data
@TableName("advance_payment_operate_log")
public class AdvancePaymentOperateLog extends Model<AdvancePaymentOperateLog> {

    private static final long serialVersionUID = 1L;

    /**
     * The key comes from the database's auto-increment column; MyBatis-Plus fills recordId on the
     * object after insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long advancePaymentRecordId;

    private Integer type;

    private String createBy;

    /**
     * LocalDateTime holds no zone, so the stored time is read back as the same wall-clock value.
     */
    private LocalDateTime createTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
