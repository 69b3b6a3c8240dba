/*
 * Active-record mapping of product_white_list: a company name, tax number and record ids matched
 * to a productCode, with Integer status and deleteFlag codes. record_id is the database-generated
 * key returned by pkVal().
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
 * Row of table product_white_list.
 */
@Data
@TableName("product_white_list")
public class ProductWhiteList extends Model<ProductWhiteList> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String companyName;

    private Long companyRecordId;

    private Integer deleteFlag;

    private String productCode;

    private Integer status;

    private String taxNum;

    private Long tenantRecordId;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
