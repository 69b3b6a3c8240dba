/*
 * Active-record mapping for mortgage_attachment_temp that carries only the auto-increment
 * record_id key, so the inherited Model operations can address rows by id but read or write no
 * other column.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table mortgage_attachment_temp.
 */
@Data
@TableName("mortgage_attachment_temp")
public class MortgageAttachmentTemp extends Model<MortgageAttachmentTemp> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
