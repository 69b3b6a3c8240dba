/*
 * Logs one request for a supplier's invoice data: the channel that made it, the tax number,
 * whether that number was whitelisted, a name, and audit columns.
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
 * 网商开票数据调用记录表
 * </p>
 */
@Data
@TableName("supplier_invoice_invoke_log")
public class SupplierInvoiceInvokeLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is assigned by the database on insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String channelCode;

    private String taxNum;

    /**
     * 是否在白名单, see ProductWhiteExists
     */
    private Integer whiteExists;

    private String name;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

}
