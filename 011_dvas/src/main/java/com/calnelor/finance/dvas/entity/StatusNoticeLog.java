/*
 * Active-record mapping of status_notice_log, storing the url, requestBody and responseBody of a
 * notice with its noticeType, taxNum and funderRecordId; record_id is the auto-increment key
 * returned by pkVal().
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Row of table status_notice_log.
 */
@Data
@TableName("status_notice_log")
public class StatusNoticeLog extends Model<StatusNoticeLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long funderRecordId;

    private Integer noticeType;

    private String requestBody;

    private String responseBody;

    private String taxNum;

    private String url;

    private String createBy;

    /**
     * createTime and updateTime use java.util.Date here, while the other audit-timed entities in
     * this package use LocalDateTime, so code moving values between them must convert.
     */
    private Date createTime;

    private String updateBy;

    private Date updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
