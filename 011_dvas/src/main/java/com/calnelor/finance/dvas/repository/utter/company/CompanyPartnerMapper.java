/*
 * Reads and deletes CompanyPartner rows with MyBatis-Plus. BaseMapper supplies the generic CRUD,
 * and getNextVersion binds a mapped statement by the names companyRecordId and taxNum. The two
 * default methods build a lambda condition on the company record id and pass it to the inherited
 * selectList or delete.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyPartner;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyPartnerMapper extends BaseMapper<CompanyPartner> {
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    /**
     * 根据企业记录ID查询
     * @param companyRecordId
     * @return
     */
    default List<CompanyPartner> queryObjectByCompanyContext(Long companyRecordId){
        QueryWrapper<CompanyPartner> queryWrapper = new QueryWrapper<>();
        // A null id is bound as NULL in an equality test, which in SQL matches no row, so the list
        // comes back empty.
        queryWrapper.lambda().eq(CompanyPartner::getCompanyRecordId, companyRecordId);
        return selectList(queryWrapper);
    }

    /**
     * 根据企业记录ID删除
     * @param companyRecordId
     * @return
     */
    default int deleteByCompanyRecordId(Long companyRecordId){
        UpdateWrapper<CompanyPartner> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyPartner::getCompanyRecordId, companyRecordId);
        // Returns the number of rows removed, which is 0 when no partner carries that id.
        return delete(queryWrapper);
    }
}
