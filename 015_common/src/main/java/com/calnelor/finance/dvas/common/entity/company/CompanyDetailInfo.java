/*
 * Active-record row of company_detail_info carrying the same field names as
 * BasicDetailInfoResponseData except keyNo, with a thirdNo column in its place, plus
 * companyRecordId, taxNum, version, ext, dataSourceType and audit columns. Registration dates stay
 * strings, so values copy across from the response type without parsing. The audit times alone are
 * LocalDateTime, and the auto-increment recordId is returned by pkVal.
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
 * 公司工商基本信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("company_detail_info")
public class CompanyDetailInfo extends Model<CompanyDetailInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String taxNum;

    private String thirdNo;

    private String name;

    private String no;

    private String belongOrg;

    private String operName;

    private String startDate;

    private String endDate;

    private String status;

    private String province;

    private String updatedDate;

    private String creditCode;

    private String registCapi;

    private String econKind;

    private String address;

    private String scope;

    private String termStart;

    private String teamEnd;

    private String checkDate;

    private String orgNo;

    /**
     * Stays text here, whereas CompanyConverter parses it to an integer for the auto-fill DTO.
     */
    private String isOnStock;

    private String stockNumber;

    private String stockType;

    private String entType;

    private String recCap;

    private String originalName;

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
