/*
 * Serializable paged reply holding a response header, the current and total page as Strings, and a
 * list of detail DTOs.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ElectronicReceiptResponse implements Serializable {

    private static final long serialVersionUID = 4912909546380297855L;

    /** 报文头 */
    private CCBResponseBase ccbResponseBase;

    @ApiParam(name = "PAGE")
    private String page;

    @ApiParam(name = "TOTAL_PAGE")
    private String totalPage;

    /**
     * Lombok's getter returns the held list itself, so callers can change it in place.
     */
    private List<ElectronicReceiptDTO> detailList;
}
