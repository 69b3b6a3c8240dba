/*
 * Request model for the C19ActivateAccInq call, adding an account code and a channel ID to the
 * base request fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivateAccInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes eAcctNo, then channelId.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class C19ActivateAccInqReq  extends AccBaseRequestModel {

    /**
     * 公司统一码或福享E码 否 虚拟账号 REQ无此字段
     *
     */
    private String eAcctNo;

    /**
     * 虚拟码ID
     *
     */
    private String channelId;


}
