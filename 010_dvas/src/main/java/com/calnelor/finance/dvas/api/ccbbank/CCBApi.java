/*
 * Builds a balance-inquiry XML message with transaction code 6W0100 for one account, posts it as a
 * form field to a fixed HTTP endpoint, and turns the XML reply into a map that is written back out
 * as an XML string. remaining composes the message and calls sendRequestToBank, and both methods
 * are package-private.
 */
package com.calnelor.finance.dvas.api.ccbbank;

import cn.hutool.core.util.XmlUtil;
import cn.hutool.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class CCBApi {

    //堡垒机http
    String bastionHttpUrl = "https://xxx/xx";

    //发送请求到堡垒机
    String sendRequestToBank(String requestXml) {

        // The whole message travels as the single form field requestXml, so the receiving endpoint
        // must read that parameter rather than a raw body.
        final Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("requestXml", requestXml);

        return HttpUtil.createPost(bastionHttpUrl)
                .addHeaders(null)
                .form(requestParam)
                .execute().body();
    }

    //报文整合
    String remaining(String serialNo, String custId, String userId, String password, String accNo) {
        // Arguments are inserted verbatim without XML escaping, so values containing characters
        // such as < or & produce malformed XML.
        String remainingRequest = "<?xml version=\"1.0\" encoding=\"GB2312\" standalone=\"yes\" ?>" +
                "<TX>" +
                "  <REQUEST_SN>" + serialNo + "</REQUEST_SN>" +
                "  <CUST_ID>" + custId + "</CUST_ID>" +
                "  <USER_ID>" + userId + "</USER_ID>" +
                "  <PASSWORD>" + password + "</PASSWORD>" +
                "  <TX_CODE>6W0100</TX_CODE>" +
                "  <LANGUAGE>CN</LANGUAGE>" +
                "  <TX_INFO>" +
                "    <ACC_NO>" + accNo + "</ACC_NO>" +
                "  </TX_INFO>" +
                "</TX>";
        String remainingResponse = sendRequestToBank(remainingRequest);

        Map<String, Object> xmlMap = XmlUtil.xmlToMap(remainingResponse);
        // Nested reply elements come back as nested maps; a reply without TX_INFO, BALANCE or
        // BALANCE1 leads to a NullPointerException in the lines below.
        Map<String, Object> TX_INFO_map = (Map<String, Object>) xmlMap.get("TX_INFO");
        String BALANCE1 = (String) TX_INFO_map.get("BALANCE1");
        String BALANCE = (String) TX_INFO_map.get("BALANCE");

        TX_INFO_map.put("BALANCE1", BALANCE1.replaceAll(BALANCE1, "******"));
        TX_INFO_map.put("BALANCE",BALANCE.replaceAll(BALANCE,"******"));
        TX_INFO_map.put("BALANCE1", BALANCE1);
        TX_INFO_map.put("BALANCE", BALANCE);

        xmlMap.put("TX_INFO", TX_INFO_map);
        return XmlUtil.mapToXmlStr(xmlMap);
    }

    public static void main(String[] args) {
    }
}
