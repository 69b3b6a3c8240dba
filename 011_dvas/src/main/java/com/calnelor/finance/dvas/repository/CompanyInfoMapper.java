/*
 * Reads and updates company rows by record id, tax number, name or update time, mostly restricted
 * to the enabled status. The single-row lookups run selectList and take the first row, returning
 * null when empty, so duplicate rows never raise an error. Other helpers filter tax number lists
 * by VAT status, collect inactive tax numbers and write the GSXT fields with a fresh update time.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.enums.CompanyStatusEnum;
import com.calnelor.finance.dvas.enums.VatStatusEnum;
import com.calnelor.finance.dvas.model.CompanyInfoModel;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Param;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 业务系统主体表 Mapper 接口
 * </p>
 *
 */
public interface CompanyInfoMapper extends BaseMapper<CompanyInfo> {

    /**
     * Has no body; the mapped statement reads its criteria from the fields of the passed entity
     * under the name companyInfo.
     */
    CompanyInfo queryCompanyInfoByCompanyRecordId(@Param("companyInfo")CompanyInfo companyInfo);
    List<CompanyInfo> queryCompanyInfoByCompanyRecordIds(@Param("companyRecordIdList")List<Long> companyRecordIdList);

    List<CompanyInfo> queryCompanyListByMode(@Param("busModeId")Integer busModeId);

    /**
     * Returns the first enabled company with this record id in database order, or null. Disabled
     * rows are ignored.
     */
    default  CompanyInfo queryCompanyInfoByCompanyId(Long companyRecordId) {
        LambdaQueryWrapper<CompanyInfo> qw = new LambdaQueryWrapper<CompanyInfo>()
                .eq(CompanyInfo::getCompanyRecordId, companyRecordId)
                .eq(CompanyInfo::getStatus, CompanyStatusEnum.ENABLE.getCode());

        List<CompanyInfo> companyInfos = selectList(qw);
        if (companyInfos.size() > 0) {
            return companyInfos.get(0);
        }
        return null;
    }

    default  CompanyInfo queryCompanyInfoByTaxNum(String taxNum){
        LambdaQueryWrapper<CompanyInfo> companyInfoLambdaQueryWrapper = new LambdaQueryWrapper<CompanyInfo>()
                .eq(CompanyInfo::getTaxNum,taxNum)
                .eq(CompanyInfo::getStatus,CompanyStatusEnum.ENABLE.getCode());
        List<CompanyInfo> companyInfoList = selectList(companyInfoLambdaQueryWrapper);
        if(companyInfoList.size() > 0){
            return companyInfoList.get(0);
        }
        return null;
    }
    /**
     * Returns the enabled companies among the given tax numbers. When none match it returns null
     * rather than an empty list, so callers must check for null.
     */
    default  List<CompanyInfo> queryCompanyInfoByTaxNumList(List<String> taxNumList){
        LambdaQueryWrapper<CompanyInfo> companyInfoLambdaQueryWrapper = new LambdaQueryWrapper<CompanyInfo>()
                .in(CompanyInfo::getTaxNum,taxNumList)
                .eq(CompanyInfo::getStatus,CompanyStatusEnum.ENABLE.getCode());
        List<CompanyInfo> companyInfoList = selectList(companyInfoLambdaQueryWrapper);
        if(companyInfoList.size() > 0){
            return companyInfoList;
        }
        return null;
    }

    /**
     * Returns rows updated strictly after the timestamp whose serviceStatus is 0, capped by a
     * limit clause appended as raw SQL. intValue makes the limit a plain number, so 50 appends
     * "limit 50"; a null limit throws.
     */
    default List<CompanyInfo> queryCompanyInfoList(Integer limit, LocalDateTime localDateTime){
        LambdaQueryWrapper<CompanyInfo> qw =new LambdaQueryWrapper<CompanyInfo>()
                .gt(CompanyInfo::getUpdateTime, localDateTime)
                .eq(CompanyInfo::getServiceStatus,0)
                .last("limit " + limit.intValue());
        return selectList(qw);
    };

