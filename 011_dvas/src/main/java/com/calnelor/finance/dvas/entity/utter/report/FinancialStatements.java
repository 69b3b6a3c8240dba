/*
 * Maps one row of the financial_statements table to a MyBatis-Plus active-record entity, so an
 * instance can insert, update or delete itself through the inherited Model methods. Lombok
 * generates the accessors, pkVal tells Model which value keys the row, and toString renders every
 * column. All report values are held as strings, so no arithmetic or format check happens in this
 * class.
 */
package com.calnelor.finance.dvas.entity.utter.report;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDateTime;

@Getter
@Setter
@TableName("financial_statements")
public class FinancialStatements extends Model<FinancialStatements> {

    private static final long serialVersionUID = 1L;

    /**
     * Left null on a new instance; with IdType.AUTO the database assigns it on insert, and pkVal
     * then returns it as the row key.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    private Long companyRecordId;
    /**
     * Pins the column to the literal name zqlxBj; without it the default camelCase-to-underscore
     * mapping would look for zqlx_bj.
     */
    @TableField("zqlxBj")
    private String zqlxBj;
    private String bqje;
    private String ssqq;
    private String xgrq;
    private String lrrq;
    private String hxh;
    private String sbrq;
    private String sqje;
    private String uuid;
    private String ssqz;
    private String hmc;
    private String zlbscjuuid;
    private Integer type;
    private LocalDateTime createTime;
    private String createBy;
    private LocalDateTime updateTime;
    private String updateBy;


    /**
     * Model's by-id operations such as updateById and deleteById take the key from here, so it
     * must return the record_id value.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    public FinancialStatements() {
        super();
    }

    /**
     * Plain concatenation, so unset fields print as "null" and no field is masked.
     */
    @Override
    public String toString() {
        return "FinancialStatements{" +
                "recordId=" + recordId +
                ", companyRecordId=" + companyRecordId +
                ", zqlxBj=" + zqlxBj +
                ", bqje=" + bqje +
                ", ssqq=" + ssqq +
                ", xgrq=" + xgrq +
                ", lrrq=" + lrrq +
                ", hxh=" + hxh +
                ", sbrq=" + sbrq +
                ", sqje=" + sqje +
                ", uuid=" + uuid +
                ", ssqz=" + ssqz +
                ", hmc=" + hmc +
                ", zlbscjuuid=" + zlbscjuuid +
                ", type=" + type +
                ", createTime=" + createTime +
                ", createBy=" + createBy +
                ", updateTime=" + updateTime +
                ", updateBy=" + updateBy +
                "}";
    }
}
