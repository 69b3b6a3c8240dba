package com.calnelor.finance.dvas.dto;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 银行接口api调用日志信息
 *
 */
@Data
public class BankCallLogDto {

    /** 记录id */
    private Long recordId;
    /** 银行代码 */
    private String bank;
    /**
     * 日志级别
     */
    private String level;
    /** 操作代码(自身系统) */
    private String operationCode;
    /** 操作名称(自身系统) */
    private String operationName;
    /** 公司id(冗余字段) */
    private Long companyRecordId;
    /** 流水号(冗余字段) */
    private String serialNo;
    /** 返回码 */
    private String retCode;
    /** 返回错误信息 */
    private String errMsg;
    /** 响应时间 */
    private Long elapseTime;
    /**
     *  请求入参
     */
    private String reqParam;
    /**
     *  响应内容体
     */
    private String resBody;
    /** 创建时间 */
    private LocalDateTime createTime;
    /** 创建人 */
    private String createBy;
    /** 扩展字段 */
    private String ext;
}
