/*
 * Holds a mortgage record's repayment state as Integer codes with Lombok accessors. No field is
 * validated.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 抵押还款状态信息
 */
@Data
public class CenterMortRepaymentStatusDto implements Serializable {

    private static final long serialVersionUID = -2399196095296046557L;

    /** 抵押记录id */
    private Long mortgageRecordId;

    /** 抵押信息是否全部还清 */
    private Integer isRepaymentAll;

    /** 还款状态 */
    private Integer status;

}
