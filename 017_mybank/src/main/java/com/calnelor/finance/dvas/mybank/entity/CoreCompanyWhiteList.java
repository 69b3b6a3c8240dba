/*
 * One row of core_company_white_list: an id generated by the database, the time BI supplied the
 * entry, and the company's tax number, company name and group name.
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
 * 核心企业白名单表
 * </p>
 */
@Data
@TableName("core_company_white_list")
public class CoreCompanyWhiteList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the id unset on insert so that the database's auto-increment column fills
     * it in.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * BI 提供日期
     */
    private LocalDateTime provideTime;

    private String taxNum;

    private String companyName;

    private String groupName;

}
