/*
 * Active-record mapping of one company_branch row: a branch name, status, taxNum, thirdNo and
 * operInfo fields under a companyRecordId, keyed by the auto-increment record_id that pkVal()
 * returns.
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
 * Row of table company_branch.
 */
@Data
@TableName("company_branch")
public class CompanyBranch extends Model<CompanyBranch> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    /**
     * dataSourceType is an Integer code with no allowed values defined here.
     */
    private Integer dataSourceType;

    private String ext;

    private String name;

    private String operInfoName;

    private String operInfoThirdNo;

    private String status;

    private String taxNum;

    private String thirdNo;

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
