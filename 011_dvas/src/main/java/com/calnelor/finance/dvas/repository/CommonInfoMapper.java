/*
 * Reads the general config table by code and type, through a mapped statement, wrapper queries and
 * a paged list filtered by type.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.entity.CommonInfo;

import java.util.List;
import java.util.Optional;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
  * 基础信息配置表 Mapper 接口
 * </p>
 *
 */
public interface CommonInfoMapper extends BaseMapper<CommonInfo> {
    String queryNameByCode(@Param(value = "code") String code, @Param(value = "type") Integer type);

    IPage<CommonInfo> selectListByPage(Page<CommonInfo> objectIPage, @Param(value = "type")Integer type);
    /**
     * Does the same lookup by code and type in wrapper form. When no row matches, it returns the
     * name of a newly constructed CommonInfo instead of throwing. selectOne raises an error if the
     * code and type pair is not unique.
     */
    default String  queryNameByCodeAndType(String code, Integer type){
        LambdaQueryWrapper<CommonInfo> qw = new LambdaQueryWrapper<CommonInfo>()
                .eq(CommonInfo::getCode,code)
                .eq(CommonInfo::getType,type);
        CommonInfo commonInfo = selectOne(qw);
        return  Optional.ofNullable(commonInfo).orElseGet(CommonInfo::new).getName();
    }

    /**
     * Filters by code alone, so a code shared across types makes selectOne fail. Returns null when
     * nothing matches.
     */
    default  CommonInfo queryCommonInfoByCode(String code){
        LambdaQueryWrapper<CommonInfo> qw = new LambdaQueryWrapper<CommonInfo>()
                .eq(CommonInfo::getCode,code);
        CommonInfo commonInfo = selectOne(qw);
        return commonInfo;

    }

    List<CommonInfo> selectListByProductId(@Param("productRecordId") Long productRecordId);
}
