package com.calnelor.finance.dvas.model;

import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;

/**
 * 核心企业信息 (the fields of {@link CenterConsumerInfoDto})
 */
public class CenterConsumerInfoModel extends CenterConsumerInfoDto {
}
