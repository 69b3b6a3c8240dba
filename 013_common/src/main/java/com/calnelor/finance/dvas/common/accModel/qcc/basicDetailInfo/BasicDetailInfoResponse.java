/*
 * Pulls the province out of a raw JSON response and stores it on the inherited result object,
 * reading Result, then Area, then Province, and skipping the later steps when Result or Area is
 * absent.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

import java.util.Objects;

@Data
public class BasicDetailInfoResponse extends QccResultBaseModel<BasicDetailInfoResponseData> {

    @Override
    public void convertParam(String responseString){
        JSONObject responseJsonArray  = JSON.parseObject(responseString);
        // The cast throws ClassCastException if Result is present but is not a JSON object.
        JSONObject resultJSONObject   = (JSONObject)responseJsonArray.get("Result");
        JSONObject areaJSONObject     = null;
        if(Objects.nonNull(resultJSONObject)){
            areaJSONObject     =   (JSONObject)resultJSONObject.get("Area");
        }
        if(Objects.nonNull(areaJSONObject)){
            String province = (String)areaJSONObject.get("Province");
            // getResult() must already return a non-null data object, or this line throws.
            this.getResult().setProvince(province);
        }
    }
}
