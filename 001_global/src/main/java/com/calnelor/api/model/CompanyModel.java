package com.calnelor.api.model;

import lombok.Data;

/**
 * Request models of the user centre's company endpoints; Query is sent as query parameters.
 */
public class CompanyModel {

    public static class Request {

        @Data
        public static class Query {

            private Integer status;

            private String taxNum;

            private Long tenantId;

            private String companyName;

            private Boolean companyNameLike;
        }

        public static class Save {
        }

        public static class BindPackages {
        }
    }
}
