package com.calnelor.finance.dvas.api.mortgage;

import java.util.List;
import lombok.Data;

@Data
public class SignCashDiscountRequest {

    private List<Long> mortgageRecordIdList;
}
