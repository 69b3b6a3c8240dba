/*
 * Logs each file BI announced in OSS, identified by its yyyyMMdd date directory, file name and
 * type, together with its processing state. The tests treat state 2 as processed.
 */
package com.calnelor.finance.dvas.mybank.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 供应商OSS文件接收记录表
 * </p>
 */
@Data
@TableName("supplier_oss_file_log")
public class SupplierOssFileLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is assigned by the database on insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * 文件日期目录 yyyyMMdd
     */
    private String fileDate;

    private String fileName;

    /**
     * 文件类型, see BiOssFileTypeHandleEnum
     */
    private Integer type;

    /**
     * 处理状态, see FileDealStateEnum; the table's default is INIT (0)
     */
    private Integer fileDealState;

    private String createBy;

    private LocalDateTime updateTime;

}
