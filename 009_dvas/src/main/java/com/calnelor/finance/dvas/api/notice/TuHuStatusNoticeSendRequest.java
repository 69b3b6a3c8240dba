/*
 * A status notice to send, keyed by platform id and tax number with a numeric type and status,
 * plus optional company, admin account, contact, credit and extension details.
 */
package com.calnelor.finance.dvas.api.notice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 状态通知请求 (途虎/技交所)
 */
@Data
@NoArgsConstructor
public class TuHuStatusNoticeSendRequest {

    @ApiModelProperty("平台id")
    private String platformId;

    @ApiModelProperty("税号")
    private String taxNo;

    /** 通知类型, see TuHuStatusNoticeConstant.StatusNoticeSendTypeConstant */
    @ApiModelProperty("类型")
    private int type;

    @ApiModelProperty("状态")
    private int status;

    @ApiModelProperty("扩展字段")
    private String extendFiles;

    /**
     * Sets only the four core fields, leaving company, contact, credit and extension fields null.
     * The no-args constructor leaves type and status at 0.
     */
    public TuHuStatusNoticeSendRequest(String platformId, String taxNo, int type, int status) {
        this.platformId = platformId;
        this.taxNo = taxNo;
        this.type = type;
        this.status = status;
    }

    /**
     * Declared after the constructor, but these are still ordinary optional fields with Lombok
     * getters and setters.
     */
    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("管理员账号")
    private String adminAccount;

    @ApiModelProperty("联系人")
    private String contactName;

    @ApiModelProperty("联系电话")
    private String contactTel;

    @ApiModelProperty("信用等级")
    private String credit;

    @ApiModelProperty("纳税人性质")
    private String nsrxz;
}
