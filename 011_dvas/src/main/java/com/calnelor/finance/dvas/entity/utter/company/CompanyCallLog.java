/*
 * Active-record mapping of company_call_log, recording one operation call per row: operationCode
 * and name, reqParam, resBody, retCode and elapseTime, with companyRecordId, taxNum and
 * currentVersion. record_id is the auto-increment key.
 */
package com.calnelor.finance.dvas.entity.utter.company;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table company_call_log.
 */
@Data
@TableName("company_call_log")
public class CompanyCallLog extends Model<CompanyCallLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private Long currentVersion;

    private Integer dataSourceType;

    /**
     * elapseTime is a Long whose unit this class does not fix, so reading it needs the unit used
     * by the writer.
     */
    private Long elapseTime;

    private String operationCode;

    private String operationName;

    private String reqParam;

    private String resBody;

    private String retCode;

    private String taxNum;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
