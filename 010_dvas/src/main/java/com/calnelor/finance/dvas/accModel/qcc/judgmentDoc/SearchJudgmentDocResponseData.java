package com.calnelor.finance.dvas.accModel.qcc.judgmentDoc;

import java.util.Date;
import lombok.Data;

/**
 * 裁判文书
 */
@Data
public class SearchJudgmentDocResponseData {

    /** 主键 */
    private String id;

    /** 法院 */
    private String court;

    /** 案件名称 */
    private String caseName;

    /** 案号 */
    private String caseNo;

    /** 案件类型 */
    private String caseType;

    /** 发布时间 */
    private Date submitDate;

    /** 更新时间 */
    private String updateDate;

    /** 是否原告 */
    private String isProsecutor;

    /** 是否被告 */
    private String isDefendant;

    /** 开庭年份 */
    private String courtYear;

    /** 案件身份 */
    private String caseRole;

    /** 法院级别 */
    private Integer courtLevel;

    /** 案由 */
    private String caseReason;

    /** 案由类型 */
    private String caseReasonType;

    /** 开庭月份 */
    private String courtMonth;

    /** 涉案金额 */
    private String amount;

}
