/*
 * MyBatis-Plus active-record row of ccb_request_log that records a CCB request: serial number,
 * customer, transaction code, language, the request text, source and an Integer success flag.
 */
package com.calnelor.finance.dvas.common.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 建行请求日志记录
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("ccb_request_log")
public class CcbRequestLog extends Model<CcbRequestLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String requestSn;

    private String custId;

    private String txCode;

    private String language;

    private String requestData;

    private String sourceCode;

    private Integer isSuccess;

    private String createBy;

    /**
     * Supplies recordId to the Model's id-based calls such as updateById; the id is
     * auto-increment, so it is null until insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
