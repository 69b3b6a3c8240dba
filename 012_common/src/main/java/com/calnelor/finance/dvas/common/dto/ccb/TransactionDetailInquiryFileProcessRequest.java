/*
 * Carries a request to process a transaction detail file: the CCB request head plus account
 * number, file location string, flag and file mode, each tied to its @ApiParam column.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
public class TransactionDetailInquiryFileProcessRequest implements Serializable {
    private static final long serialVersionUID = -7369712995028386045L;

    /**
     * The head is a separate object, so it stays null until a caller sets it.
     */
    private CCBRequestHead ccbRequestHead;

    @ApiParam(name = "ACCNO1")
    private String accNo1;

    @ApiParam(name = "FILE_LOCSTR")
    private String fileLocStr;

    @ApiParam(name = "FLAG")
    private String flag;

    @ApiParam(name = "FILE_MODE")
    private String fileMode;

}
