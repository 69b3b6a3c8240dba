/*
 * Stand-in for the syletec message centre's SMS auth-code contract, which no registry serves.
 * 007_dvas only extends it with a Feign client and calls none of its methods, so it declares none.
 */
package com.syletec.message.api;

public interface SmsAuthCodeApi {
}
