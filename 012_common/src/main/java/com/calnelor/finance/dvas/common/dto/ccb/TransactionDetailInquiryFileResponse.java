/*
 * Holds the reply to the file-based detail query: the common bank response fields plus the
 * location string of the produced file.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

/**
 * @description: 交易明细文件返回
 */
@Data
public class TransactionDetailInquiryFileResponse implements Serializable {
    private static final long serialVersionUID = 5744893326605095628L;
    private CCBResponseBase ccbResponseBase;

    /**
     * 文件存放路径
     */
    @ApiParam(name = "FILE_LOCSTR")
    private String fileLocStr;
}
