/*
 * Request entry describing one shareholder: type, name, ID details and expiry, holding percentage
 * and nationality, all kept as plain strings with Lombok accessors and constructors.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor follows field declaration order, so moving a field reorders its
 * parameters.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ShrhldInfo {
    /**
     * 股东类型
     */
    private String shrhldType;

    /**
     * 持有人/受益人名称
     */
    private String shrhldName;

    /**
     * 证件类型
     */
    private String shrhldIdType;

    /**
     * 证件号码
     */
    private String shrhldIdNo;

    /**
     * 证件到期日
     */
    private String shrhldIdLimitDate;

    /**
     * 股权或受益百分比
     */
    private String shrhldPercent;

    /**
     * 国籍
     */
    private String shrhldCountry;
}
