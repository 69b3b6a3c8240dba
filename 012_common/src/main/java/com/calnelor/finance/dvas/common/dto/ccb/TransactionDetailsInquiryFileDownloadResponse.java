/*
 * Holds a transaction-detail file-download reply, meaning its header and the file detail records,
 * with @Data supplying accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class TransactionDetailsInquiryFileDownloadResponse implements Serializable {

    private static final long serialVersionUID = 5801856344410217562L;

    /**
     * 报文头
     */
    private CCBResponseBase ccbResponseBase;

    @ApiModelProperty("明细")
    private List<TransactionDetailFileDTO> transactionDetailFileDTOList;

}
