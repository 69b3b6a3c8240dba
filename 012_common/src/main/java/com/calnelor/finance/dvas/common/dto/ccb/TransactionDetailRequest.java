/*
 * Carries the criteria for a paged transaction-detail query. It has the same header and filter
 * fields as the file request, plus a page number, a position string and a total-record count used
 * to request successive result pages. Lombok @Data generates the accessors, and every value, dates
 * and amounts included, stays an unchecked string.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

/**
 * 交易明细查询
 */
@Data
public class TransactionDetailRequest implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -6287676004160376589L;

    private CCBRequestHead ccbRequestHead;

    /**
     * 付款账号
     */
    @ApiParam(name = "ACCNO1")
    private String accNo1;

    /**
     * 查询开始日期
     */
    @ApiParam(name = "STARTDATE")
    private String startDate;

    /**
     * 查询结束日期
     */
    @ApiParam(name = "ENDDATE")
    private String endDate;

    @ApiParam(name = "BARGAIN_FLAG")
    private String bargainFlag;

    @ApiParam(name = "CHECK_ACC_NO")
    private String checkAccNo;

    @ApiParam(name = "CHECK_ACC_NAME")
    private String checkAccName;

    /**
     * 摘要
     */
    @ApiParam(name = "REMARK")
    private String remark;

    /**
     * 单笔最低金额
     */
    @ApiParam(name = "LOW_AMT")
    private String lowAMT;

    /**
     * 单笔最高金额
     */
    @ApiParam(name = "HIGH_AMT")
    private String highAMT;

    /**
     * 结果集页次，第一页上送“1”
     */
    @ApiParam(name = "PAGE")
    private String page;

    /**
     * 定位串 第一页上送为6个空格
     */
    @ApiParam(name = "POSTSTR")
    private String postStr;

    /**
     * 总记录数 第一页上送为“0”
     */
    @ApiParam(name = "TOTAL_RECORD")
    private String totalRecord;

    @ApiParam(name = "DET_NO")
    private String detNo;
}
