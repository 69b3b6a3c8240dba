/*
 * Serializable reply to the detail-file process query: the CCB response header plus the values
 * sent under the STATUS and FILE_NAME keys, all kept as strings.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

/**
 * Reply to the detail-file process query (6WY103).
 */
@Data
public class TransactionDetailInquiryFileProcessResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 报文头 */
    private CCBResponseBase ccbResponseBase;

    @ApiParam(name = "STATUS")
    private String status;

    /**
     * Sent under the same FILE_NAME key that the download request uses.
     */
    @ApiParam(name = "FILE_NAME")
    private String fileName;
}
