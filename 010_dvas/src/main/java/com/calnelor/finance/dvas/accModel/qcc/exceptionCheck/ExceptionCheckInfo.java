package com.calnelor.finance.dvas.accModel.qcc.exceptionCheck;

import java.util.Date;
import lombok.Data;

/**
 * 经营异常
 */
@Data
public class ExceptionCheckInfo {

    /** 列入原因 */
    private String addReason;

    /** 列入日期 */
    private Date addDate;

    /** 移出原因 */
    private String romoveReason;

    /** 移出日期 */
    private Date removeDate;

    /** 作出决定机关(列入) */
    private String decisionOffice;

    /** 作出决定机关(移出) */
    private String removeDecisionOffice;

}
