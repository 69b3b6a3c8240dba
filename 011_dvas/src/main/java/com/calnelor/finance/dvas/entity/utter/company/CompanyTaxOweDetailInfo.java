/*
 * Maps one row of company_tax_owe_detail_info as a MyBatis-Plus ActiveRecord model keyed by
 * recordId, with its own text id column kept as an ordinary field. publishDate is LocalDateTime
 * here but text in CompanyTaxOweInfo, so copying between the two needs parsing or formatting.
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
 * Row of table company_tax_owe_detail_info.
 */
@Data
@TableName("company_tax_owe_detail_info")
public class CompanyTaxOweDetailInfo extends Model<CompanyTaxOweDetailInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String addr;

    /**
     * balance and newBal are text, so compare or add them only after parsing, for example to
     * BigDecimal. As strings, "9" sorts above "10".
     */
    private String balance;

    private String category;

    private String companyName;

    private Long companyRecordId;

    private Integer dataSourceType;

    private String ext;

    private String id;

    private String identifyNo;

    private String idNo;

    private String issuedBy;

    private String newBal;

    private String operName;

    private String operThirdNo;

    private LocalDateTime publishDate;

    private String taxNum;

    private String thirdNo;

    private String type;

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
