/*
 * Maps one mortgage_agreement row to a MyBatis-Plus active-record object. The inherited Model
 * methods insert, select, update or delete the row and locate it through pkVal(), while Lombok's
 * @Data generates the accessors they use.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row of table mortgage_agreement.
 */
@Data
@TableName("mortgage_agreement")
public class MortgageAgreement extends Model<MortgageAgreement> {

    private static final long serialVersionUID = 1L;

    /**
     * Left null for insert; the database generates the value and MyBatis-Plus writes it back into
     * this field.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String agreementCode;

    private Long agreementId;

    private String agreementName;

    private String agreementSerialNo;

    private String agreementUrl;

    private String agreementVersion;

    private Long companyRecordId;

    private Long mortgageRecordId;

    private Long siginTenantId;

    private Long siginUserId;

    private Integer status;

    /**
     * templateDate is a String rather than a date type, so this class does no parsing or
     * validation of it.
     */
    private String templateDate;

    private Long templateId;

    private Integer templateStatus;

    private String templateUrl;

    private String transNo;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
