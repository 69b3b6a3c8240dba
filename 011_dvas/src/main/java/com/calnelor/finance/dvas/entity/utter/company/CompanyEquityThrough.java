/*
 * Maps one row of company_equity_through as a MyBatis-Plus ActiveRecord model keyed by the
 * auto-increment recordId. The numeric-looking values fundedRatio, inParentActualRadio, shouldCapi
 * and stockRightNum are kept as text, so arithmetic or ordering on them needs parsing first.
 * category, count and grade are the only Integer fields besides dataSourceType.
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
 * Row of table company_equity_through.
 */
@Data
@TableName("company_equity_through")
public class CompanyEquityThrough extends Model<CompanyEquityThrough> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Integer category;

    private Long companyRecordId;

    private Integer count;

    private Integer dataSourceType;

    private String ext;

    private String fundedRatio;

    private Integer grade;

    private String inParentActualRadio;

    private String name;

    private String shortStatus;

    private String shouldCapi;

    private String stockRightNum;

    private String taxNum;

    private String thirdNo;

    private Long version;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        // This returns null for an unsaved instance, so by-id calls need a row that has already
        // been inserted or loaded.
        return this.recordId;
    }
}
