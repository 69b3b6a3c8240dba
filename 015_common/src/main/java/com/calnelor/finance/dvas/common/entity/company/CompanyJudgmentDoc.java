/*
 * Maps one row of company_judgment_doc for MyBatis-Plus. Extending Model lets a row insert, update
 * or delete itself, and pkVal hands Model the recordId key for its by-id calls. Lombok's @Data
 * writes the accessors, and equality compares only the fields declared here, not Model's.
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
 * 公司裁判文书
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("company_judgment_doc")
public class CompanyJudgmentDoc extends Model<CompanyJudgmentDoc> {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills the auto-increment record_id on insert, so recordId stays null on a new
     * object until it is saved.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String taxNum;

    private String id;

    private String court;

    private String caseName;

    private String caseNo;

    private String caseType;

    private LocalDateTime submitDate;

    private LocalDateTime updateDate;

    private String isProsecutor;

    private String isDefendant;

    private String courtYear;

    private String caseRole;

    private Integer courtLevel;

    private String caseReason;

    private String caseReasonType;

    private String courtMonth;

    private String amount;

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
