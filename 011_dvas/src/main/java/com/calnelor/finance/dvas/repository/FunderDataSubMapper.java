/*
 * Queries and updates funder data-subscription rows linking a funder record to a company record.
 * Lookups by funder id list or by funder and company pair use lambda wrappers. The pair update
 * rewrites only the ext column. Methods without bodies are bound by MyBatis through their @Param
 * names.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubRequest;
import com.calnelor.finance.dvas.dto.FunderDataSubDto;
import com.calnelor.finance.dvas.entity.FunderDataSub;
import com.calnelor.finance.dvas.model.DataSubModel;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 资方数据订阅表 Mapper 接口
 * </p>
 *
 */
public interface FunderDataSubMapper extends BaseMapper<FunderDataSub> {

    /**
     * 查询订阅资方限额额度数据
     */
    List<FunderDataSubDto> selectFunderDataList(@Param("taxNum") String taxNum);

    /**
     * 数据订阅列表
     */
    List<DataSubModel> dataSubList(IPage page, @Param("request") DataSubRequest request, @Param("funderRecordIdList") List<Long> funderRecordIdList);

    /**
     * 获取影响规则资方的限额与利率
     * @param syncTime
     * @param ruleRecordIdList
     * @return
     */
    List<FunderDataSubDto> selectFunderDataByRuleRecordIdList(@Param("syncTime") Date syncTime, @Param("ruleRecordIdList") List<String> ruleRecordIdList);

    /**
     * 获取限额订阅记录
     * @param deadLine
     * @param ruleRecordIdList
     * @return
     */
    List<FunderDataSub> selectFristDataSubByRuleId(@Param("deadLine") String deadLine, @Param("ruleRecordIdList") List<String> ruleRecordIdList);

    /**
     * Despite the parameter name, the ids are matched against funderRecordId, not a rule column.
     */
    default List<FunderDataSub> queryByFunderRecordIdList(@Param("ruleRecordIdList") List<String> ruleRecordIdList) {
        LambdaQueryWrapper<FunderDataSub> qw = new LambdaQueryWrapper<FunderDataSub>()
            .in(FunderDataSub::getFunderRecordId, ruleRecordIdList);
        return this.selectList(qw);
    }

    /**
     * The argument order is funder id first, then company id; both must match for a row to be
     * returned.
     */
    default List<FunderDataSub> queryFunderDataSub(Long funderRecordId,Long companyId) {
        LambdaQueryWrapper<FunderDataSub> qw = new LambdaQueryWrapper<FunderDataSub>()
            .eq(FunderDataSub::getCompanyRecordId,companyId)
            .eq(FunderDataSub::getFunderRecordId,funderRecordId);
        return this.selectList(qw);
    }

    /**
     * Same filter as queryByFunderRecordIdList, but it takes Long ids instead of strings.
     */
    default List<FunderDataSub> queryFunderDataSubByFunderRecordId(List<Long> funderRecordIdList) {
        LambdaQueryWrapper<FunderDataSub> qw = new LambdaQueryWrapper<FunderDataSub>()
                .in(FunderDataSub::getFunderRecordId,funderRecordIdList);
        return this.selectList(qw);
    }

    /**
     * Every row matching the company and funder pair gets the new ext value, and the method
     * returns the number of rows changed, which is 0 when none match.
     */
    default int updateFunderDataSub(Long funderRecordId, Long companyId,String ext) {
        LambdaUpdateWrapper<FunderDataSub> updateWrapper = new LambdaUpdateWrapper<FunderDataSub>()
            .eq(FunderDataSub::getCompanyRecordId,companyId)
            .eq(FunderDataSub::getFunderRecordId,funderRecordId)
            .set(FunderDataSub::getExt,ext);
        // A null entity means the SET clause comes only from the wrapper's set call, so no other
        // column is touched.
        return this.update(null,updateWrapper);
    }

    /**
     * 根据 订阅表companyRecordId 查询funderCode
     * @param companyRecordId
     * @return
     */
    String selectFunderCodeByCompanyId(@Param("companyRecordId") Long companyRecordId);
}
