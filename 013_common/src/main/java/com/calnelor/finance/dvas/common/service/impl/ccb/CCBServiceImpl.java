/*
 * Sends banking transactions to an HTTP gateway as XML and maps the XML replies onto response
 * DTOs; it also fetches a pipe-delimited detail file over SFTP and parses it. Each gateway method
 * builds a new request head, sets a transaction code, and turns the head and the request into maps
 * of ApiParam names to values by reflection. buildRequestXml nests those maps into a TX document,
 * and sendHttp, post and decodeString carry it out and bring the reply back. responseToObject then
 * sets the response's ccbResponseBase and fills body fields only when RETURN_CODE is 000000. Some
 * methods unpack record lists, and transactionDetailsInquiryFileProcess starts a background thread
 * that calls fileDownload.
 */
package com.calnelor.finance.dvas.common.service.impl.ccb;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.XmlUtil;
import cn.hutool.extra.ssh.JschRuntimeException;
import cn.hutool.extra.ssh.Sftp;

import com.google.api.client.util.Lists;
import com.google.api.client.util.Maps;
import com.calnelor.finance.dvas.common.dto.ccb.AccountBalanceInquiryRequest;
import com.calnelor.finance.dvas.common.dto.ccb.AccountBalanceInquiryResponse;
import com.calnelor.finance.dvas.common.dto.ccb.CCBRequestHead;
import com.calnelor.finance.dvas.common.dto.ccb.CCBResponseBase;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptDTO;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptFileDowlandRequest;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptFileDowloadResponse;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptProcessRequest;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptProcessResponse;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptRequest;
import com.calnelor.finance.dvas.common.dto.ccb.ElectronicReceiptResponse;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailDTO;
import com.calnelor.finance.dvas.common.dto.ccb.TransactionDetailFileDTO;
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
import com.calnelor.finance.dvas.common.service.ICCBService;

import io.swagger.annotations.ApiParam;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Registered as a Spring bean, by default a singleton, so every caller shares these injected
 * settings; apart from them, each call works only on objects it creates itself.
 */
@Service
public class CCBServiceImpl implements ICCBService {
    private static final Logger log = LoggerFactory.getLogger(CCBServiceImpl.class);

    //客户号
    @Value("${ccb.custId:YOUR_CUST_ID}")
    private String custId;
    /**
     * Login user, password and language are copied into every request head by getCcbRequestHead;
     * the text after each colon is the value used when the property is absent.
     */
    @Value("${ccb.userId:YOUR_USER_ID}")
    private String userId;
    @Value("${ccb.password:YOUR_PASSWORD}")
    private String password;
    @Value("${ccb.language:CN}")
    private String language;
    /**
     * SFTP host, port, user and password are read only by downloadFileSftp, which opens a new
     * session with them on each call.
     */
    @Value("${ccb.sshHost:ccb-gateway.example}")
    private String sshHost;
    @Value("${ccb.sshPort:22}")
    private Integer sshPort;
    @Value("${ccb.sshUser:YOUR_SSH_USER}")
    private String sshUser;
    @Value("${ccb.sshPass:YOUR_SSH_PASSWORD}")
    private String sshPass;

    /**
     * Endpoint for every gateway call; post reads it each time it builds a request.
     */
    @Value("${ccb.url:http://ccb-gateway.example:18848}")
    private String url;

