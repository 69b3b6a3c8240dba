/*
 * Request entry describing one beneficial owner: type and type name, name, ID details and expiry,
 * nationality, address and front and back ID images, all held as plain strings, with Lombok
 * generating accessors, equality and both constructors.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated all-args constructor takes fields in declaration order, so reordering fields
 * silently changes its parameter order.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class EarningOwnerInfo {

    /**
     * 受益所有人类型
     */
    private String earningOwnerType;

    /**
     * 类型名称
     */
    private String earningOwnerTypeName;

    /**
     * 持有人/受益人名称
     */
    private String earningOwnerName;

    /**
     * 证件类型
     */
    private String earningOwnerIdType;

    /**
     * 证件号码
     */
    private String earningOwnerIdNo;

    /**
     * 证件到期日
     */
    private String earningOwnerLimitDate;

    /**
     * 国籍
     */
    private String earningOwnerCountry;

    /**
     * 地址
     */
    private String earningOwnerAddress;

    /**
     * 证件正面
     */
    private String earningOwnerFrontImg;

    /**
     * 证件反面
     */
    private String earningOwnerBackImg;


}
