/*
 * Active-record row of non_working_day that stores one calendar day as a string with an Integer
 * status, keyed by an auto-increment recordId.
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
 * 国家法定节假日及调休(status 1 节假日, 2 调休工作日)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("non_working_day")
public class NonWorkingDay extends Model<NonWorkingDay> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * Kept as text, so its format is whatever the inserting code writes, and lookups must use that
     * same format.
     */
    private String day;

    private Integer status;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
