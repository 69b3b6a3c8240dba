/*
 * Input for saving a platform notice. It has the notice fields of PlatformNoticeDto plus a list of
 * core-enterprise ids, and it receives the cycle dates as Strings.
 */
package com.calnelor.finance.dvas.dto.communal;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;

/**
 * 平台公告保存参数
 */
@Data
public class PlatformNoticeRequest {

    @ApiModelProperty("核心企业id集合")
    private List<String> centerIdList;

    @ApiModelProperty("内容")
    private String content;

    /**
     * Cycle dates arrive as Strings and must be parsed before they fit the LocalDateTime fields of
     * PlatformNoticeDto; the format is not fixed here.
     */
    @ApiModelProperty("周期结束日期")
    private String cycleEndDate;

    @ApiModelProperty("周期开始日期")
    private String cycleStartDate;

    @ApiModelProperty("通知方式")
    private String inform;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("类型")
    private Integer type;

    @ApiModelProperty("周期状态")
    private Integer cycleStatus;

    @ApiModelProperty("发布状态")
    private Integer issueStatus;

    @ApiModelProperty("指定状态")
    private Integer specificStatus;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
