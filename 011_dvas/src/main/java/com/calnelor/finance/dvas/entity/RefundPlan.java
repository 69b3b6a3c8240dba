/*
 * Active-record mapping of one refund_plan row: a repayment period out of totalPeriod, its
 * repayDate, the refund and repay amounts, and a status with a text description. The row is tied
 * to a loanRecordId and keyed by the auto-increment record_id.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Row of table refund_plan.
 */
@Data
@TableName("refund_plan")
public class RefundPlan extends Model<RefundPlan> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String consumerName;

    private Long loanRecordId;

    private BigDecimal refundAmount;

    private BigDecimal repayAmount;

    /**
     * repayDate is a LocalDate with no time part, unlike the LocalDateTime audit fields.
     */
    private LocalDate repayDate;

    /**
     * Nothing here keeps repayPeriod at or below totalPeriod.
     */
    private Integer repayPeriod;

    private Integer status;

    private String statusDescription;

    private Integer totalPeriod;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
