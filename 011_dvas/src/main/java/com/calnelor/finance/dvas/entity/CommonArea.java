/*
 * Maps one row of common_area as a MyBatis-Plus ActiveRecord entity with Lombok accessors.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table common_area.
 */
@Data
@TableName("common_area")
public class CommonArea extends Model<CommonArea> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String code;

    private String district;

    /**
     * Boxed Integer, so a row without a level keeps null, not 0.
     */
    private Integer level;

    private String parentCode;

    /**
     * Supplies recordId as the key for Model's by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
