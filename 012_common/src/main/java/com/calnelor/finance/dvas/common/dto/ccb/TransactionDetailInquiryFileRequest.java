/*
 * Carries the filter criteria for a transaction-detail query that is answered with a file. It
 * holds a bank request header plus string fields, each tagged with the upper-case parameter name
 * it is documented under. Lombok @Data supplies the accessors, equals, hashCode and toString, so
 * the class holds data only and never checks dates or amounts.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

/**
 * @description: 交易明细查询-文件查询请求
 */
@Data
public class TransactionDetailInquiryFileRequest implements Serializable {
    private static final long serialVersionUID = -7369712995028386045L;
    /**
     * This header is the only field without an ApiParam name.
     */
    private CCBRequestHead ccbRequestHead;
    /*
    * 付款账号
    * */
    @ApiParam(name = "ACCNO1")
    private String accNo1;
    /*
    * 开始日期
    * */
    @ApiParam(name = "STARTDATE")
    private String startDate;
    /*
    * 结束日期
    * */
    @ApiParam(name = "ENDDATE")
    private String endDate;
    @ApiParam(name = "BARGAIN_FLAG")
    private String bargainFlag;
    /*
    * 收款账号
    * */
    @ApiParam(name = "CHECK_ACC_NO")
    private String checkAccNo;
    /*
    * 收款账户名
    * */
    @ApiParam(name = "CHECK_ACC_NAME")
    private String checkAccName;
    /*
    * 摘要
    * */
    @ApiParam(name = "REMARK")
    private String remark;
    /*
    * 单笔最低金额
    * */
    @ApiParam(name = "LOW_AMT")
    private String lowAMT;
    /*
    * 单笔最高金额
    * */
    @ApiParam(name = "HIGH_AMT")
    private String highAMT;
    @ApiParam(name = "DET_NO")
    private String detNo;

}
