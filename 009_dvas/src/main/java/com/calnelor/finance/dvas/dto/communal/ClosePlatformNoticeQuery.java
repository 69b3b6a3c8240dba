/*
 * Request body that closes or reopens a group of platform notices in one call, with 0 meaning
 * close and 1 meaning open.
 */
package com.calnelor.finance.dvas.dto.communal;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ClosePlatformNoticeQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "是否关闭公告 0：关闭，1：开启")
    private Integer platformFlag;

    @ApiModelProperty(value = "公告id集合")
    private List<Long> platformNoticeId;
}
