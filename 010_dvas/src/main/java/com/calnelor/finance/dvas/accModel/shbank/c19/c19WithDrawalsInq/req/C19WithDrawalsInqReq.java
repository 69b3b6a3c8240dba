/*
 * Holds the request fields for a withdrawal inquiry on top of the shared base request model, with
 * Lombok generating the accessors and both constructors.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19WithDrawalsInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes only these seven fields, in declaration order, so reordering them
 * changes its parameter order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class C19WithDrawalsInqReq extends AccBaseRequestModel {
    /**
     * 渠道流水号
     */
    private String channelFlowNo;
    /**
     * 融资银行中心电子账户账号
     */
    private String eAcctNo;
    /**
     * 贷款金额
     */
    private String amount;
    /**
     * 贷款用途
     */
    private String usage;
    /**
     * 提款动态密钥
     */
    private String dynamicCode;
    /**
     * 提款途径
     */
    private String payPath;
    /**
     * 收款方账户对应银行
     */
    private String acctBank;
}
