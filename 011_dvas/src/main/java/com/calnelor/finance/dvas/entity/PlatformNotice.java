/*
 * Active-record mapping of one platform_notice row: title, content, a cycle start and end, several
 * Integer status codes and a type, keyed by the auto-increment record_id returned from pkVal().
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row of table platform_notice.
 */
@Data
@TableName("platform_notice")
public class PlatformNotice extends Model<PlatformNotice> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String content;

    /**
     * No check here keeps cycleStartDate at or before cycleEndDate, and either may be null.
     */
    private LocalDateTime cycleEndDate;

    private LocalDateTime cycleStartDate;

    /**
     * cycleStatus, issueStatus and specificStatus are bare Integer codes; this class defines no
     * allowed values.
     */
    private Integer cycleStatus;

    private String inform;

    private Integer issueStatus;

    private Integer specificStatus;

    private String title;

    private Integer type;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