    /**
     * 账户余额查询
     *
     * @param accountBalanceInquiryRequest
     * @return
     */
    @Override
    public AccountBalanceInquiryResponse balanceInquiry(AccountBalanceInquiryRequest accountBalanceInquiryRequest) {
        // A new head is built on each call, so RequestSN is the current time to the second, and
        // two calls within the same second get the same serial.
        accountBalanceInquiryRequest.setCcbRequestHead(getCcbRequestHead());
        // The code is set after the head is attached because getCcbRequestHead leaves it unset,
        // and the head map read on the next line must include it.
        accountBalanceInquiryRequest.getCcbRequestHead().setTxCode("6W0100");

        // Head fields become direct children of TX and request fields go under TX_INFO; only
        // fields carrying ApiParam are sent, keyed by its name.
        Map<String, String> requestHeadMap = getRequestBodyMap(accountBalanceInquiryRequest.getCcbRequestHead());
        Map<String, String> requestBodyMap = getRequestBodyMap(accountBalanceInquiryRequest);
        String requestXml = buildRequestXml(requestHeadMap, requestBodyMap);
        // sendHttp returns null if the post throws, so the parsing below then gets no XML text.
        String responseXml = sendHttp(requestXml);
        //处理返回结果
        AccountBalanceInquiryResponse accountBalanceInquiryResponse = new AccountBalanceInquiryResponse();
        // The head result always goes into ccbResponseBase, but body fields are copied only on
        // return code 000000.
        responseToObject(responseXml, accountBalanceInquiryResponse);
        return accountBalanceInquiryResponse;
    }

    /**
     * 交易明细查询
     *
     * @param transactionDetailRequest
     * @return
     */
    @Override
    public TransactionDetailResponse transactionDetailsInquiry(TransactionDetailRequest transactionDetailRequest) {
        transactionDetailRequest.setCcbRequestHead(getCcbRequestHead());
        transactionDetailRequest.getCcbRequestHead().setTxCode("6WY101");

        Map<String, String> requestHeadMap = getRequestBodyMap(transactionDetailRequest.getCcbRequestHead());
        Map<String, String> requestBodyMap = getRequestBodyMap(transactionDetailRequest);
        String requestXml = buildRequestXml(requestHeadMap, requestBodyMap);

        String responseXml = sendHttp(requestXml);
        //设置公共返回参数
        TransactionDetailResponse transactionDetailResponse = new TransactionDetailResponse();
        responseToObject(responseXml, transactionDetailResponse);
        // On any other code the response carries only ccbResponseBase, and this method never sets
        // its detail list.
        if (!transactionDetailResponse.getCcbResponseBase().getReturnCode().equalsIgnoreCase("000000")) {
            return transactionDetailResponse;
        }
        //处理TX_INFO信息
        List<TransactionDetailDTO> transactionDetailDTOList = Lists.newArrayList();
        // The list is attached before it is filled, so a success reply with no records still
        // yields an empty list.
        transactionDetailResponse.setTransactionDetailDTOList(transactionDetailDTOList);
        Map<String, Object> responseBodyMap = XmlUtil.xmlToMap(responseXml);
        responseBodyMap = (Map<String, Object>) responseBodyMap.get("TX_INFO");//取出报文TX_INFO信息
        // XmlUtil returns nested elements as maps; when DETAILLIST is not one, for example because
        // it is empty text, there are no records to read.
        if (!(responseBodyMap.get("DETAILLIST") instanceof HashMap)) {
            return transactionDetailResponse;
        }
        responseBodyMap = (Map<String, Object>) responseBodyMap.get("DETAILLIST");//取出报文DETAILLIST 信息
        if (responseBodyMap.get("DETAILINFO") instanceof Map) {//如果是Map对象,证明只有一笔记录;反之有多笔记录
            TransactionDetailDTO transactionDetailDTO = new TransactionDetailDTO();
            fillObjectValue(transactionDetailDTO, (Map<String, Object>) responseBodyMap.get("DETAILINFO"));
            transactionDetailDTOList.add(transactionDetailDTO);
        } else {
            // With several DETAILINFO elements the value is a list of maps, one per record; each
            // one is copied into a new DTO by its ApiParam names.
            List<Map<String, Object>> detailinfoMapList = (ArrayList<Map<String, Object>>) responseBodyMap.get("DETAILINFO");
            detailinfoMapList.forEach(jj -> {
                TransactionDetailDTO transactionDetailDTO = new TransactionDetailDTO();
                fillObjectValue(transactionDetailDTO, (Map<String, Object>) jj);
                transactionDetailDTOList.add(transactionDetailDTO);
            });
        }
        return transactionDetailResponse;
    }

