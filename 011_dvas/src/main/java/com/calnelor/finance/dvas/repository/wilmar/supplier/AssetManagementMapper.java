package com.calnelor.finance.dvas.repository.wilmar.supplier;

import com.calnelor.finance.dvas.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AssetManagementRequest;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AssetManagementResponse;
import com.calnelor.finance.dvas.entity.Mortgage;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 供应商端-资产管理（通过资产管理查询成功的）
 */
public interface AssetManagementMapper {

  /**
   * 资产管理中（通过资产管理查询成功的）列表分页查询
   *
   * @param tenantRecordId    tenantRecordId
   * @param assetManagement   assetManagement
   * @param statusIdMapList   易融状态
   * @param expireStatus      到期状态
   * @return list
   */
  List<AssetManagementResponse> queryAssetManagementListPage(
      @Param("tenantRecordId") Long tenantRecordId, @Param("assetManagement") AssetManagementRequest assetManagement,
      @Param("statusIdMapList") List<Map<String, Object>> statusIdMapList,
      @Param("expireStatus") Integer expireStatus);

  /**
   * 资产管理中实际还款日.
   *
   * @param mortgageRecordIds 主键列表
   * @return list
   */
  List<Map<String, Object>> queryAssetManagementReality(@Param("mortgageRecordIds") List<Long> mortgageRecordIds);

  /**
   * 列表分页查询查询所有的记录数
   *
   * @param tenantRecordId    tenantRecordId
   * @param assetManagement   assetManagement
   * @param statusIdMapList   易融状态
   * @param expireStatus      到期状态
   * @return int
   */
  Integer queryAssetManagementCount(
      @Param("tenantRecordId") Long tenantRecordId, @Param("assetManagement") AssetManagementRequest assetManagement,
      @Param("statusIdMapList") List<Map<String, Object>> statusIdMapList,
      @Param("expireStatus") Integer expireStatus);

  /**
   * 查询所有币种已还金额，未还金额，未到期融资本金，未到期融资存续利息的总和
   *
   * @param tenantRecordId    tenantRecordId
   * @param assetManagement   assetManagement
   * @return list
   */
  List<Map<String, Object>> queryAssetManagementAmount(
      @Param("tenantRecordId") Long tenantRecordId, @Param("assetManagement") AssetManagementRequest assetManagement);

  /**
   * 查询每一笔的融资均可操作已签署合同.
   *
   * @return {@link List}
   */
  List<Mortgage> queryMorgageContractSigned();

  /**
   * 通过trans_no，查询信息.
   *
   * @param transNo transNo
   * @return list
   */
  List<LoanApplyInvoiceDto> queryLoanApplyInvoiceListByTransNo(@Param("transNo") String transNo);

  /**
   * 按当前日期查询已到期的融资关联记录主键.
   *
   * @param nowDate 当前日期
   * @return list
   */
  List<Long> queryMortgageTransRelationExpire(@Param("nowDate") String nowDate);
}
