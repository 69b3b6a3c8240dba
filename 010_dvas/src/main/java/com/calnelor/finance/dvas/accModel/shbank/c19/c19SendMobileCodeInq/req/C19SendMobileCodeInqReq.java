package com.calnelor.finance.dvas.accModel.shbank.c19.c19SendMobileCodeInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获取手机验证码请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19SendMobileCodeInqReq extends AccBaseRequestModel {

    /** 虚拟码ID */
    private String channelId;

    /** 手机号 */
    private String mobile;

}
