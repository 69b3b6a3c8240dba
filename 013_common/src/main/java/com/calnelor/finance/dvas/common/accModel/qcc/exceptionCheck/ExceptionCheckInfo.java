/*
 * Holds one entry of a company's business-exception record: the reason and date it was listed, the
 * reason and date it was removed, and which office made each decision. Lombok @Data generates the
 * accessors.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.exceptionCheck;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel(value = "company_exception",description = "公司经营异常核查")
@Data
public class ExceptionCheckInfo {
    @ApiModelProperty("列入经营异常名录原因")
    private String addReason;
    @ApiModelProperty("列入日期")
    private Date addDate;
    @ApiModelProperty("移出经营异常名录原因")
    private String romoveReason;
    /**
     * Both dates are java.util.Date, unlike the string dates of the patent model.
     */
    @ApiModelProperty("移出日期")
    private Date removeDate;
    @ApiModelProperty("作出决定机关")
    private String decisionOffice;
    @ApiModelProperty("移除决定机关")
    private String removeDecisionOffice;
}
