/*
 * Serializable query request with a header, an account, a date range and paging fields, each a
 * String that ApiParam names for Swagger.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

@Data
public class ElectronicReceiptRequest implements Serializable {

    private static final long serialVersionUID = 6452211444055386947L;

    /** 报文头 */
    private CCBRequestHead ccbRequestHead;

    @ApiParam(name = "ACC_NO")
    private String accNo;

    @ApiParam(name = "STARTDATE")
    private String startDate;

    @ApiParam(name = "ENDDATE")
    private String endDate;

    /**
     * Paging values are plain Strings, so no numeric range or format is enforced here.
     */
    @ApiParam(name = "PAGE")
    private String page;

    @ApiParam(name = "TOTAL_RECORD")
    private String totalRecord;
}
