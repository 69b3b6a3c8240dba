/*
 * Resolves an area code to its district text and lists area models.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.CommonArea;
import com.calnelor.finance.dvas.model.CommonAreaModel;

import java.util.List;
import java.util.Optional;

import org.springframework.util.CollectionUtils;

/**
 * <p>
  * 基础地区信息配置表 Mapper 接口
 * </p>
 *
 */
public interface CommonAreaMapper extends BaseMapper<CommonArea> {
    /**
     * Reads only recordId and district, sorted by recordId ascending, so the lowest id wins among
     * duplicate codes. Returns an empty string when nothing matches. If the first element is null,
     * the Optional guard substitutes a new CommonArea and its district is returned instead.
     */
    default String queryNameByCode(String code){
        LambdaQueryWrapper<CommonArea> qw = new LambdaQueryWrapper<CommonArea>()
                .eq(CommonArea::getCode,code)
                .select(CommonArea::getRecordId, CommonArea::getDistrict)
                .orderByAsc(CommonArea::getRecordId);
        List<CommonArea> commonAreas = selectList(qw);
        if (CollectionUtils.isEmpty(commonAreas)) {
            return "";
        }
        CommonArea commonArea = Optional.ofNullable(commonAreas.get(0))
                .orElseGet(CommonArea::new);
        return commonArea.getDistrict();
    }

    List<CommonAreaModel> selectAreaModelList();
}
