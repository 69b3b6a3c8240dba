/*
 * Serializable reply holder with a response header and four String fields: the download reply's
 * three plus REC_CNTS.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

@Data
public class ElectronicReceiptProcessResponse implements Serializable {

    /**
     * Shares its serialVersionUID with the download reply; serialization matches it per class, so
     * the two do not clash.
     */
    private static final long serialVersionUID = 5744893326605095628L;

    /** 报文头 */
    private CCBResponseBase ccbResponseBase;

    @ApiParam(name = "FILE_SUCCESS")
    private String FILE_SUCCESS;

    @ApiParam(name = "FILE_NAME")
    private String FILE_NAME;

    @ApiParam(name = "FILE_SIZE")
    private String FILE_SIZE;

    @ApiParam(name = "REC_CNTS")
    private String REC_CNTS;
}
