/*
 * One judgment-document record, as found in the list carried by SearchJudgmentDocResponse;
 * Lombok's @Data generates accessors, equals and hashCode, and the Swagger annotations only
 * document each field.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.judgmentDoc;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel(value = "company_judgment_doc", description = "公司裁判文书查询")
@Data
public class SearchJudgmentDocResponseData {
    @ApiModelProperty(value = "id")
    private String id;

    @ApiModelProperty(value = "执行法院")
    private String court;

    @ApiModelProperty(value = "裁判文书名字")
    private String caseName;

    @ApiModelProperty(value = "裁判文书编号")
    private String caseNo;

    @ApiModelProperty(value = "裁判文书类型")
    private String caseType;

    /**
     * This field is the only date typed as java.util.Date; the other time fields below stay plain
     * strings.
     */
    @ApiModelProperty(value = "发布时间")
    private Date submitDate;

    @ApiModelProperty(value = "审判时间")
    private String updateDate;

    @ApiModelProperty(value = "是否原告（供参考）")
    private String isProsecutor;

    @ApiModelProperty(value = "是否被告（供参考）")
    private String isDefendant;

    @ApiModelProperty(value = "开庭时间年份")
    private String courtYear;

    @ApiModelProperty(value = "涉案人员角色")
    private String caseRole;

    /**
     * Boxed Integer, so it may be null; the annotation gives the scale from 5 down to 1.
     */
    @ApiModelProperty(value = "法院级别，最高法院 5 、高级法院 4 、中级法院 3 、基层法院 2 、其他 1")
    private Integer courtLevel;

    @ApiModelProperty(value = "案由")
    private String caseReason;

    @ApiModelProperty(value = "案由类型")
    private String caseReasonType;

    @ApiModelProperty(value = "开庭时间月份")
    private String courtMonth;

    /**
     * Held as a String, so it must be parsed before any arithmetic.
     */
    @ApiModelProperty(value = "案件金额")
    private String amount;
}
