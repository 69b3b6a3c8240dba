/*
 * Maps one enterprise review configuration row as a MyBatis-Plus ActiveRecord entity with
 * Lombok-generated accessors.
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
 * Row of table enterprise_review_config.
 */
@Data
@TableName("enterprise_review_config")
public class EnterpriseReviewConfig extends Model<EnterpriseReviewConfig> {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key filled by the database and written back into recordId after insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String companyName;

    private Long companyRecordId;

    private Integer configLevel;

    /**
     * isDelete is a boxed Integer, so Lombok names its accessors getIsDelete and setIsDelete, not
     * the isX form used for primitive boolean.
     */
    private Integer isDelete;

    private Long operatorAccountId;

    private String operatorEmail;

    private Integer operatorLevel;

    private String operatorMobile;

    private String operatorNo;

    private String operatorUserCode;

    private String operatorUserName;

    private String taxNum;

    private String tenantCode;

    private Long tenantRecordId;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Model reads the key from this override for its by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
