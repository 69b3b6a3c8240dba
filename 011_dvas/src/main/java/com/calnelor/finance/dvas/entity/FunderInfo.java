/*
 * Maps one funder row as a MyBatis-Plus ActiveRecord entity with Lombok-generated accessors.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table funder_info.
 */
@Data
@TableName("funder_info")
public class FunderInfo extends Model<FunderInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String fileSecretKey;

    private String funderCode;

    private String funderName;

    private Integer status;

    private String tenantCode;

    /**
     * tenantId is a String here, unlike the Long tenantId in AuditLog, so its values are compared
     * as text.
     */
    private String tenantId;

    /**
     * Model takes the key for by-id calls from here.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
