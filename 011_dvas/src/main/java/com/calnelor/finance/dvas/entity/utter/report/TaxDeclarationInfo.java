/*
 * Maps one row of tax_declaration_info to a MyBatis-Plus active-record entity whose inherited
 * Model methods persist the instance itself. Lombok supplies getters and setters, pkVal hands the
 * auto-increment recordId to Model as the row key, and toString prints every field. Besides the
 * key, companyRecordId and the two timestamps, every column is a plain string with no validation
 * here.
 */
package com.calnelor.finance.dvas.entity.utter.report;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDateTime;

@Getter
@Setter
@TableName("tax_declaration_info")
public class TaxDeclarationInfo extends Model<TaxDeclarationInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until insert, when IdType.AUTO lets the database fill it.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    private Long companyRecordId;
    private String fddbrxm;
    private String dhhm;
    private String nsrmc;
    private String zcdz;
    private String djzclxmc;
    private String skssqq;
    private String khyhzh;
    private String sbuuid;
    private String nsrsbh;
    private String skssqz;
    private String hymc;
    private String scjydz;
    private String jedw;
    private LocalDateTime createTime;
    private String createBy;
    private LocalDateTime updateTime;
    private String updateBy;


    /**
     * Model reads the row key from here for its by-id operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    public TaxDeclarationInfo() {
        super();
    }

    @Override
    public String toString() {
        return "TaxDeclarationInfoModel{" +
        "recordId=" + recordId +
        ", companyRecordId=" + companyRecordId +
        ", fddbrxm=" + fddbrxm +
        ", dhhm=" + dhhm +
        ", nsrmc=" + nsrmc +
        ", zcdz=" + zcdz +
        ", djzclxmc=" + djzclxmc +
        ", skssqq=" + skssqq +
        ", khyhzh=" + khyhzh +
        ", sbuuid=" + sbuuid +
        ", nsrsbh=" + nsrsbh +
        ", skssqz=" + skssqz +
        ", hymc=" + hymc +
        ", scjydz=" + scjydz +
        ", jedw=" + jedw +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        ", updateTime=" + updateTime +
        ", updateBy=" + updateBy +
        "}";
    }
}
