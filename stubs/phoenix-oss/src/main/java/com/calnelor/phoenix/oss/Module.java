/*
 * Stand-in for the phoenix OSS library's business modules; each module keeps its files under its
 * own key prefix.
 */
package com.calnelor.phoenix.oss;

public enum Module {

    PURCHASER
}
