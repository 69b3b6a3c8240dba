/*
 * Maps one shareholder row for MyBatis-Plus ActiveRecord use; Lombok @Data generates the
 * accessors, and pkVal feeds recordId to the inherited Model calls.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Row of table account_shareholder_info.
 */
@Data
@TableName("account_shareholder_info")
public class AccountShareholderInfo extends Model<AccountShareholderInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private LocalDate certificateExpireDate;

    private String certificateNumber;

    private String certificateType;

    private Long companyRecordId;

    private String name;

    private String nation;

    /**
     * BigDecimal keeps the ratio exact: 0.1 plus 0.2 gives 0.3, where double would give
     * 0.30000000000000004.
     */
    private BigDecimal shareholdingRatio;

    private Integer type;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
