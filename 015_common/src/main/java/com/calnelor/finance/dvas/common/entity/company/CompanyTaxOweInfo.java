/*
 * Maps one row of company_tax_owe_info for MyBatis-Plus's Model. recordId is the auto-increment
 * key that pkVal returns, and the string id is only a plain column.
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
 * 公司欠税公告
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("company_tax_owe_info")
public class CompanyTaxOweInfo extends Model<CompanyTaxOweInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String taxNum;

    private String id;

    private String title;

    /**
     * amount and newAmount are strings, so they need parsing before they can be compared or added.
     */
    private String amount;

    private String newAmount;

    /**
     * publishDate is text here, unlike the LocalDateTime field of the same name in
     * CompanyTaxOweDetailInfo.
     */
    private String publishDate;

    private String issuedBy;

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
