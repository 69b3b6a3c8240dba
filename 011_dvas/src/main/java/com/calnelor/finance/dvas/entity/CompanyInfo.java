/*
 * Maps one company info row as a MyBatis-Plus ActiveRecord entity, with getters and setters
 * generated by Lombok @Data.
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
 * Row of table company_info.
 */
@Data
@TableName("company_info")
public class CompanyInfo extends Model<CompanyInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Integer activeStatus;

    /**
     * This String field shares its name with the class, so Lombok names its accessors
     * getCompanyInfo and setCompanyInfo.
     */
    private String companyInfo;

    private Long companyRecordId;

    private String ext;

    private Integer gsxtStatus;

    /**
     * LocalDateTime keeps the sync moment down to fractions of a second, with no zone attached.
     */
    private LocalDateTime gsxtSyncTime;

    private String name;

    private Integer serviceStatus;

    private Integer status;

    private String taxNum;

    private Long tenantRecordId;

    private String thirdServiceInfo;

    private Integer vatStatus;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Supplies recordId to Model's by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
