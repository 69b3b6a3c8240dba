/*
 * Maps one row of data_sub_rule as a MyBatis-Plus ActiveRecord entity with Lombok accessors.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table data_sub_rule.
 */
@Data
@TableName("data_sub_rule")
public class DataSubRule extends Model<DataSubRule> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String dataSubRule;

    /**
     * Two separate status columns, dataSubStatus and status, are mapped; each is a boxed Integer
     * that may be null.
     */
    private Integer dataSubStatus;

    private Long funderRecordId;

    private String pullApiUrl;

    private Integer status;

    /**
     * Hands recordId to Model's by-id methods.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
