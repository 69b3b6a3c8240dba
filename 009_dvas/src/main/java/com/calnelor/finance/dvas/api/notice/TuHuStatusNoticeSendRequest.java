package com.calnelor.finance.dvas.api.notice;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 状态通知请求 (途虎/技交所)
 */
@Data
@NoArgsConstructor
public class TuHuStatusNoticeSendRequest {

    private String platformId;

    private String taxNo;

    /** 通知类型, see TuHuStatusNoticeConstant.StatusNoticeSendTypeConstant */
    private int type;

    private int status;

    private String extendFiles;

    public TuHuStatusNoticeSendRequest(String platformId, String taxNo, int type, int status) {
        this.platformId = platformId;
        this.taxNo = taxNo;
        this.type = type;
        this.status = status;
    }

    private String companyName;

    private String adminAccount;

    private String contactName;

    private String contactTel;

    private String credit;

    private String nsrxz;
}
