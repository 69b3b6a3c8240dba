/*
 * Stand-in for the xplat framework's result-code contract: a numeric code with its message.
 */
package com.calnelor.xplatframework.exception;

public interface IResultCode {

    Integer getCode();

    String getMessage();
}
