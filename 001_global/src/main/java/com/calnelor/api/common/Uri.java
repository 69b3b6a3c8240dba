package com.calnelor.api.common;

/**
 * Marker of the interfaces that hold an API's path templates.
 */
public interface Uri {
}
