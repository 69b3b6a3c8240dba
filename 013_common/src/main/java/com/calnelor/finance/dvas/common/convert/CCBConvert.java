/*
 * Empty MapStruct mapper, registered as a Spring bean, with StrUtil imported for expressions.
 */
package com.calnelor.finance.dvas.common.convert;

import cn.hutool.core.util.StrUtil;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring", imports = {StrUtil.class})
public interface CCBConvert {



}
