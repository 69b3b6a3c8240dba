package com.calnelor.finance.dvas.common.dto.abc;

import lombok.Data;

@Data
public class CallbackHeadDTO {

    private String key;//请求编码
    private String reqSeqNo;//请求流水号
    /**
     * The timestamp is kept as a string, and no format is enforced here.
     */
    private String reqDateTime;//请求时间戳
    private String reqSid;//服务标识
    private String tranCode;//交易码
    private String version;//版本号
}
