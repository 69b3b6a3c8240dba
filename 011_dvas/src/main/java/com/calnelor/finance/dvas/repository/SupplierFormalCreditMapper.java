/*
 * Mapper for formal credit records. It adds a single lookup by access approval code to the
 * inherited CRUD.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.SupplierFormalCredit;

public interface SupplierFormalCreditMapper extends BaseMapper<SupplierFormalCredit> {


     default SupplierFormalCredit queryByAccessApprovalCode(String accessApprovalCode){
        LambdaQueryWrapper<SupplierFormalCredit> queryWrapper = new LambdaQueryWrapper<SupplierFormalCredit>()
                .eq(SupplierFormalCredit::getAccessApprovalCode, accessApprovalCode);

        // Gives null when no record carries this code, and selectOne throws if several do.
        return selectOne(queryWrapper);
    }
}
