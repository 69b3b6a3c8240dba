/*
 * Carries a transaction detail file download request: the shared CCB request head plus the source,
 * file path and local/remote values named by their @ApiParam columns.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
public class TransactionDetailInquiryFileDowloadRequest implements Serializable {
    private static final long serialVersionUID = -7369712995028386045L;

    private CCBRequestHead ccbRequestHead;

    @ApiParam(name = "SOURCE")
    private String source;

    @ApiParam(name = "FILEPATH")
    private String filePath;

    @ApiParam(name = "LOCAL_REMOTE")
    private String localRemote;
}
