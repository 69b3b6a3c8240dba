/*
 * Lombok wrapper whose only field is a list of ExceptionCheckInfo records.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.exceptionCheck;

import lombok.Data;

import java.util.List;

/**
 * 经营异常核查 返参
 */
@Data
public class ExceptionCheckResponseData {

    private List<ExceptionCheckInfo> data;
}
