package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageZdCheckDupFile;

/**
 * <p>
 * 账单票据稽核重复上传表 Mapper 接口
 * </p>
 */
public interface MortgageZdCheckDupFileMapper extends BaseMapper<MortgageZdCheckDupFile> {

}
