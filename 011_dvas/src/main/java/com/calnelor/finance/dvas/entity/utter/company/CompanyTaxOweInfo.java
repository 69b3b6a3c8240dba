/*
 * Maps one row of company_tax_owe_info as a MyBatis-Plus ActiveRecord model keyed by the
 * auto-increment recordId. The text id column is a normal field because @TableId names recordId.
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
 * Row of table company_tax_owe_info.
 */
@Data
@TableName("company_tax_owe_info")
public class CompanyTaxOweInfo extends Model<CompanyTaxOweInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String amount;

    private Long companyRecordId;

    private Integer dataSourceType;

    private String ext;

    private String id;

    private String issuedBy;

    /**
     * newAmount and amount are both text, so any arithmetic on them needs parsing first.
     */
    private String newAmount;

    /**
     * This is text, unlike the LocalDateTime publishDate of CompanyTaxOweDetailInfo, so ordering
     * by it is lexical and depends on the stored format.
     */
    private String publishDate;

    private String taxNum;

    private String thirdNo;

    private String title;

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
