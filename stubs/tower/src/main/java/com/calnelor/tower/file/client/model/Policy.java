package com.calnelor.tower.file.client.model;

/**
 * Stand-in for the tower file client's access policy of a stored file.
 */
public enum Policy {

    PUBLIC_POLICY,

    PRIVATE_POLICY

}
