/*
 * Carries the claim record ids to sign together for early payment in a single request.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 提前回款签约请求
 */
@Data
public class SignCashDiscountRequest {

    @ApiModelProperty("债权id集合")
    private List<Long> mortgageRecordIdList;
}
