package com.calnelor.phoenix.auth.data.po;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Whether the electronic tax bureau service is open, per tax number.
 */
@Data
public class ElServiceResponse implements ApiResponse<String, ElServiceResponse.Result> {

    private String code;
    private String message;
    private Result result;

    @Override
    public boolean isSuccess() {
        return DEVICE_SUCCESS_CODE.equals(code);
    }

    @Data
    public static class Result {
        private List<Item> list;

        /**
         * Tax number to open flag; a null flag counts as not open.
         */
        public Map<String, Boolean> toMap() {
            Map<String, Boolean> map = new HashMap<>();
            if (list != null) {
                list.forEach(i -> map.put(i.getTaxCode(), Boolean.TRUE.equals(i.getOpen())));
            }
            return map;
        }
    }

    @Data
    public static class Item {
        private String taxCode;
        private Boolean open;
    }
}
