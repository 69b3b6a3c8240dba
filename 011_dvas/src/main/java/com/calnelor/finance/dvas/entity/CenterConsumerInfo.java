/*
 * Maps one row of center_consumer_info as a MyBatis-Plus ActiveRecord entity with Lombok
 * accessors.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table center_consumer_info.
 */
@Data
@TableName("center_consumer_info")
public class CenterConsumerInfo extends Model<CenterConsumerInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String consumerName;

    /**
     * taxNum is text, so leading zeros and letters are kept as entered.
     */
    private String taxNum;

    private String tenantCode;

    private Long tenantRecordId;

    /**
     * Model reads the key from here for by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
