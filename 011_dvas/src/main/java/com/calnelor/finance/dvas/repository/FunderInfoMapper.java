/*
 * Reads funder information by funder code, by cooperation status, or by a list of record ids. The
 * bodiless methods are bound by MyBatis through their @Param names.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.enums.FunderStatusEnum;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 资方信息 Mapper 接口
 * </p>
 *
 */
public interface FunderInfoMapper extends BaseMapper<FunderInfo> {

    /**
     * 根据资方编码获取资方信息
     */
    default FunderInfo queryFunderInfoByCode(String funderCode){
        LambdaQueryWrapper<FunderInfo> queryWrapper = new LambdaQueryWrapper<FunderInfo>()
            .eq(FunderInfo::getFunderCode,funderCode);
        // Every row with the code is fetched and only the first is returned; because the query has
        // no ORDER BY, the chosen row is whatever the database returns first if codes repeat.
        List<FunderInfo> listFunderInfo = selectList(queryWrapper);
        // Returns null when no row has the code, so callers must check for null.
        if(CollectionUtils.isEmpty(listFunderInfo)){
            return null;
        }
        return listFunderInfo.get(0);
    }

    /**
     * 获取合作中的资方信息
     */
    default List<FunderInfo> queryFunderList() {
        // Only funders whose status equals the IN_COOPERATION code are returned.
        LambdaQueryWrapper<FunderInfo> qw = new LambdaQueryWrapper<FunderInfo>()
                .eq(FunderInfo::getStatus, FunderStatusEnum.IN_COOPERATION.getStatus());
        return selectList(qw);
    }

    /**
     * 获取资方信息
     *
     * @param recordIdList
     * @return
     */
    default List<FunderInfo> queryFunderListByIds(List<Long> recordIdList) {
        // Returns all funder rows whose record id is in the list, through an IN condition.
        LambdaQueryWrapper<FunderInfo> qw = new LambdaQueryWrapper<FunderInfo>()
            .in(FunderInfo::getRecordId, recordIdList);
        return selectList(qw);
    }

    List<FunderInfo> queryFunderInfoByRecordIds(@Param("funderRecordIdList") List<Long> funderRecordIdList);

    String queryFunderCodeById(@Param("funderRecordId") Long funderRecordId);

    /**
     * 根据funderCode获取资方id
     */
    Long queryFunderRecordIdByCode(@Param("funderCode") String funderCode);

    /**
     * 根据企业配置信息获取资方信息
     * @param companyRecordId
     * @return
     */
    List<FunderInfo> getFunderByCompanyRecordId(@Param("companyRecordId") Long companyRecordId);
}
