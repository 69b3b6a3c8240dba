/*
 * Maps product_agreement_ref, a join row pairing an agreementRecordId with a productRecordId, to
 * an active-record object keyed by the auto-increment record_id.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table product_agreement_ref.
 */
@Data
@TableName("product_agreement_ref")
public class ProductAgreementRef extends Model<ProductAgreementRef> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * The pair has no uniqueness check here, so duplicates are refused only if the table refuses
     * them.
     */
    private Long agreementRecordId;

    private Long productRecordId;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
