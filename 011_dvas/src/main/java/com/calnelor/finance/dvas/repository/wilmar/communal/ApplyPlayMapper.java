package com.calnelor.finance.dvas.repository.wilmar.communal;

import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.ApplyPlayAmount;
import com.calnelor.finance.dvas.dto.wilmar.communal.ApplyPlayExport;
import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageDetailInfoResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageDetailResponse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 申请与回款依赖的查询.
 *
 */
public interface ApplyPlayMapper {
  /**
   * 导出申请与回款数据.
   *
   * @param mortgageRecordIds 主键列表
   * @return 数据
   * */
  List<ApplyPlayExport> exportApplyPlayData(
      @Param("mortgageRecordIds") List<Long> mortgageRecordIds);

  /**
   * 每一笔申请的回款等字段.
   *
   * @param mortgageRecordIds 主键列表
   * @return 数据
   * */
  List<ApplyPlayAmount> queryApplyPlayAmount(
      @Param("mortgageRecordIds") List<Long> mortgageRecordIds);

  /**
   * 查询申请明细列表.
   *
   * @param mortgageRecordId 申请记录主键
   * @return 数据
   * */
  List<MortgageDetailResponse> queryMortgageDetailList(
      @Param("mortgageRecordId") Long mortgageRecordId);

  /**
   * 查询申请明细信息.
   *
   * @param mortgageRecordId 申请记录主键
   * @return 数据
   * */
  MortgageDetailInfoResponse queryMortgageDetailInfo(
      @Param("mortgageRecordId") Long mortgageRecordId);

  /**
   * 查询申请的协议签署状态.
   *
   * @param mortgageRecordId 申请记录主键
   * @param agreementCode 协议编码
   * @return 数据
   * */
  List<Integer> queryMortgageSignStatus(
      @Param("mortgageRecordId") Long mortgageRecordId,
      @Param("agreementCode") String agreementCode);

  /**
   * 查询应付账款主数据.
   *
   * @param mortgageRecordIdList 申请记录主键列表
   * @return list 应付账款数据
   * */
  List<AccountsPayableResponse> queryAccountsMasterData(
      @Param("mortgageRecordIdList") List<Long> mortgageRecordIdList);

}
