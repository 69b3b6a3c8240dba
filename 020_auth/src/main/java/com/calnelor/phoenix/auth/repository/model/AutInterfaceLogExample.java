package com.calnelor.phoenix.auth.repository.model;

/**
 * Query conditions for 接口调用日志; the dao methods that take it are not called, so it
 * carries no conditions.
 */
public class AutInterfaceLogExample {
}
