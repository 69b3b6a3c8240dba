/*
 * Looks up a single abc_init_enterprise_info row by its tax number and product ID, using
 * MyBatis-Plus lambda conditions.
 */
package com.calnelor.finance.dvas.common.repository.abc;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.abc.AbcInitEnterpriseInfo;

/**
  * <p>
  *  abc_init_enterprise_info Mapper 接口
  * </p>
  *
  */
public interface AbcInitEnterpriseInfoMapper extends BaseMapper<AbcInitEnterpriseInfo> {

    /**
     * 根据税号和产品ID查询
     * @param taxNum 企业tax_num
     * @param productId 产品ID
     */
    default AbcInitEnterpriseInfo queryByCenterTaxNumAndTaxNum(String taxNum,String productId){
        QueryWrapper<AbcInitEnterpriseInfo> queryWrapper = new QueryWrapper<AbcInitEnterpriseInfo>();
        // The two conditions are joined with AND, so a row must match both the tax number and the
        // product ID exactly.
        queryWrapper.lambda()
                .eq(AbcInitEnterpriseInfo::getTaxNum, taxNum)
                .eq(AbcInitEnterpriseInfo::getProductId, productId)
        ;
        // selectOne returns null when nothing matches, and it raises an error rather than picking
        // a row when several match.
        return selectOne(queryWrapper);
    }


}
