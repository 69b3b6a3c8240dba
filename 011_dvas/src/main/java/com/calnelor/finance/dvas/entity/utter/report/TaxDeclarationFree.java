/*
 * Maps table tax_declaration_free onto a model carrying just recordId. Because pkVal returns that
 * key, the inherited by-id calls work, but this class reads and writes no other column of the
 * table.
 */
package com.calnelor.finance.dvas.entity.utter.report;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table tax_declaration_free.
 */
@Data
@TableName("tax_declaration_free")
public class TaxDeclarationFree extends Model<TaxDeclarationFree> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
