/*
 * Unchecked exception that holds just a message, with no extra state.
 */
package com.calnelor.phoenix.auth.common.exception;

public class ElDataSyncException extends RuntimeException {

    public ElDataSyncException(String message) {
        super(message);


    }
}
