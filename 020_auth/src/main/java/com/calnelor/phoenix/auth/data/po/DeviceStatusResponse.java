package com.calnelor.phoenix.auth.data.po;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Whether the tax device of each account (tax number) is online.
 */
@Data
public class DeviceStatusResponse implements ApiResponse<String, DeviceStatusResponse.Result> {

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
         * Account to online flag; a null flag counts as offline.
         */
        public Map<String, Boolean> toMap() {
            Map<String, Boolean> map = new HashMap<>();
            if (list != null) {
                list.forEach(i -> map.put(i.getAccount(), Boolean.TRUE.equals(i.getOnline())));
            }
            return map;
        }
    }

    @Data
    public static class Item {
        private String account;
        private Boolean online;
    }
}
