/*
 * Declares two ways to log an interface call by business number, interface type, invoice number
 * and code, and request and response text.
 */
package com.calnelor.phoenix.auth.service;

public interface AutInterfaceLogService {

    void addAutInterfaceLog(String bussinessNo, int interfaceType, String invoiceNo, String invoiceCode, String responseMessage, String requestMsg, long id, String redNotificationNo);

    void addAutInterfaceLog(String bussinessNo, int interfaceType, String invoiceNo, String invoiceCode, String responseMessage, String requestMsg);

}
