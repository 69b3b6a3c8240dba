/*
 * Active-record mapping of one mortgage_loan_record row with amounts, an Integer financeRatio, a
 * status and the raw responseData text, keyed by the auto-increment record_id that pkVal()
 * returns.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Row of table mortgage_loan_record.
 */
@Data
@TableName("mortgage_loan_record")
public class MortgageLoanRecord extends Model<MortgageLoanRecord> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private BigDecimal actualLoanAmount;

    private BigDecimal amount;

    /**
     * financeRatio is an Integer, so it cannot hold a fractional ratio.
     */
    private Integer financeRatio;

    private Long mortgageRecordId;

    private String responseData;

    private Integer status;

    private String tradeNo;

    /**
     * createBy and updateBy are Long here, whereas most entities in this package declare them as
     * String.
     */
    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
