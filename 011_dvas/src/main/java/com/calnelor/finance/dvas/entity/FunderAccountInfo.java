/*
 * Maps one funder account row as a MyBatis-Plus ActiveRecord entity; Lombok @Data generates most
 * accessors, and the e-account pairs are written by hand.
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
import java.time.LocalDateTime;

/**
 * Row of table funder_account_info.
 */
@Data
@TableName("funder_account_info")
public class FunderAccountInfo extends Model<FunderAccountInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Integer accountFlag;

    /**
     * LocalDate with no time part, so actiDeadLine compares by calendar day.
     */
    private LocalDate actiDeadLine;

    private String agreementNumber;

    /**
     * BigDecimal keeps the amount exact to its stored scale, unlike double.
     */
    private BigDecimal amount;

    private Long companyRecordId;

    private String custNo;

    private String eAcctName;

    private String eAcctNo;

    private Long loanRecordId;

    private String operatorId;

    private String repaymentAcctNo;

    private Integer routeFlag;

    private String subBranchName;

    private String subBranchNo;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    // Callers call geteAcctName/seteAcctName, not the getter name lombok would generate.
    public String geteAcctName() {
        return eAcctName;
    }

    /**
     * Lombok skips setEAcctName because a method of the same name, ignoring case, already exists;
     * introspection maps geteAcctName/seteAcctName to property eAcctName, matching the field.
     */
    public void seteAcctName(String eAcctName) {
        this.eAcctName = eAcctName;
    }

    // Callers call geteAcctNo/seteAcctNo, not the getter name lombok would generate.
    public String geteAcctNo() {
        return eAcctNo;
    }

    /**
     * Same for eAcctNo: only geteAcctNo and seteAcctNo exist, whereas getEAcctNo would map to
     * property EAcctNo instead.
     */
    public void seteAcctNo(String eAcctNo) {
        this.eAcctNo = eAcctNo;
    }

    /**
     * Supplies recordId to Model's by-id operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
