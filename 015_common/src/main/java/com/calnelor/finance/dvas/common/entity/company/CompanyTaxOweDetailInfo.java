/*
 * Maps one row of company_tax_owe_detail_info for MyBatis-Plus's Model, with recordId as the
 * auto-increment key that pkVal returns. Money values are kept as strings and the publish date as
 * LocalDateTime.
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
 * 公司欠税公告详情
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("company_tax_owe_detail_info")
public class CompanyTaxOweDetailInfo extends Model<CompanyTaxOweDetailInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String taxNum;

    private String companyName;

    private String id;

    private String thirdNo;

    private String operThirdNo;

    private String operName;

    private String type;

    private String identifyNo;

    private String idNo;

    private String addr;

    private String category;

    /**
     * balance and newBal are strings, so they must be parsed before any arithmetic.
     */
    private String balance;

    private String newBal;

    private String issuedBy;

    /**
     * This table types publishDate as LocalDateTime while CompanyTaxOweInfo keeps it as a String,
     * so copying between the two needs a conversion.
     */
    private LocalDateTime publishDate;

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
