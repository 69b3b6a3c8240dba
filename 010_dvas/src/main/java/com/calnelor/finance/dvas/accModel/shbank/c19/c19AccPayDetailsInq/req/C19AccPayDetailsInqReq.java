package com.calnelor.finance.dvas.accModel.shbank.c19.c19AccPayDetailsInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 交易明细查询请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19AccPayDetailsInqReq extends AccBaseRequestModel {

    /** 公司统一码或福享E码 */
    private String eAcctNo;

    /** 虚拟码ID */
    private String channelId;

    /** 开始日期 */
    private String startDate;

    /** 结束日期 */
    private String endDate;

}
