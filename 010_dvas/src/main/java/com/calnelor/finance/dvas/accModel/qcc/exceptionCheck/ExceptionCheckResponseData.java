package com.calnelor.finance.dvas.accModel.qcc.exceptionCheck;

import java.util.List;
import lombok.Data;

/**
 * 经营异常核查结果
 */
@Data
public class ExceptionCheckResponseData {

    /** 经营异常列表 */
    private List<ExceptionCheckInfo> data;

}
