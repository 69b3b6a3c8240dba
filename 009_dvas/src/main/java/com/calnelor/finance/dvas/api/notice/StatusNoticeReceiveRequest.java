/*
 * Data holder for a status notice carrying a platform id, timestamp and tax number; the
 * three-argument constructor also serializes those values with fastjson into a JSON string kept in
 * response_body, while request_body is left unset.
 */
package com.calnelor.finance.dvas.api.notice;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StatusNoticeReceiveRequest {

    private String platformId;
    private String timestamp;
    private String taxNo;
    private String request_body;
    private String response_body;

    public StatusNoticeReceiveRequest(String platformId, String timestamp, String taxNo) {
        this.platformId = platformId;
        this.timestamp = timestamp;
        this.taxNo = taxNo;
        JSONObject req = new JSONObject();
        req.put("platformId", platformId);
        req.put("timestamp", timestamp);
        req.put("taxNo", taxNo);
        response_body = req.toJSONString();
    }

}
