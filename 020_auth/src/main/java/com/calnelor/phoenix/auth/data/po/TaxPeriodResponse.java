package com.calnelor.phoenix.auth.data.po;

import lombok.Data;

/**
 * Current tax period of one tax number, as the tax device gateway answers it.
 */
@Data
public class TaxPeriodResponse implements ApiResponse<String, TaxPeriodResponse.Result> {

    private String code;
    private String message;
    private Result result;

    @Override
    public boolean isSuccess() {
        return DEVICE_SUCCESS_CODE.equals(code);
    }

    @Data
    public static class Result {
        private String companyTaxNo;
        private String taxPeriod;
    }
}
