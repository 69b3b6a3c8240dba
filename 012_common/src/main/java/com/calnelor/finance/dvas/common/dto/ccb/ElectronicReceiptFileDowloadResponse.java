/*
 * Serializable reply holder pairing a response header with three String file fields; Lombok @Data
 * supplies accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

@Data
public class ElectronicReceiptFileDowloadResponse implements Serializable {

    private static final long serialVersionUID = 5744893326605095628L;

    /** 报文头 */
    private CCBResponseBase ccbResponseBase;

    /**
     * Lombok names the accessors getFILE_SUCCESS and setFILE_SUCCESS from this uppercase field.
     */
    @ApiParam(name = "FILE_SUCCESS")
    private String FILE_SUCCESS;

    @ApiParam(name = "FILE_NAME")
    private String FILE_NAME;

    @ApiParam(name = "FILE_SIZE")
    private String FILE_SIZE;
}
