/*
 * Unchecked exception that carries only a message, with no code or cause.
 */
package com.calnelor.phoenix.auth.common.exception;

public class AcceptAuthResultException extends RuntimeException {
    public AcceptAuthResultException(String message) {
        super(message);
    }
}
