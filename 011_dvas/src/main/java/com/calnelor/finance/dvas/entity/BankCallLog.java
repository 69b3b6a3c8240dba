/*
 * Maps one bank call log row as a MyBatis-Plus ActiveRecord entity with Lombok-generated
 * accessors.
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
 * Row of table bank_call_log.
 */
@Data
@TableName("bank_call_log")
public class BankCallLog extends Model<BankCallLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String bank;

    private Long companyRecordId;

    /**
     * Boxed Long, so a call with no measured duration can keep elapseTime null rather than 0.
     */
    private Long elapseTime;

    private String errMsg;

    private String ext;

    private String level;

    private String operationCode;

    private String operationName;

    /**
     * reqParam and resBody are plain Strings, so the request and response are kept as text and not
     * parsed here.
     */
    private String reqParam;

    private String resBody;

    private String retCode;

    private String serialNo;

    private String createBy;

    private LocalDateTime createTime;

    /**
     * The inherited Model uses this key for its by-id operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
