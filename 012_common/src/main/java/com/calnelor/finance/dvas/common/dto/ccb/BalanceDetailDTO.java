/*
 * Serializable row of account transaction detail: trade date and time, amount, resulting balance,
 * debit/credit and flow flags, counterparty account and name, serial numbers and detail text, all
 * stored as Strings.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import lombok.Data;

import java.io.Serializable;

@Data
public class BalanceDetailDTO implements Serializable {

    /**
     * Fixed serialVersionUID keeps previously serialized rows readable; changing it breaks their
     * deserialization.
     */
    private static final long serialVersionUID = 923537212631078915L;

    private String tranDate         ;  // 交易日期
    private String tranTime         ;  // 交易时间
    private String creType          ;
    private String creNo            ;
    private String message          ;
    private String amt              ;  // 交易金额
    private String amt1             ;  // 账户余额
    private String flag1            ;  // 借贷标志
    private String accn02           ;  // 对方账号/卡号
    private String accName1         ;  // 对方户名
    private String flag2            ;  // 资金流向
    private String tranFlow         ;  // 交易流水号
    private String bFlow            ;
    private String detNo            ;
    private String det              ;  // 交易明细
    private String rltvAccNo        ;  // 关联账号
    private String cadBankNm        ;

}
