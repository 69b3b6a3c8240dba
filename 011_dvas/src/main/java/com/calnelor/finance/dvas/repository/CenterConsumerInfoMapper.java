/*
 * Queries consumer info rows by tenant, company or record ids, mostly through body-less methods
 * whose mapped statements read the @Param names given. One wrapper-built lookup finds a row by
 * tenant code.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.model.FunderInfoModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
  * 中台消费端表 Mapper 接口
 * </p>
 *
 */
public interface CenterConsumerInfoMapper extends BaseMapper<CenterConsumerInfo> {
   /**
    * Looks up a single row by tenant record id; the list variant below takes several ids at once.
    */
   CenterConsumerInfo queryCenterConsumerInfoByTenantId(@Param("tenantRecordId") Long tenantRecordId);
   List<CenterConsumerInfo> queryCenterConsumerInfoByTenantIds(@Param("tenantRecordIdList")List<Long> tenantRecordIdList);
   List<FunderInfoModel> queryFundList(@Param("centerRecordId")Long centerRecordId);
   List<CenterConsumerInfo> queryCenterConsumerInfoListByRecordIds(@Param("listIds") List<Long> listIds);
   List<CenterConsumerInfo> queryCenterConsumerInfoByCompanyId(@Param("companyRecordId") Long companyRecordId);
   Integer queryInvoiceType(@Param("recordId") Long recordId);

    /**
     * Uses selectList rather than selectOne, so duplicate tenant codes do not raise an error.
     * Returns the first row in database order, or null when none match.
     */
    default CenterConsumerInfo queryCenterConsumerInfoByCode(String tenantCode) {
       LambdaQueryWrapper<CenterConsumerInfo> queryWrapper = new LambdaQueryWrapper<CenterConsumerInfo>()
               .eq(CenterConsumerInfo::getTenantCode, tenantCode);
       List<CenterConsumerInfo> centerConsumerInfos = selectList(queryWrapper);
       if (centerConsumerInfos.size() > 0) {
           return centerConsumerInfos.get(0);
       }
       return null;
    }

}
