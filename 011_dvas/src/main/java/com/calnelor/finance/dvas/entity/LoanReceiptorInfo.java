/*
 * Maps loan_receiptor_info with only its key column, so no other columns of that table are read or
 * written through this entity.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table loan_receiptor_info.
 */
@Data
@TableName("loan_receiptor_info")
public class LoanReceiptorInfo extends Model<LoanReceiptorInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * Model reads the key from here for by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
