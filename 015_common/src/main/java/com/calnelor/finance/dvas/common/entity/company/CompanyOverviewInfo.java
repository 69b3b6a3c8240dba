/*
 * Maps one row of company_overview_info for MyBatis-Plus, with recordId as the auto-increment key
 * that pkVal hands to Model's by-id insert, update and delete calls. Most columns are String, so
 * values such as partners, employees, branches or changeRecords are held as text. Only startDate,
 * endDate, termStart, teamEnd, checkDate and the two audit times are LocalDateTime. Equality, from
 * Lombok, uses only the fields declared here.
 */
package com.calnelor.finance.dvas.common.entity.company;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 公司工商风险扫描
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("company_overview_info")
public class CompanyOverviewInfo extends Model<CompanyOverviewInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns record_id on insert, so recordId is null on a new object until it is
     * saved.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String taxNum;

    private String thirdNo;

    private String permissionInfo;

    private String penalty;

    private String exceptions;

    private String shiXinItems;

    private String zhiXingItems;

    private String liquidation;

    private String pledge;

    private String spotCheck;

    private String companyTaxCreditItems;

    private String companyProducts;

    private String permissionEciInfo;

    private String penaltyCreditChina;

    private String partners;

    private String employees;

    private String branches;

    private String changeRecords;

    private String contactInfo;

    private String industry;

    private String area;

    private String insuredCount;

    private String englishName;

    private String personScope;

    private String tagList;

    private String econKindCodeList;

    private String name;

    private String no;

    private String belongOrg;

    private String operName;

    private LocalDateTime startDate;

    private LocalDateTime endDate;

    private String status;

    private String province;

    /**
     * updatedDate is a String, unlike the LocalDateTime updateTime audit column, so any ordering
     * or comparison on it is textual.
     */
    private String updatedDate;

    private String creditCode;

    private String registCapi;

    private String econKind;

    private String address;

    private String scope;

    private LocalDateTime termStart;

    private LocalDateTime teamEnd;

    private LocalDateTime checkDate;

    private String isOnStock;

    private String stockNumber;

    private String stockType;

    private String originalName;

    private String imageUrl;

    private String entType;

    private String recCap;

    private Long version;

    private String ext;

    private Integer dataSourceType;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