    /**
     * 交易明细查询结果文件下载下载
     *
     * @param transactionDetailsInquiryFileDownloadRequest
     * @return
     */
    @Override
    public TransactionDetailsInquiryFileDownloadResponse transactionDetailsInquiryFileDownload(TransactionDetailsInquiryFileDownloadRequest transactionDetailsInquiryFileDownloadRequest) {
        // No HTTP call is made on this path; the head and the download code are set on the
        // request, but only its file name is used.
        TransactionDetailsInquiryFileDownloadResponse transactionDetailsInquiryFileDownloadResponse = new TransactionDetailsInquiryFileDownloadResponse();
        transactionDetailsInquiryFileDownloadRequest.setCcbRequestHead(getCcbRequestHead());
        transactionDetailsInquiryFileDownloadRequest.getCcbRequestHead().setTxCode("download");

        // The base is built here instead of by responseToObject, since there is no XML reply to
        // parse.
        CCBResponseBase ccbResponseBase = new CCBResponseBase();
        transactionDetailsInquiryFileDownloadResponse.setCcbResponseBase(ccbResponseBase);

        try {
            // The file is fetched before it is parsed; a JSch error with any other message falls
            // through the catch below, and parsing still runs.
            downloadFileSftp(transactionDetailsInquiryFileDownloadRequest.getFileName());
        } catch (JschRuntimeException ex) {
            // Only this exact message, compared ignoring case, becomes return code 000001 with an
            // early return.
            if (ex.getMessage().equalsIgnoreCase("SftpException: No such file")) {
                ccbResponseBase.setReturnCode("000001");
                ccbResponseBase.setReturnMsg("No such file,请确认此文件是否已经生成");
                return transactionDetailsInquiryFileDownloadResponse;
            }
        }

        //解析文件
        //文件下载到当前目录,以文件名读取
        String localFileName = new File(transactionDetailsInquiryFileDownloadRequest.getFileName()).getName();
        List<TransactionDetailFileDTO> transactionDetailDTOList = analyzingFileContent(localFileName);
        transactionDetailsInquiryFileDownloadResponse.setTransactionDetailFileDTOList(transactionDetailDTOList);
        // Success is reported whenever parsing returns, including with an empty list when the
        // local file could not be read.
        ccbResponseBase.setReturnCode("000000");
        return transactionDetailsInquiryFileDownloadResponse;
    }

    /**
     * 解析返回的TXT文件
     *
     * @param fileName
     * @return
     */
    public List<TransactionDetailFileDTO> analyzingFileContent(String fileName) {
        // Reads the file line by line, splits each line on the three-character separator |@|, and
        // turns each split into one DTO; the local file is removed afterwards.
        File file = new File(fileName);
        String lineStr;
        List<TransactionDetailFileDTO> transactionDetailFileDTOList = Lists.newArrayList();
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {

            while ((lineStr = bufferedReader.readLine()) != null) {
                // The separator is matched as plain text, so a line a|@|b|@|c gives the three
                // fields a, b and c.
                String[] filed = StrUtil.split(lineStr, "|@|");
                // Lines that yield no fields are skipped; every kept line must have at least 19
                // fields, since genTransactionDetailDTO reads index 18.
                if (filed != null && filed.length != 0) {
                    genTransactionDetailDTO(transactionDetailFileDTOList, filed);
                }
            }
        } catch (IOException e) {
            // A read failure is logged, and the records parsed before it are still returned.
            log.error("analyzingFileContent fail,{}", e);
        }

        log.info("analyzingFileContent transactionDetailFileDTOList size:{}", transactionDetailFileDTOList.size());
        // The local copy is deleted once it is parsed, so a second parse needs a new download; the
        // result of delete is not checked.
        file.delete();
        return transactionDetailFileDTOList;
    }

