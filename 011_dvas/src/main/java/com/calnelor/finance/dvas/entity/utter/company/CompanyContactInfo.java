/*
 * Maps one row of company_contact_info onto a MyBatis-Plus ActiveRecord model, so an instance can
 * insert, select, update or delete itself through the inherited Model methods, which find the row
 * by recordId. Each row points back to a company record through companyRecordId. Lombok @Data
 * supplies the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.entity.utter.company;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row of table company_contact_info.
 */
@Data
@TableName("company_contact_info")
public class CompanyContactInfo extends Model<CompanyContactInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the value to the database's auto-increment, so it stays null on a new
     * instance until an insert fills it in.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String contactNumber;

    private String creditCode;

    private Integer dataSourceType;

    private String ext;

    private String name;

    private String no;

    private String operName;

    private String province;

    private String registCapi;

    private LocalDateTime startDate;

    private String status;

    private String taxNum;

    private String thirdNo;

    private LocalDateTime updatedDate;

    private Long version;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
