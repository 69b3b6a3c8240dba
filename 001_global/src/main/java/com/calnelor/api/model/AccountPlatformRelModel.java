package com.calnelor.api.model;

/**
 * Request models of the user centre's account-platform relation endpoints.
 */
public class AccountPlatformRelModel {

    public static class Request {

        public static class Save {
        }

        public static class QueryByUserId {
        }

        public static class ChangeState {
        }
    }
}
