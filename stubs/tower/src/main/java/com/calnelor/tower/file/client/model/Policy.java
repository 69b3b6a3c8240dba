/*
 * Stand-in for the tower file client's access policy of a stored file.
 */
package com.calnelor.tower.file.client.model;

public enum Policy {

    PUBLIC_POLICY,

    PRIVATE_POLICY

}
