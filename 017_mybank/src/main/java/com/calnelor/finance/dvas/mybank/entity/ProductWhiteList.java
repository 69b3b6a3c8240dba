/*
 * One row of product_white_list, which links a company's tax number and name to a product code.
 * The tests add suppliers here with product code MYBANK.
 */
package com.calnelor.finance.dvas.mybank.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 产品白名单表
 * </p>
 */
@Data
@TableName("product_white_list")
public class ProductWhiteList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is generated by the database's auto-increment on insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String taxNum;

    private String companyName;

    private String productCode;

}
