/*
 * Reads the tax numbers of purchase_company_info rows whose call time is still unset, in addition
 * to the generic MyBatis-Plus CRUD methods.
 */
package com.calnelor.finance.dvas.common.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.PurchaseCompanyInfo;

import java.util.List;
import java.util.stream.Collectors;

/**
  * <p>
  *  purchase_company_info Mapper 接口
  * </p>
  *
  */
public interface PurchaseCompanyInfoMapper extends BaseMapper<PurchaseCompanyInfo> {


    /**
     * 查询未调用过的税号
     */
    default List<String> queryMatchTaxNum(){
        LambdaQueryWrapper<PurchaseCompanyInfo> lqw = new LambdaQueryWrapper<>();
        // A null call time marks a row as not yet called, and only the tax number column is
        // selected, so every other field of the fetched entities stays null.
        lqw.isNull(PurchaseCompanyInfo::getCallTime).
                select(PurchaseCompanyInfo::getTaxNum);
       List<PurchaseCompanyInfo> purchaseCompanyInfos =  selectList(lqw);
       // The list keeps the query's order and any duplicate tax numbers, and it is empty when no
       // row matches.
       List<String> list = purchaseCompanyInfos.stream().map(PurchaseCompanyInfo::getTaxNum).collect(Collectors.toList());
       return  list;
    }

}
