/*
 * Active-record row of company_call_log recording one third-party data call: operation code and
 * name, request parameters, response body, return code, elapseTime and currentVersion, linked to a
 * company by companyRecordId and taxNum.
 */
package com.calnelor.finance.dvas.common.entity.company;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 第三方企业数据接口调用日志
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("company_call_log")
public class CompanyCallLog extends Model<CompanyCallLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;

    private String taxNum;

    private Integer dataSourceType;

    private String operationCode;

    private String operationName;

    /**
     * Request and response are stored whole as strings, so how large a payload can be kept depends
     * on the column.
     */
    private String reqParam;

    private String resBody;

    private String retCode;

    private Long elapseTime;

    private Long currentVersion;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
