/*
 * Active-record row of purchase_company_info that holds third-party company data for a tax number:
 * callTime and updateTime are LocalDateTime, status is a string, and recordId is auto-increment.
 */
package com.calnelor.finance.dvas.common.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 购方企业工商信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("purchase_company_info")
public class PurchaseCompanyInfo extends Model<PurchaseCompanyInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String taxNum;

    private LocalDateTime callTime;

    private String thirdCompanyName;

    /**
     * The whole third-party payload as one string, which readers must parse themselves.
     */
    private String thirdCompanyInfo;

    private String status;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
