package com.calnelor.api.model;

import lombok.Data;

/**
 * Request models of the user centre's org endpoints; Query is sent as query parameters.
 */
public class OrgModel {

    public static class Request {

        @Data
        public static class Query {

            private String orgType;

            private Integer status;

            private String taxNum;

            private Long tenantId;

            private String companyName;

            private Long accountId;
        }

        public static class Save {
        }
    }
}
