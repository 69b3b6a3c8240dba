/*
 * Wraps the list of TaxOweNoticeCheckInfo records in its data field.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck;

import lombok.Data;

import java.util.List;

/**
 * 欠税公告核查 返参
 */
@Data
public class TaxOweNoticeCheckResponseData {

    private List<TaxOweNoticeCheckInfo> data;
}
