/*
 * Message-handling contract: a raw JSON settlement message, typed supplier settlement info with or
 * without a funder, a push after a user binds a company given by tenant, company, tax number and
 * funder code, and alarm handling for a tax number and VAT result.
 */
package com.calnelor.finance.dvas.service.api;

import cn.hutool.json.JSONObject;

import com.calnelor.finance.dvas.api.pubsub.TuHuSupplierSettleInfo;
import com.calnelor.finance.dvas.enums.AlarmTypeEnum;
import com.calnelor.finance.dvas.model.FunderInfoModel;

public interface IDvasPubSubService {

  /**
   * Takes the untyped hutool JSONObject, unlike the methods below that take
   * TuHuSupplierSettleInfo.
   */
  boolean supplierSettle(JSONObject message);

  /**
   * 供应商账期结算申请消息
   */
  boolean genSupplierSettle(final TuHuSupplierSettleInfo settleInfo, FunderInfoModel funderInfo);

  /**
   * 途虎供应商入驻通知
   */
  boolean tuhuSupplierSettle(TuHuSupplierSettleInfo settleInfo);

  /**
   * 用户绑定公司后推送消息
   */
  boolean uCenterBindCompanyToTuHu(long tenantId,long companyId,String taxNo,String funderCode);
  
  /**
   * 处理预警
   */
  boolean handleAlarm(String taxNum, String vatResult, AlarmTypeEnum alarmTypeEnum);
}
