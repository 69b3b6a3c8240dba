/*
 * Serializable per-product loan summary that carries the loan application state, repayment
 * progress, payout account and date ranges, along with nested lists of repayment plans and
 * repayment results. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.Data;

@Data
public class HadLendProductInfo implements Serializable{

    private Long productRecordId;

    private String productName;

    private String productCode;

    private Long loanRecordId; //放款申请编号

    private Integer loanStatus; //放款状态：1-待客户签章，2-待平台签章，3-已签章，4-已放款

    private Integer totalPeriod;//借据总期数

    private String repaymentType;//还款方式

    /**
     * The amounts, the remaining period and the progress are held as Strings, so callers must
     * parse them before doing any arithmetic or numeric comparison.
     */
    private String repaymentAmount; //放款金额

    private String refundAmount;//已还款金额

    private String remainRepaymentAmount;//剩余还款金额

    private String remainRepaymentPeriod;//剩余还款期数

    private String process;//还款进度

    private Integer status;//1-资料平台审核，2-风控平台审核，3-资金平台审核，4-放款平台审核，5-审批成功

    private String loanBankAccount;//放款账户

    private LocalDate amountStartDate;//借据起始日

    private LocalDate amountEndDate;//借据到期日

    private LocalDate startDate;//取值开始时间，页面查询时不呈现

    private LocalDate endDate;//取值结束时间，页面查询时不呈现

    /**
     * The planned installments and the recorded repayments for this loan are kept as two separate
     * lists.
     */
    private List<RefundPlanDto> refundPlanList;

    private List<RefundResultDto> refundResultList;

}
