/*
 * Maps one row of tax_declaration_report_info, a wide table of declaration line values, to a
 * MyBatis-Plus active-record entity. Lombok generates accessors, pkVal exposes the auto-increment
 * recordId to the inherited Model persistence methods, and toString lists every field in
 * declaration order. Every line value is a string, so any sum or comparison of them happens
 * outside this class.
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
@TableName("tax_declaration_report_info")
public class TaxDeclarationReportInfo extends Model<TaxDeclarationReportInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the insert returns, since IdType.AUTO leaves the value to the database.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    private Long companyRecordId;
    private String uuid;
    private String sbuuid;
    private String ewblxh;
    private String lmc;
    /**
     * Under MyBatis-Plus's default field strategy, insert and updateById skip null properties but
     * write empty strings, so setting one of these to null and calling updateById leaves the
     * stored value unchanged.
     */
    private String asysljsxse;
    private String yshwxse;
    private String yslwxse;
    /**
     * Mixed-case names such as syslNsjctzxse carry an explicit column name; the default
     * camelCase-to-underscore mapping would otherwise resolve this one to sysl_nsjctzxse. Renaming
     * the property without keeping the annotation changes the column that is queried.
     */
    @TableField("syslNsjctzxse")
    private String syslNsjctzxse;
    private String ajybfjsxse;
    @TableField("jybfNsjctzxse")
    private String jybfNsjctzxse;
    private String mdtbfckxse;
    private String msxse;
    private String mshwxse;
    private String mslwxse;
    private String xxse;
    private String jxse;
    private String sqldse;
    private String jxsezc;
    private String mdtytse;
    @TableField("syslNsjcybjse")
    private String syslNsjcybjse;
    private String ydksehj;
    private String sjdkse;
    private String ynse;
    private String qmldse;
    @TableField("jybfYnse")
    private String jybfYnse;
    @TableField("jybfNsjcybjse")
    private String jybfNsjcybjse;
    private String ynsejze;
    private String ynsehj;
    private String qcwjse;
    private String ssckkjzyjkstse;
    private String bqyjse;
    private String fcyjse;
    private String ckkjzyjksyjse;
    private String bqjnsqynse;
    private String bqjnqjse;
    private String qmwjse;
    /**
     * Needs the same pinning, while its sibling qmwjse above needs none because it has no capital
     * letter.
     */
    @TableField("qmwjseQjse")
    private String qmwjseQjse;
    private String bqybtse;
    private String jzjtsjtse;
    private String qcwjcbse;
    private String bqrkcbse;
    private String qmwjcbse;
    /**
     * These three names, like sbuuid, also appear on TaxDeclarationInfo; this class only stores
     * them and checks nothing about them.
     */
    private String nsrsbh;
    private String skssqq;
    private String skssqz;
    private LocalDateTime createTime;
    private String createBy;
    private LocalDateTime updateTime;
    private String updateBy;


    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    public TaxDeclarationReportInfo() {
        super();
    }

    /**
     * Fields are concatenated directly, so null values print as "null" and none are masked.
     */
    @Override
    public String toString() {
        return "TaxDeclarationReportInfo{" +
        "recordId=" + recordId +
        ", companyRecordId=" + companyRecordId +
        ", uuid=" + uuid +
        ", sbuuid=" + sbuuid +
        ", ewblxh=" + ewblxh +
        ", lmc=" + lmc +
        ", asysljsxse=" + asysljsxse +
        ", yshwxse=" + yshwxse +
        ", yslwxse=" + yslwxse +
        ", syslNsjctzxse=" + syslNsjctzxse +
        ", ajybfjsxse=" + ajybfjsxse +
        ", jybfNsjctzxse=" + jybfNsjctzxse +
        ", mdtbfckxse=" + mdtbfckxse +
        ", msxse=" + msxse +
        ", mshwxse=" + mshwxse +
        ", mslwxse=" + mslwxse +
        ", xxse=" + xxse +
        ", jxse=" + jxse +
        ", sqldse=" + sqldse +
        ", jxsezc=" + jxsezc +
        ", mdtytse=" + mdtytse +
        ", syslNsjcybjse=" + syslNsjcybjse +
        ", ydksehj=" + ydksehj +
        ", sjdkse=" + sjdkse +
        ", ynse=" + ynse +
        ", qmldse=" + qmldse +
        ", jybfYnse=" + jybfYnse +
        ", jybfNsjcybjse=" + jybfNsjcybjse +
        ", ynsejze=" + ynsejze +
        ", ynsehj=" + ynsehj +
        ", qcwjse=" + qcwjse +
        ", ssckkjzyjkstse=" + ssckkjzyjkstse +
        ", bqyjse=" + bqyjse +
        ", fcyjse=" + fcyjse +
        ", ckkjzyjksyjse=" + ckkjzyjksyjse +
        ", bqjnsqynse=" + bqjnsqynse +
        ", bqjnqjse=" + bqjnqjse +
        ", qmwjse=" + qmwjse +
        ", qmwjseQjse=" + qmwjseQjse +
        ", bqybtse=" + bqybtse +
        ", jzjtsjtse=" + jzjtsjtse +
        ", qcwjcbse=" + qcwjcbse +
        ", bqrkcbse=" + bqrkcbse +
        ", qmwjcbse=" + qmwjcbse +
        ", nsrsbh=" + nsrsbh +
        ", skssqq=" + skssqq +
        ", skssqz=" + skssqz +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        ", updateTime=" + updateTime +
        ", updateBy=" + updateBy +
        "}";
    }
}
