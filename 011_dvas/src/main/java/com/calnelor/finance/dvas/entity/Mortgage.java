/*
 * Maps one mortgage row as a MyBatis-Plus ActiveRecord entity, with getters and setters generated
 * by Lombok @Data.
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
 * Row of table mortgage.
 */
@Data
@TableName("mortgage")
public class Mortgage extends Model<Mortgage> {

    private static final long serialVersionUID = 1L;

    /**
     * Database auto-increment key, written back to recordId after insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * actualAmount, amount and settlementAmount are BigDecimal, so sums stay exact: 100.10 plus
     * 0.20 is 100.30, with no binary rounding.
     */
    private BigDecimal actualAmount;

    private Long advancePaymentId;

    private BigDecimal amount;

    private String applyBy;

    private LocalDateTime applyTime;

    private String approveBy;

    private LocalDateTime approveTime;

    private String assertNo;

    private String batchCode;

    private Long companyRecordId;

    private Long confirmationId;

    private Integer confirmationStatus;

    private String confirmationUrl;

    private Integer deleteFlag;

    private String deleteReason;

    private Long funderRecordId;

    private Long loanRecordId;

    /**
     * payDate is a LocalDateTime, so it carries a time of day as well as the date.
     */
    private LocalDateTime payDate;

    private String productCode;

    private String purchaserName;

    private String purchaserTaxNo;

    private BigDecimal settlementAmount;

    /**
     * settlementId and settlementNo are both Strings, unlike the Long ids such as confirmationId
     * and advancePaymentId.
     */
    private String settlementId;

    private String settlementNo;

    private Integer status;

    private Long tenantRecordId;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Model takes recordId from here for its by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
