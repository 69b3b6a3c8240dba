package com.calnelor.phoenix.auth.repository.model;

/**
 * Query conditions for 异常日志表; the dao methods that take it are not called, so it
 * carries no conditions.
 */
public class AutExceptionLogExample {
}
