/*
 * Maps one alarm log row as a MyBatis-Plus ActiveRecord entity; Lombok @Data supplies getters,
 * setters, equals, hashCode and toString over all the fields below.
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
 * Row of table alarm_log.
 */
@Data
@TableName("alarm_log")
public class AlarmLog extends Model<AlarmLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String content;

    private String ext;

    private String funderCode;

    /**
     * Held as a String rather than a date-time type, so any ordering or range check on it is
     * textual.
     */
    private String pullTime;

    private Integer status;

    private Integer type;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * pkVal exposes recordId to the inherited Model by-id methods.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
