/*
 * Nests the role request types under RoleModel.Request; none declares a field here, so each only
 * gives a distinct type name.
 */
package com.calnelor.api.model;

/**
 * Request models of the user centre's role endpoints.
 */
public class RoleModel {

    public static class Request {

        public static class Query {
        }

        public static class Create {
        }

        public static class Update {
        }

        public static class BindUsers {
        }

        public static class BindResourceSets {
        }

        public static class SysCreate {
        }
    }
}
