/*
 * Maps table tax_declaration_row2 as an ActiveRecord model with only the auto-increment recordId.
 * pkVal exposes that key to the inherited by-id methods, and no other column passes through this
 * class.
 */
package com.calnelor.finance.dvas.entity.utter.report;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table tax_declaration_row2.
 */
@Data
@TableName("tax_declaration_row2")
public class TaxDeclarationRow2 extends Model<TaxDeclarationRow2> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
