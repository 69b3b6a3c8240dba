package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

/**
 * Request to fetch a detail file by SFTP and parse it.
 */
@Data
public class TransactionDetailsInquiryFileDownloadRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private CCBRequestHead ccbRequestHead;

    @ApiParam(name = "FILE_NAME")
    private String fileName;
}
