/*
 * Declares body-less lookups of effective data subscription rules by id or by funder code.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.DataSubRule;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
  * 订阅数据规则配置表 Mapper 接口
 * </p>
 *
 */
public interface DataSubRuleMapper extends BaseMapper<DataSubRule> {

    /**
     * Returns a single rule by id; the funder code variant may return several.
     */
    DataSubRule getEffectiveRuleById(@Param("id") Long id);

    List<DataSubRule> getEffectiveRuleByFunderCode(@Param("funderCode") String funderCode);
}
