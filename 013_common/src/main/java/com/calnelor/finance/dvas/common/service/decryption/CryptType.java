/*
 * Empty marker type to which CryptTypeHandler is bound; MyBatis mappings refer to it by the alias
 * CryptType.
 */
package com.calnelor.finance.dvas.common.service.decryption;

import org.apache.ibatis.type.Alias;

@Alias("CryptType")
public class CryptType {

}
