/*
 * Holds the JSON rows, platform and tax identifiers, secret key and date range for one CSV
 * generation request, and builds that CSV's file name from the tax number, an optional index and
 * the two dates.
 */
package com.calnelor.finance.dvas.api.invoicePool;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONArray;

import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so
 * getCsvFileName reads the dates through generated getters.
 */
@Data
public class GenCsvFileRequest {
    private JSONArray jsonArray;
    private String platformId;
    private String taxNo;
    private String secretKey;
    private Date beginDate;
    private Date endDate;
    private Integer fileIndex;

    public GenCsvFileRequest() {

    }

    public GenCsvFileRequest(JSONArray jsonArray, String platformId, String taxNo, String secretKey, Date beginDate, Date endDate) {
        // Passes a null fileIndex, so names built from this request leave out the index segment.
        this(jsonArray, platformId, taxNo, secretKey, beginDate, endDate, null);
    }

    public GenCsvFileRequest(JSONArray jsonArray, String platformId, String taxNo, String secretKey, Date beginDate, Date endDate, Integer fileIndex) {
        this.jsonArray = jsonArray;
        this.platformId = platformId;
        this.taxNo = taxNo;
        this.secretKey = secretKey;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.fileIndex = fileIndex;
    }

    /**
     * Builds the file name as taxNo[-fileIndex]-beginDate-endDate.csv, dates formatted as yyyyMMdd.
     */
    public String getCsvFileName() {
        StringBuilder stringBuilder = new StringBuilder();
        String dateFormatString = "yyyyMMdd";
        // Trimming strips surrounding spaces from the tax number; a null taxNo throws
        // NullPointerException here.
        stringBuilder.append(taxNo.trim());
        // For tax number T1, index 3 gives T1-3-begin-end.csv, while a null index gives
        // T1-begin-end.csv.
        if (fileIndex != null) {
            stringBuilder.append("-");
            stringBuilder.append(fileIndex.toString());
        }
        stringBuilder.append("-");
        stringBuilder.append(DateUtil.format(getBeginDate(), dateFormatString));
        stringBuilder.append("-");
        stringBuilder.append(DateUtil.format(getEndDate(), dateFormatString));
        stringBuilder.append(".csv");
        return stringBuilder.toString();
    }
}
