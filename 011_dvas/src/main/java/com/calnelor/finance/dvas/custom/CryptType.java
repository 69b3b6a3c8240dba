/*
 * Marker type with no members; CryptTypeHandler is registered for it.
 */
package com.calnelor.finance.dvas.custom;

import org.apache.ibatis.type.Alias;

@Alias("CryptType")
public class CryptType{
}
