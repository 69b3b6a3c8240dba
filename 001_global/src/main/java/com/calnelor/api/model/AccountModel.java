/*
 * Groups the account request types as empty nested classes under Request, so each acts only as a
 * distinct type name with no fields of its own.
 */
package com.calnelor.api.model;

/**
 * Request models of the user centre's account endpoints.
 */
public class AccountModel {

    public static class Request {

        public static class Login {
        }

        public static class Query {
        }

        public static class Create {
        }

        public static class Regist {
        }

        public static class Update {
        }

        public static class ChangePassword {
        }

        public static class CheckPassword {
        }

        public static class ChangePhone {
        }

        public static class ChangeEmail {
        }

        public static class BindPhone {
        }

        public static class BindEmail {
        }
    }

    /**
     * ChangePwd sits outside Request, so it is referenced as AccountModel.ChangePwd rather than
     * AccountModel.Request.ChangePwd.
     */
    public static class ChangePwd {
    }
}
