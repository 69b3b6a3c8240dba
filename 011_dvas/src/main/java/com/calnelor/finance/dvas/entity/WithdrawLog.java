/*
 * Maps withdraw_log rows, each an amount to an accountNo for a company and funder with an Integer
 * status, to active-record objects keyed by the auto-increment record_id.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Row of table withdraw_log.
 */
@Data
@TableName("withdraw_log")
public class WithdrawLog extends Model<WithdrawLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * accountNo is a String, so leading zeros and long digit runs survive unchanged.
     */
    private String accountNo;

    private BigDecimal amount;

    private Long companyRecordId;

    private Long funderRecordId;

    private Integer status;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