    /**
     * 生成Java对象,根据返回字段
     *
     * @param transactionDetailFileDTOList
     * @param filed
     */
    private void genTransactionDetailDTO(List<TransactionDetailFileDTO> transactionDetailFileDTOList, String[] filed) {
        // Maps columns by position: indexes 0 to 15 in order, then 18 to RltvAccNo and 17 to
        // CadBankNm; index 16 is not read.
        TransactionDetailFileDTO transactionDetailFileDTO = new TransactionDetailFileDTO();
        transactionDetailFileDTO.setTranDate(filed[0]);
        transactionDetailFileDTO.setTranTime(filed[1]);
        transactionDetailFileDTO.setCreType(filed[2]);
        transactionDetailFileDTO.setCreNo(filed[3]);
        transactionDetailFileDTO.setMessage(filed[4]);
        transactionDetailFileDTO.setAmt(filed[5]);
        transactionDetailFileDTO.setAmt1(filed[6]);
        transactionDetailFileDTO.setFlag1(filed[7]);
        transactionDetailFileDTO.setAccNo2(filed[8]);
        transactionDetailFileDTO.setAccName1(filed[9]);
        transactionDetailFileDTO.setFlag2(filed[10]);
        transactionDetailFileDTO.setTranFlow(filed[11]);
        transactionDetailFileDTO.setBFlow(filed[12]);
        transactionDetailFileDTO.setDetNo(filed[13]);
        transactionDetailFileDTO.setDet(filed[14]);
        transactionDetailFileDTO.setOutDet(filed[15]);
        transactionDetailFileDTO.setRltvAccNo(filed[18]);
        transactionDetailFileDTO.setCadBankNm(filed[17]);
        transactionDetailFileDTOList.add(transactionDetailFileDTO);
    }

    /**
     * SFTP 下载文件
     *
     * @param fileName
     */
    public void downloadFileSftp(String fileName) {
        // A new session is opened on each call and is not kept in a field.
        Sftp sftp = new Sftp(sshHost, sshPort, sshUser, sshPass);
        sftp.init();
        // transactionDetailsInquiryFileDownload expects the file to be in the working directory
        // under its bare name once this call returns.
        sftp.get(fileName, "");
    }

    /**
     * 交易明细查询结果文件下载请求
     *
     * @param transactionDetailInquiryFileRequest
     * @return
     */
    @Override
    public TransactionDetailInquiryFileResponse transactionDetailsInquiryFileRequest(TransactionDetailInquiryFileRequest transactionDetailInquiryFileRequest) {
        transactionDetailInquiryFileRequest.setCcbRequestHead(getCcbRequestHead());
        // Follows the same build, send and map sequence as balanceInquiry, with code 6WY102 and no
        // list unpacking.
        transactionDetailInquiryFileRequest.getCcbRequestHead().setTxCode("6WY102");

        Map<String, String> requestHeadMap = getRequestBodyMap(transactionDetailInquiryFileRequest.getCcbRequestHead());
        Map<String, String> requestBodyMap = getRequestBodyMap(transactionDetailInquiryFileRequest);
        String requestXml = buildRequestXml(requestHeadMap, requestBodyMap);

        String responseXml = sendHttp(requestXml);
        //设置公共返回参数
        TransactionDetailInquiryFileResponse transactionDetailInquiryFileResponse = new TransactionDetailInquiryFileResponse();
        responseToObject(responseXml, transactionDetailInquiryFileResponse);
        return transactionDetailInquiryFileResponse;
    }