    int updateBatchServiceStatus(List<CompanyInfo> companyInfoList);

    /**
     * update(entity, wrapper) writes the entity's non-null fields as well as the three explicit
     * set clauses, matching on company record id. gsxtStatus and gsxtSyncTime are written even
     * when null, and updateTime is always set to now. Returns the number of rows affected.
     */
    default int updateGsxtStatus(CompanyInfo companyInfo){
        LambdaUpdateWrapper<CompanyInfo> lambdaUpdateWrapper = new LambdaUpdateWrapper<CompanyInfo>()
                .set(CompanyInfo::getGsxtStatus, companyInfo.getGsxtStatus())
                .set(CompanyInfo::getGsxtSyncTime, companyInfo.getGsxtSyncTime())
                .set(CompanyInfo::getUpdateTime, LocalDateTime.now())
                .eq(CompanyInfo::getCompanyRecordId, companyInfo.getCompanyRecordId());
        return update(companyInfo,lambdaUpdateWrapper);
    }
    /**
     * Returns the tax numbers of enabled companies whose activeStatus equals CommonConstant.ZERO,
     * selecting only that column.
     */
    default List<String> queryUnActiveCompanyTaxNum(){
      LambdaQueryWrapper<CompanyInfo> qw = new LambdaQueryWrapper<CompanyInfo>()
                .eq(CompanyInfo::getStatus,CompanyStatusEnum.ENABLE.getCode())
                .eq(CompanyInfo::getActiveStatus, CommonConstant.ZERO)
                .select(CompanyInfo::getTaxNum);
      return  selectList(qw).stream()
                .map(CompanyInfo::getTaxNum)
                .collect(Collectors.toList());
    }

    /**
     * For OPEN, keeps the tax numbers whose stored VAT status differs from OPEN; for CLOSED, keeps
     * those that are currently OPEN; any other type returns the list unchanged. Example: if A is
     * OPEN and B is not, OPEN gives [B] and CLOSED gives [A]. Numbers with no row drop out, as do
     * rows with a NULL status under the OPEN rule. A number shared by several rows appears once
     * per row.
     */
    default List<String> filterVatTaxNum(Integer type,List<String>  taxNums){

        if(VatStatusEnum.OPEN.getCode().equals(type)){
            LambdaQueryWrapper<CompanyInfo> qw = new LambdaQueryWrapper<CompanyInfo>()
                    .in(CompanyInfo::getTaxNum, taxNums)
                    .ne(CompanyInfo::getVatStatus, type);
            List<CompanyInfo> companyInfos = selectList(qw);
            taxNums = companyInfos.stream().map(CompanyInfo::getTaxNum).collect(Collectors.toList());
        }
        if(VatStatusEnum.CLOSED.getCode().equals(type)){
            LambdaQueryWrapper<CompanyInfo> qw =new LambdaQueryWrapper<CompanyInfo>()
                    .in(CompanyInfo::getTaxNum, taxNums)
                    .eq(CompanyInfo::getVatStatus, VatStatusEnum.OPEN.getCode());
            List<CompanyInfo> companyInfos = selectList(qw);
            taxNums = companyInfos.stream().map(CompanyInfo::getTaxNum).collect(Collectors.toList());
        }
      return taxNums;
    }
    /**
     * Matches the exact name across all statuses. Returns the first row's record id, or null when
     * none match.
     */
    default Long queryCompanyIdByName(String companyName){
        LambdaQueryWrapper<CompanyInfo> qw = new LambdaQueryWrapper<CompanyInfo>().eq(CompanyInfo::getName,companyName);
        List<CompanyInfo> companyInfos = selectList(qw);
        if(CollectionUtils.isEmpty(companyInfos)){
                return null;
        }
        return companyInfos.get(0).getCompanyRecordId();
    }

    List<CompanyInfoModel> queryCompanyInfoByTenant(@Param("tenantId") Long tenantId, @Param("companyName") String companyName, @Param("step") Integer step);
}
