/*
 * Stand-in for the xplat data library's base of generated MyBatis daos. The daos declare all
 * their own methods, so the base holds none.
 */
package com.calnelor.xplatdata.base;

public interface BaseDao {
}
