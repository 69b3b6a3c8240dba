/*
 * Maps one row of company_overview_info as a MyBatis-Plus ActiveRecord model keyed by recordId.
 * Besides single values it has text columns with plural or list-like names, such as branches,
 * changeRecords, employees, partners, exceptions and tagList. This class stores their text as
 * given and does not turn them into the per-topic entities such as CompanyPartner or
 * CompanyEmployeeInfo.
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
 * Row of table company_overview_info.
 */
@Data
@TableName("company_overview_info")
public class CompanyOverviewInfo extends Model<CompanyOverviewInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String address;

    private String area;

    private String belongOrg;

    private String branches;

    private String changeRecords;

    /**
     * The dates here are mixed. checkDate, endDate, startDate, teamEnd and termStart are
     * LocalDateTime, while updatedDate stays text as it does in CompanyDetailInfo, where all of
     * these are text. Copying between the two classes needs conversion for the typed fields.
     */
    private LocalDateTime checkDate;

    private String companyProducts;

    private Long companyRecordId;

    private String companyTaxCreditItems;

    private String contactInfo;

    private String creditCode;

    private Integer dataSourceType;

    private String econKind;

    private String econKindCodeList;

    private String employees;

    private LocalDateTime endDate;

    private String englishName;

    private String entType;

    /**
     * This is a single text column, separate from the company_exception rows mapped by
     * CompanyException.
     */
    private String exceptions;

    private String ext;

    private String imageUrl;

    private String industry;

    private String insuredCount;

    private String isOnStock;

    private String liquidation;

    private String name;

    private String no;

    private String operName;

    private String originalName;

    private String partners;

    private String penalty;

    private String penaltyCreditChina;

    private String permissionEciInfo;

    private String permissionInfo;

    private String personScope;

    private String pledge;

    private String province;

    private String recCap;

    private String registCapi;

    private String scope;

    private String shiXinItems;

    private String spotCheck;

    private LocalDateTime startDate;

    private String status;

    private String stockNumber;

    private String stockType;

    private String tagList;

    private String taxNum;

    private LocalDateTime teamEnd;

    private LocalDateTime termStart;

    private String thirdNo;

    private String updatedDate;

    private Long version;

    private String zhiXingItems;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
