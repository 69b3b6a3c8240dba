/*
 * Maps one row of company_detail_info as a MyBatis-Plus ActiveRecord model whose inherited by-id
 * calls use the recordId returned by pkVal. The source date fields checkDate, endDate, startDate,
 * termStart, teamEnd and updatedDate are all plain text here, unlike the LocalDateTime startDate
 * of CompanyContactInfo. Values copied between the two classes therefore need parsing or
 * formatting.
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
 * Row of table company_detail_info.
 */
@Data
@TableName("company_detail_info")
public class CompanyDetailInfo extends Model<CompanyDetailInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String address;

    private String belongOrg;

    private String checkDate;

    /**
     * Links this row to a company record; with MyBatis-Plus's default camel-to-underscore mapping
     * it is read from and written to column company_record_id.
     */
    private Long companyRecordId;

    private String creditCode;

    private Integer dataSourceType;

    private String econKind;

    private String endDate;

    private String entType;

    private String ext;

    private String isOnStock;

    private String name;

    private String no;

    private String operName;

    private String orgNo;

    private String originalName;

    private String province;

    private String recCap;

    private String registCapi;

    private String scope;

    private String startDate;

    private String status;

    private String stockNumber;

    private String stockType;

    private String taxNum;

    private String teamEnd;

    private String termStart;

    private String thirdNo;

    private String updatedDate;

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
