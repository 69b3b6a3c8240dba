/*
 * Finds abc_init_enterprise rows by tax number and center tax number, either exactly or by
 * substring. Each lookup keeps only the newest row by create time. It also moves a row's status
 * on, but only from an expected previous value.
 */
package com.calnelor.finance.dvas.common.repository.abc;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.abc.AbcInitEnterprise;

/**
  * <p>
  *  abc_init_enterprise Mapper 接口
  * </p>
  *
  */
public interface AbcInitEnterpriseMapper extends BaseMapper<AbcInitEnterprise> {

    /**
     * 按税号和中心税号查询最新一条数据
     * @param taxNum 税号
     * @param centerTaxNum 中心税号
     */
    default AbcInitEnterprise queryBusinessNoByCenterTaxNumAndTaxNum(String taxNum,String centerTaxNum){
        QueryWrapper<AbcInitEnterprise> queryWrapper = new QueryWrapper<AbcInitEnterprise>();
        // Create time is sorted descending and a raw "limit 1" is appended. This makes selectOne
        // return the newest matching row, so several rows for the same pair cause no error here.
        queryWrapper.lambda()
                .eq(AbcInitEnterprise::getCenterTaxNum, centerTaxNum)
                .eq(AbcInitEnterprise::getTaxNum, taxNum)
                .orderByDesc( AbcInitEnterprise::getCreateTime)
                .last("limit 1")
        ;
        return selectOne(queryWrapper);
    }

    /**
     * 按税号和中心税号模糊查询最新一条数据
     */
    default AbcInitEnterprise queryLikeBusinessNoByCenterTaxNumAndTaxNum(String taxNum,String centerTaxNum){
        QueryWrapper<AbcInitEnterprise> queryWrapper = new QueryWrapper<AbcInitEnterprise>();
        // like wraps each value in % wildcards, so a tax number of 123 also matches 91123X. The
        // newest of all such rows is returned.
        queryWrapper.lambda()
                .like(AbcInitEnterprise::getCenterTaxNum, centerTaxNum)
                .like(AbcInitEnterprise::getTaxNum, taxNum)
                .orderByDesc( AbcInitEnterprise::getCreateTime)
                .last("limit 1")
        ;
        return selectOne(queryWrapper);
    }


    /**
     * 更新数据状态
     * @param recordId 主键id
     * @param updateStatus 新状态
     * @param preStatus 原状态
     */
    default int updateStatus(Long recordId,Integer updateStatus,Integer preStatus){
        UpdateWrapper<AbcInitEnterprise> updateWrapper = new UpdateWrapper<AbcInitEnterprise>();
        // The previous-status condition makes this a compare-and-set. If another call has already
        // changed the status, no row matches and 0 is returned.
        updateWrapper.lambda()
                .eq(AbcInitEnterprise::getRecordId, recordId)
                .eq(AbcInitEnterprise::getStatus, preStatus)
                .set(AbcInitEnterprise::getStatus, updateStatus)
        ;
        // With a null entity only the set clause is written, so no other column changes. The
        // result is the number of rows updated.
        return update(null,updateWrapper);
    }

}
