/*
 * Nests the user request types under UserModel.Request, with Export outside it; of all these
 * classes, only Query declares fields.
 */
package com.calnelor.api.model;

import lombok.Data;

/**
 * Request models of the user centre's user endpoints; Query is sent as query parameters.
 */
public class UserModel {

    public static class Request {

        @Data
        public static class Query {

            private Long tenantId;

            private String userNameLike;

            private String userNumber;

            private String userCode;

            private Integer status;
        }

        public static class Create {
        }

        public static class BatchSave {
        }

        public static class BatchSaveVo {
        }

        public static class Update {
        }

        public static class BindRoles {
        }

        public static class BindRole {
        }

        public static class BindOrgs {
        }

        public static class BindOrg {
        }

        public static class UnbindRoles {
        }

        public static class UnbindOrgs {
        }

        public static class BatchImport {
        }

        public static class CheckUriAuthzQuery {
        }

        /**
         * SaveUserOutput takes five type parameters but has no members, so they only bind types
         * where it is used.
         */
        public static class SaveUserOutput<U, O, R, A, E> {
        }
    }

    public static class Export {
    }
}
