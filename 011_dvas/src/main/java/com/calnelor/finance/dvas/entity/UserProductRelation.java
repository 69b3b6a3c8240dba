/*
 * Active-record mapping of user_product_relation, pairing a productRecordId and tenantRecordId
 * with a roleCode, keyed by the auto-increment record_id that pkVal() returns.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table user_product_relation.
 */
@Data
@TableName("user_product_relation")
public class UserProductRelation extends Model<UserProductRelation> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long productRecordId;

    /**
     * roleCode is a Long, not a String, so it cannot store codes with letters or leading zeros.
     */
    private Long roleCode;

    private Long tenantRecordId;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
