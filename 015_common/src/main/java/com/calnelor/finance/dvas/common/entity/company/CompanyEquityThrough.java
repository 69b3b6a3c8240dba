/*
 * Active-record row of company_equity_through holding equity-penetration data in flat columns.
 * grade, count and category are Integers, while fundedRatio, inParentActualRadio, shouldCapi and
 * stockRightNum stay strings. No column refers to another row of this table.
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
 * 公司股权穿透
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("company_equity_through")
public class CompanyEquityThrough extends Model<CompanyEquityThrough> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String taxNum;

    private String thirdNo;

    private String name;

    private Integer category;

    /**
     * Ratios are kept as text, so comparing or summing them needs parsing first.
     */
    private String fundedRatio;

    private String inParentActualRadio;

    private Integer count;

    private Integer grade;

    private String shouldCapi;

    private String stockRightNum;

    private String shortStatus;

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