    /**
     * 交易明细查询结果文件下载处理查询
     *
     * @param transactionDetailInquiryFileProcessRequest
     * @return
     */
    @Override
    public TransactionDetailInquiryFileProcessResponse transactionDetailsInquiryFileProcess(TransactionDetailInquiryFileProcessRequest transactionDetailInquiryFileProcessRequest) {
        transactionDetailInquiryFileProcessRequest.setCcbRequestHead(getCcbRequestHead());
        transactionDetailInquiryFileProcessRequest.getCcbRequestHead().setTxCode("6WY103");
        // Flag and FileMode are forced to 1 whatever the caller set, before the body map is read.
        transactionDetailInquiryFileProcessRequest.setFlag("1");
        transactionDetailInquiryFileProcessRequest.setFileMode("1");
        Map<String, String> requestHeadMap = getRequestBodyMap(transactionDetailInquiryFileProcessRequest.getCcbRequestHead());
        Map<String, String> requestBodyMap = getRequestBodyMap(transactionDetailInquiryFileProcessRequest);
        String requestXml = buildRequestXml(requestHeadMap, requestBodyMap);
        String responseXml = sendHttp(requestXml);
        //设置公共返回参数
        TransactionDetailInquiryFileProcessResponse transactionDetailInquiryFileProcessResponse = new TransactionDetailInquiryFileProcessResponse();
        responseToObject(responseXml, transactionDetailInquiryFileProcessResponse);

        //请求查询文件处理结果 ,状态为处理成功
        if (transactionDetailInquiryFileProcessResponse.getCcbResponseBase().getReturnCode()
                .equalsIgnoreCase("000000")
                && transactionDetailInquiryFileProcessResponse.getStatus().equalsIgnoreCase("0")) {
            //新开线程 获取文件
            Thread downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    TransactionDetailInquiryFileProcessRequest transactionDetailInquiryFileProcessRequest = new TransactionDetailInquiryFileProcessRequest();

                    transactionDetailInquiryFileProcessRequest.setFileLocStr(transactionDetailInquiryFileProcessResponse.getFileName());
                    transactionDetailInquiryFileProcessRequest.setAccNo1(transactionDetailInquiryFileProcessRequest.getAccNo1());

                    TransactionDetailInquiryFileDowloadRequest transactionDetailInquiryFileDowloadRequest = new TransactionDetailInquiryFileDowloadRequest();
                    // Source is the file name the gateway reported in the process reply; FilePath
                    // and LocalRemote are fixed values sent as they are given.
                    transactionDetailInquiryFileDowloadRequest.setSource(transactionDetailInquiryFileProcessResponse.getFileName());
                    transactionDetailInquiryFileDowloadRequest.setFilePath("B2B.customer.bill");
                    transactionDetailInquiryFileDowloadRequest.setLocalRemote("0");
                    // fileDownload builds its own head with code 6W0111 and posts it like the
                    // other calls.
                    fileDownload(transactionDetailInquiryFileDowloadRequest);
                }
            });
            downloadThread.start();
        }
        return transactionDetailInquiryFileProcessResponse;
    }

    /**
     * 电子回单查询.
     *
     * @param request
     * @return
     */
    @Override
    public ElectronicReceiptResponse electronicReceiptInquiry(ElectronicReceiptRequest request) {
        request.setCcbRequestHead(getCcbRequestHead());
        request.getCcbRequestHead().setTxCode("NWHD01");

        Map<String, String> requestHeadMap = getRequestBodyMap(request.getCcbRequestHead());
        Map<String, String> requestBodyMap = getRequestBodyMap(request);
        String requestXml = buildRequestXml(requestHeadMap, requestBodyMap);
        String responseXml = sendHttp(requestXml);
        //处理返回结果
        ElectronicReceiptResponse electronicReceiptResponse = new ElectronicReceiptResponse();
        // Unlike transactionDetailsInquiry, TX_INFO is unpacked below whatever return code came
        // back.
        responseToObject(responseXml, electronicReceiptResponse);
        //封装明细列表
        Map<String, Object> responseBodyMap = XmlUtil.xmlToMap(responseXml);
        responseBodyMap = (Map<String, Object>) responseBodyMap.get("TX_INFO");//取出报文TX_INFO信息
        List<ElectronicReceiptDTO> transactionDetailDTOList = Lists.newArrayList();
        // Here DETAILLIST itself is the record: one element gives a map, several give a list, and
        // each becomes one ElectronicReceiptDTO.
        if (responseBodyMap.get("DETAILLIST") instanceof Map) {//如果是Map对象,证明只有一笔记录;反之有多笔记录
            ElectronicReceiptDTO electronicReceiptDTO = new ElectronicReceiptDTO();
            fillObjectValue(electronicReceiptDTO, (Map<String, Object>) responseBodyMap.get("DETAILLIST"));
            transactionDetailDTOList.add(electronicReceiptDTO);
        } else {
            List<Map<String, Object>> xx = (ArrayList<Map<String, Object>>) responseBodyMap.get("DETAILLIST");
            xx.forEach(jj -> {
                ElectronicReceiptDTO electronicReceiptDTO = new ElectronicReceiptDTO();
                fillObjectValue(electronicReceiptDTO, (Map<String, Object>) jj);
                transactionDetailDTOList.add(electronicReceiptDTO);
            });
        }
        // The list is set even when it holds a single record, so callers always read receipts from
        // detailList.
        electronicReceiptResponse.setDetailList(transactionDetailDTOList);

        return electronicReceiptResponse;
    }

    @Override
    public ElectronicReceiptProcessResponse electronicReceiptInquiryProcess(ElectronicReceiptProcessRequest transactionDetailInquiryFileDowloadRequest) {
        transactionDetailInquiryFileDowloadRequest.setCcbRequestHead(getCcbRequestHead());
        // Sends code NWHD02 and maps the reply; no record list is unpacked.
        transactionDetailInquiryFileDowloadRequest.getCcbRequestHead().setTxCode("NWHD02");

        Map<String, String> requestHeadMap = getRequestBodyMap(transactionDetailInquiryFileDowloadRequest.getCcbRequestHead());
        Map<String, String> requestBodyMap = getRequestBodyMap(transactionDetailInquiryFileDowloadRequest);
        String requestXml = buildRequestXml(requestHeadMap, requestBodyMap);
        String responseXml = sendHttp(requestXml);
        //处理返回结果
        ElectronicReceiptProcessResponse electronicReceiptProcessResponse = new ElectronicReceiptProcessResponse();
        responseToObject(responseXml, electronicReceiptProcessResponse);

        return electronicReceiptProcessResponse;
    }

    @Override
    public ElectronicReceiptFileDowloadResponse electronicReceiptInquiryFileDownload(ElectronicReceiptFileDowlandRequest transactionDetailInquiryFileDowloadRequest) {

        // The caller's head is replaced by a new one, and this method sets no transaction code on
        // it before the head map is built.
        transactionDetailInquiryFileDowloadRequest.setCcbRequestHead(getCcbRequestHead());

        Map<String, String> requestHeadMap = getRequestBodyMap(transactionDetailInquiryFileDowloadRequest.getCcbRequestHead());
        Map<String, String> requestBodyMap = getRequestBodyMap(transactionDetailInquiryFileDowloadRequest);
        String requestXml = buildRequestXml(requestHeadMap, requestBodyMap);
        String responseXml = sendHttp(requestXml);
        //返回结果处理
        ElectronicReceiptFileDowloadResponse electronicReceiptFileDowloadResponse = new ElectronicReceiptFileDowloadResponse();
        responseToObject(responseXml, electronicReceiptFileDowloadResponse);

        return electronicReceiptFileDowloadResponse;
    }

    @Override
    public TransactionDetailInquiryFileDowloadResponse fileDownload(TransactionDetailInquiryFileDowloadRequest transactionDetailInquiryFileDowloadRequest) {
        transactionDetailInquiryFileDowloadRequest.setCcbRequestHead(getCcbRequestHead());
        // Code 6W0111 fetches a prepared file; this method is also called from the background
        // thread in transactionDetailsInquiryFileProcess.
        transactionDetailInquiryFileDowloadRequest.getCcbRequestHead().setTxCode("6W0111");

        Map<String, String> requestHeadMap = getRequestBodyMap(transactionDetailInquiryFileDowloadRequest.getCcbRequestHead());
        Map<String, String> requestBodyMap = getRequestBodyMap(transactionDetailInquiryFileDowloadRequest);

        String requestXml = buildRequestXml(requestHeadMap, requestBodyMap);

        String responseXml = sendHttp(requestXml);

        TransactionDetailInquiryFileDowloadResponse transactionDetailInquiryFileDowloadResponse = new TransactionDetailInquiryFileDowloadResponse();
        responseToObject(responseXml, transactionDetailInquiryFileDowloadResponse);

        return transactionDetailInquiryFileDowloadResponse;
    }

    /**
     * 设置头,自动生成时间戳
     *
     * @return
     */
    private CCBRequestHead getCcbRequestHead() {
        DateTime dateTime = new DateTime();
        // RequestSN uses the yyyyMMddHHmmss pattern, so a call at 14:05:09 gives a value ending in
        // 140509.
        String requestSN = dateTime.toString(DatePattern.PURE_DATETIME_FORMAT);
        // Credentials and language come from the injected fields; TxCode is left for each caller
        // to set afterwards.
        CCBRequestHead ccbRequestHead = new CCBRequestHead();
        ccbRequestHead.setCustId(custId);
        ccbRequestHead.setRequestSN(requestSN);
        ccbRequestHead.setUserId(userId);
        ccbRequestHead.setPassword(password);
        ccbRequestHead.setLanguage(language);
        return ccbRequestHead;
    }

    /**
     * 生成对象.
     *
     * @param object
     * @param responseBody
     */
    public static void responseToObject(String responseBody, Object object) {
        // XmlUtil flattens the reply into nested maps keyed by element name; head values such as
        // RETURN_CODE sit at the top level, and the body sits under TX_INFO.
        Map<String, Object> responseBodyMap = XmlUtil.xmlToMap(responseBody);
        CCBResponseBase ccbResponseBase = new CCBResponseBase();

        // The base is filled from top-level keys by its own ApiParam names, so it is populated
        // whatever the outcome.
        fillObjectValue(ccbResponseBase, responseBodyMap);
        // RETURN_CODE must be present, because the comparison below is made on this value.
        String retrunCode = (String) responseBodyMap.get("RETURN_CODE");
        // Body fields are copied from TX_INFO only on 000000; a reply with 000001, for example,
        // leaves every body field as it was.
        if (retrunCode.equalsIgnoreCase("000000")) {
            responseBodyMap = (Map<String, Object>) responseBodyMap.get("TX_INFO");
            fillObjectValue(object, responseBodyMap);
        }
        try {
            // The target class must itself declare a field named ccbResponseBase, because
            // getDeclaredField does not search superclasses; if it does not, the error is logged
            // and the base is dropped.
            Field ccbResponseBaseField = object.getClass().getDeclaredField("ccbResponseBase");
            ccbResponseBaseField.setAccessible(true);
            ccbResponseBaseField.set(object, ccbResponseBase);
        } catch (Exception e) {
            log.error("responseToObject is error {}", e);
        }
    }

    /**
     * 填充属性值根据注解
     *
     * @param object
     * @param responseBodyMap
     */
    private static void fillObjectValue(Object object, Map<String, Object> responseBodyMap) {
        // Only fields declared on the object's own class are scanned; each ApiParam field receives
        // map.get(name), so a missing key sets that field to null.
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                Annotation annotation = field.getAnnotation(ApiParam.class);
                if (annotation instanceof ApiParam) {
                    String keyName = ((ApiParam) annotation).name();
                    field.setAccessible(true);
                    // The field's type must accept the stored value: text for a leaf element, a
                    // map or a list for a nested one.
                    field.set(object, responseBodyMap.get(keyName));
                }
            } catch (IllegalAccessException e) {
                log.error("getRequestBodyMap is error {}", e);
            }
        }
    }

    /**
     * 得到实体请求request的map对象,key为 ApiParam 中的name 值
     *
     * @param requestBody
     * @return
     */
    public static Map<String, String> getRequestBodyMap(Object requestBody) {
        // Only fields carrying ApiParam are included, keyed by its name; each must hold a String
        // because of the cast, and null values are kept as null entries.
        Map<String, String> requestMap = Maps.newHashMap();
        for (Field field : requestBody.getClass().getDeclaredFields()) {
            try {
                Annotation annotation = field.getAnnotation(ApiParam.class);
                if (annotation instanceof ApiParam) {
                    field.setAccessible(true);
                    String value = (String) field.get(requestBody);
                    requestMap.put(((ApiParam) annotation).name(), value);
                }
            } catch (IllegalAccessException e) {
                log.error("getRequestBodyMap is error {}", e);
            }
        }
        return requestMap;
    }

    /**
     * 根据 xml map 构建xml
     *
     * @param requestHeadMap
     * @param requestBodyMap
     * @return
     */
    public static String buildRequestXml(Map<String, String> requestHeadMap, Map<String, String> requestBodyMap) {
        try {
            // Builds a TX root with one child per head entry, followed by a TX_INFO child holding
            // one element per body entry.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();
            Document tx = documentBuilder.newDocument();
            Element root = tx.createElement("TX");
            tx.appendChild(root);
            Element element;
            // The maps are HashMaps, so the order of elements inside TX and TX_INFO follows
            // hashing, not the DTO's field order.
            for (Map.Entry<String, String> entry : requestHeadMap.entrySet()) {
                element = tx.createElement(entry.getKey());
                // A null value leaves the element with no text.
                element.setTextContent(entry.getValue()); //给内容
                root.appendChild(element);
            }
            Element txInfo = tx.createElement("TX_INFO");
            root.appendChild(txInfo);

            for (Map.Entry<String, String> entry : requestBodyMap.entrySet()) {
                element = tx.createElement(entry.getKey());
                element.setTextContent(entry.getValue()); //给内容
                txInfo.appendChild(element);
            }
            //设置字符集
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // GB2312 is both written into the XML declaration and used to encode the output,
            // alongside version 1.1 and standalone set to yes.
            transformer.setOutputProperty(OutputKeys.ENCODING, "GB2312");
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            transformer.setOutputProperty(OutputKeys.VERSION, "1.1");
            transformer.transform(new DOMSource(root), new StreamResult(outputStream));
            // The bytes are decoded with the same charset, so the returned text matches its
            // declared encoding.
            return outputStream.toString("GB2312");
        } catch (Exception e) {
            log.error("buildRequestXml error : {}", e);
            // On any error an empty string is returned, and callers still pass it on to sendHttp.
            return "";
        }
    }

    /**
     * 发送http 请求
     *
     * @param requestXml
     * @return
     */
    public String sendHttp(String requestXml) {
        String response = null;
        try {
            // Encoding to GB18030 and decoding back gives the same characters, since GB18030
            // covers all of Unicode; the result goes to post unchanged.
            String requestXmlGB2312 = new String(requestXml.getBytes("GB18030"), "GB18030");
            response = post(requestXmlGB2312);
        } catch (Exception e) {
            log.error("sendHttp error->{}", e);
        }
        return response;
    }

    /**
     * http post
     *
     * @param requestXml
     * @return
     * @throws IOException
     */
    public String post(String requestXml) throws IOException {
        // A new client is built for each request, so nothing is shared between calls.
        OkHttpClient client = new OkHttpClient();
        // The whole XML travels as one form field named requestXml, which FormBody
        // percent-encodes.
        FormBody formBody = new FormBody.Builder()
                .add("requestXml", requestXml).build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Accept", "image/gif, image/jpeg, image/pjpeg, " +
                        "image/pjpeg, application/x-shockwave-flash, " +
                        "application/xaml+xml, application/vnd.ms-xpsdocument, " +
                        "application/x-ms-xbap, application/x-ms-application, " +
                        "application/vnd.ms-excel, application/vnd.ms-powerpoint," +
                        " application/msword, */*")
                .addHeader("Accept-Encoding", "gzip, deflate")
                .addHeader("Accept-Language", "zh-cn")
                .post(formBody).build();
        Call call = client.newCall(request);
        // The HTTP status is not checked; whatever body comes back is decoded.
        Response response = call.execute();
        return decodeString(response);
    }

    /**
     * 解析系统返回的数据
     *
     * @param response
     * @return
     * @throws IOException
     */
    private String decodeString(Response response) throws IOException {
        // The body is read as GB18030, line by line, and the lines are joined without separators,
        // so <A> and <B> on two lines become <A><B>.
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream(), "GB18030"));
        StringBuilder responseStr = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            responseStr.append(line);
        }
        return responseStr.toString();
    }

    /**
     * Getters expose the injected configuration as it was read; Spring sets these fields, and this
     * class has no setters for them.
     */
    public String getCustId() {
        return custId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getLanguage() {
        return language;
    }

    public String getSshHost() {
        return sshHost;
    }

    public Integer getSshPort() {
        return sshPort;
    }

    public String getSshUser() {
        return sshUser;
    }

    public String getSshPass() {
        return sshPass;
    }

    public String getUrl() {
        return url;
    }
}
