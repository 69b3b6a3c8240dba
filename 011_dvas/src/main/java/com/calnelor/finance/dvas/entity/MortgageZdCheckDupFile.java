/*
 * Maps a mortgage_zd_check_dup_file row, a file reference tied to a mortgageRecordId, as an
 * active-record object keyed by the auto-increment record_id that pkVal() returns.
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
 * Row of table mortgage_zd_check_dup_file.
 */
@Data
@TableName("mortgage_zd_check_dup_file")
public class MortgageZdCheckDupFile extends Model<MortgageZdCheckDupFile> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long fileId;

    private String fileName;

    private String fileUrl;

    private Integer isDelete;

    private Long mortgageRecordId;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
