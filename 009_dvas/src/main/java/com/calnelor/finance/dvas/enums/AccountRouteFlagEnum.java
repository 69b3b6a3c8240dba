/*
 * The funder account-opening channels, of which PYT is the only constant.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 资金方账户开户渠道
 */
public enum AccountRouteFlagEnum {

    PYT
}
