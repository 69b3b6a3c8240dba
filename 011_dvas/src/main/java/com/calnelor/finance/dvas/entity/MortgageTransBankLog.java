/*
 * Active-record mapping of mortgage_trans_bank_log, storing requestMsg and responseMsg as whole
 * strings with a status for each transNo and mortgageRecordId; record_id is the auto-increment key
 * used by the inherited by-id methods.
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
 * Row of table mortgage_trans_bank_log.
 */
@Data
@TableName("mortgage_trans_bank_log")
public class MortgageTransBankLog extends Model<MortgageTransBankLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long mortgageRecordId;

    /**
     * The messages are plain Strings, so this class does no parsing and writes whatever callers
     * set.
     */
    private String requestMsg;

    private String responseMsg;

    private Integer status;

    private String transNo;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
