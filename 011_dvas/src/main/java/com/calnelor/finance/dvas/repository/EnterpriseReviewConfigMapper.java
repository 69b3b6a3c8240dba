/*
 * Gathers reviewer emails or user names from the review-config table for enterprises identified by
 * tax number. Each lookup runs two queries. The first takes rows bound to the given tax number
 * with config level ONE. The second takes config-level ZERO rows with no tax-number filter, so
 * those reviewers are added to every enterprise's result. Both queries keep only operator level
 * ONE and rows whose isDelete is ZERO. The results are merged into a HashSet, so a person found by
 * both queries appears once. selectPageConfig is a paged query bound by MyBatis through filterVo.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigDto;
import com.calnelor.finance.dvas.entity.EnterpriseReviewConfig;
import com.calnelor.finance.dvas.vo.EnterpriseReviewConfigFilterVo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 企业配置的评审人 Mapper 接口
 * </p>
 *
 */
public interface EnterpriseReviewConfigMapper extends BaseMapper<EnterpriseReviewConfig> {

    /**
     * 分页查询评审配置
     *
     * @param objectPage
     * @param filterVo
     * @return
     */
    Page<EnterpriseReviewConfigDto> selectPageConfig(Page<EnterpriseReviewConfigDto> objectPage, @Param("filterVo") EnterpriseReviewConfigFilterVo filterVo);

    /**
     * 查询评审企业评审人的邮箱
     *
     * @param taxNum
     * @return
     */
    default Set<String> selectEnterpriseEmailByTaxNum(String taxNum) {
        // HashSet removes duplicate emails across both queries and keeps no order, so callers must
        // not rely on the sequence.
        Set<String> resultSet = new HashSet<>();
        LambdaQueryWrapper<EnterpriseReviewConfig> qw = new LambdaQueryWrapper<EnterpriseReviewConfig>()
                .eq(EnterpriseReviewConfig::getTaxNum, taxNum)
                .eq(EnterpriseReviewConfig::getConfigLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getOperatorLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getIsDelete, CommonConstant.ZERO);
        List<EnterpriseReviewConfig> enterpriseReviewConfigList = this.selectList(qw);

        enterpriseReviewConfigList.stream().forEach(item -> resultSet.add(item.getOperatorEmail()));
        // This query has no tax-number condition; it returns the same level-ZERO reviewers for any
        // taxNum argument.
        LambdaQueryWrapper<EnterpriseReviewConfig> qw1 = new LambdaQueryWrapper<EnterpriseReviewConfig>()
                .eq(EnterpriseReviewConfig::getConfigLevel, CommonConstant.ZERO)
                .eq(EnterpriseReviewConfig::getOperatorLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getIsDelete, CommonConstant.ZERO);
        List<EnterpriseReviewConfig> enterpriseReviewConfigList1 = this.selectList(qw1);

        enterpriseReviewConfigList1.stream().forEach(item -> resultSet.add(item.getOperatorEmail()));
        return resultSet;
    }

    /**
     * Runs the same two-query merge as selectEnterpriseEmailByTaxNum, but collects operator user
     * names instead of emails.
     */
    default Set<String> selectEnterpriseReviewConfigByTaxNum(String taxNum) {
        Set<String> resultSet = new HashSet<>();
        LambdaQueryWrapper<EnterpriseReviewConfig> qw = new LambdaQueryWrapper<EnterpriseReviewConfig>()
                .eq(EnterpriseReviewConfig::getTaxNum, taxNum)
                .eq(EnterpriseReviewConfig::getConfigLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getOperatorLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getIsDelete, CommonConstant.ZERO);
        List<EnterpriseReviewConfig> enterpriseReviewConfigList = this.selectList(qw);

        enterpriseReviewConfigList.stream().forEach(item -> resultSet.add(item.getOperatorUserName()));
        LambdaQueryWrapper<EnterpriseReviewConfig> qw1 = new LambdaQueryWrapper<EnterpriseReviewConfig>()
                .eq(EnterpriseReviewConfig::getConfigLevel, CommonConstant.ZERO)
                .eq(EnterpriseReviewConfig::getOperatorLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getIsDelete, CommonConstant.ZERO);
        List<EnterpriseReviewConfig> enterpriseReviewConfigList1 = this.selectList(qw1);

        enterpriseReviewConfigList1.stream().forEach(item -> resultSet.add(item.getOperatorUserName()));
        return resultSet;
    }

    /**
     * Returns one entry per tax number, whose value is a "、"-joined string of reviewer user names
     * for that enterprise plus every level-ZERO reviewer.
     */
    default Map<String, String> selectEnterpriseReviewConfigByTaxNumList(List<String> taxNumList) {
        Map<String, String> resultMap = new HashMap<>();

        LambdaQueryWrapper<EnterpriseReviewConfig> qw = new LambdaQueryWrapper<EnterpriseReviewConfig>()
                .in(EnterpriseReviewConfig::getTaxNum, taxNumList)
                .eq(EnterpriseReviewConfig::getConfigLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getOperatorLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getIsDelete, CommonConstant.ZERO);
        List<EnterpriseReviewConfig> enterpriseReviewConfigList = this.selectList(qw);
        // groupingBy creates keys only for tax numbers that have at least one level-ONE row, so a
        // tax number with no such row is absent from the result map.
        Map<String, List<EnterpriseReviewConfig>> map = enterpriseReviewConfigList.stream().collect(Collectors.groupingBy(EnterpriseReviewConfig::getTaxNum));

        LambdaQueryWrapper<EnterpriseReviewConfig> qw1 = new LambdaQueryWrapper<EnterpriseReviewConfig>()
                .eq(EnterpriseReviewConfig::getConfigLevel, CommonConstant.ZERO)
                .eq(EnterpriseReviewConfig::getOperatorLevel, CommonConstant.ONE)
                .eq(EnterpriseReviewConfig::getIsDelete, CommonConstant.ZERO);
        // The level-ZERO list is fetched once and reused for every tax number instead of being
        // queried per key.
        List<EnterpriseReviewConfig> enterpriseReviewConfigList1 = this.selectList(qw1);


        map.keySet().forEach(item -> {
            List<EnterpriseReviewConfig> enterpriseReviewConfigs = map.get(item);
            Set<String> resultSet = new HashSet<>();
            enterpriseReviewConfigs.stream().forEach(obj -> resultSet.add(obj.getOperatorUserName()));
            enterpriseReviewConfigList1.stream().forEach(obj -> resultSet.add(obj.getOperatorUserName()));

            // Example: tax number T has level-ONE users a and b, and the level-ZERO users are a
            // and c, so the set is {a, b, c} and is joined as "a、b、c" in HashSet order.
            resultMap.put(item, String.join("、", resultSet));
        });

        return resultMap;
    }
}
