/*
 * Maps one row of company_judgment_doc as a MyBatis-Plus ActiveRecord model. recordId is the key
 * used by the inherited by-id methods, and the separate text id column is an ordinary field. Among
 * the source fields only submitDate and updateDate are LocalDateTime. courtYear, courtMonth and
 * amount are text, so numeric comparison needs parsing.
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
 * Row of table company_judgment_doc.
 */
@Data
@TableName("company_judgment_doc")
public class CompanyJudgmentDoc extends Model<CompanyJudgmentDoc> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String amount;

    private String caseName;

    private String caseNo;

    private String caseReason;

    private String caseReasonType;

    private String caseRole;

    private String caseType;

    private Long companyRecordId;

    private String court;

    private Integer courtLevel;

    private String courtMonth;

    private String courtYear;

    private Integer dataSourceType;

    private String ext;

    private String id;

    private String isDefendant;

    private String isProsecutor;

    private LocalDateTime submitDate;

    private String taxNum;

    private String thirdNo;

    private LocalDateTime updateDate;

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
