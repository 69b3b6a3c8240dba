/*
 * Active-record mapping for product_info_ref that holds just the auto-increment record_id; pkVal()
 * returns it so the inherited Model methods can find, update or delete a row by id.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table product_info_ref.
 */
@Data
@TableName("product_info_ref")
public class ProductInfoRef extends Model<ProductInfoRef> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
