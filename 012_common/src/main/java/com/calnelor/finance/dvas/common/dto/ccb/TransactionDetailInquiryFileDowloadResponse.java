/*
 * Answers the file download request with only the shared CCB response base and no fields of its
 * own.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
public class TransactionDetailInquiryFileDowloadResponse implements Serializable {
    private static final long serialVersionUID = 5744893326605095628L;

    private CCBResponseBase ccbResponseBase;
}
