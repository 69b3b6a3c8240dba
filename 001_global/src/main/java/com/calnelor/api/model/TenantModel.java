package com.calnelor.api.model;

import lombok.Data;

/**
 * Request models of the user centre's tenant endpoints; Query is sent as query parameters.
 */
public class TenantModel {

    public static class Request {

        @Data
        public static class Query {

            private Integer status;

            private String tenantName;
        }
    }
}
