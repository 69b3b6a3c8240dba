/*
 * Declares the account-service operations as one request object in and one response object out,
 * with no shared state and no checked exceptions in the contract. Balance and transaction-detail
 * inquiries are single calls. Two longer flows are spread over several calls, as the method
 * comments tie them together. A transaction-detail file is requested, its processing progress is
 * polled, and then it is fetched with fileDownload. An electronic receipt query is sent, its
 * progress is polled, and then the receipt file is downloaded.
 * transactionDetailsInquiryFileDownload is a separate download path driven by a query identifier,
 * so callers run each flow's steps in the stated order.
 */
package com.calnelor.finance.dvas.common.service;

import com.calnelor.finance.dvas.common.dto.ccb.AccountBalanceInquiryRequest;
import com.calnelor.finance.dvas.common.dto.ccb.AccountBalanceInquiryResponse;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptFileDowlandRequest;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptFileDowloadResponse;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptProcessRequest;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptProcessResponse;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptRequest;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptResponse;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailInquiryFileDowloadRequest;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailInquiryFileDowloadResponse;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailInquiryFileProcessRequest;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailInquiryFileProcessResponse;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailInquiryFileRequest;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailInquiryFileResponse;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailRequest;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailResponse;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailsInquiryFileDownloadRequest;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailsInquiryFileDownloadResponse;

/**
 * Each method returns its own response type, so callers read the outcome from fields inside that
 * object. The interface holds no state between calls, so any identifier a later step needs must be
 * carried by the caller into the next request object. The three download methods each take a
 * distinct request type, so a request built for one flow cannot be passed to another.
 */
public interface ICCBService {

    /**
     * 余额查询
     * @param balanceInquiryRequest
     * @return
     */
    AccountBalanceInquiryResponse balanceInquiry(AccountBalanceInquiryRequest balanceInquiryRequest);

    /**
     * 交易明细查询
     * @param transactionDetailsInquiryRequest
     * @return
     */
    TransactionDetailResponse transactionDetailsInquiry(TransactionDetailRequest transactionDetailsInquiryRequest);

    /**
     * 下载交易明细响应包时，需要传入查询标识。
     * @param transactionDetailsInquiryFileDownloadRequest
     * @return
     */
    TransactionDetailsInquiryFileDownloadResponse transactionDetailsInquiryFileDownload(TransactionDetailsInquiryFileDownloadRequest transactionDetailsInquiryFileDownloadRequest);

    /**
     * 交易明细查询文件请求
     * @param transactionDetailInquiryFileRequest
     * @return
     */
    TransactionDetailInquiryFileResponse transactionDetailsInquiryFileRequest(TransactionDetailInquiryFileRequest transactionDetailInquiryFileRequest);

    /**
     * 交易明细查询文件处理进度查询
     * @param transactionDetailInquiryFileProcessRequest
     * @return
     */
    TransactionDetailInquiryFileProcessResponse transactionDetailsInquiryFileProcess(TransactionDetailInquiryFileProcessRequest transactionDetailInquiryFileProcessRequest);

    /**
     * 电子回单查询请求
     * @param electronicReceiptRequest
     * @return
     */
    ElectronicReceiptResponse electronicReceiptInquiry(ElectronicReceiptRequest electronicReceiptRequest);

    /**
     * 电子回单查询文件处理进度查询 (*此处关联电子回单查询时处理)
     * @param electronicReceiptProcessRequest
     * @return
     */
    ElectronicReceiptProcessResponse electronicReceiptInquiryProcess(ElectronicReceiptProcessRequest electronicReceiptProcessRequest);

    /**
     * 电子回单文件下载
     * @param electronicReceiptFileDowlandRequest
     * @return
     */
    ElectronicReceiptFileDowloadResponse electronicReceiptInquiryFileDownload(ElectronicReceiptFileDowlandRequest electronicReceiptFileDowlandRequest);

    /**
     * 拼流水文件下载(*此处关联拼流水查询文件请求时处理)
     * @param transactionDetailInquiryFileDowloadRequest
     * @return
     */
    TransactionDetailInquiryFileDowloadResponse fileDownload(TransactionDetailInquiryFileDowloadRequest transactionDetailInquiryFileDowloadRequest);
}
