package com.calnelor.finance.dvas.model;

import com.calnelor.finance.dvas.api.notice.SearchBean;

import lombok.Data;

/**
 * @Description 数据主动推送 类
 */
@Data
public class DataRuleModel {

  /**
   * 推送模式   主动推送：0 主动结果推送
   */
  private Integer dataSubMode;

  /**
   * 数据拉取url
   */
  private String pullApiUrl;

  /**
   * 发票类别：专票：invoiceCategoryA., 普票：invoiceCategoryB
   */
  private String invoiceCategory;

  /**
   *  发票来源: 采集入账:invoiceOriginXmf,采集待验:invoiceOriginXcj,发起开票:invoiceOriginKp.
   */
  private String invoiceOrigin;


  /**
   * 首次推送时长点 小时,默认为定时时长
   */
  private Integer firstPushTimePeriod;

  /**
   * 推送点  如: 8:00 12:30
   */
  private String[] pushTime;

  /**
   * 推送时长 单位:分   20
   */
  private Integer pushTimePeriod;

  /**
   * 数据推送字段 invoiceHead(报文头部字段) invoiceDetail(发票基础字段)
   */
  private String[] pushFields;

  /**
   * 子模式描述  profileField(资料维护字段) filterInvoiceField(数据过滤字段)
   */
  private String dataSubRule;

  /**
   * 发票类型
   */
  private String[] invoiceType;

  /**
   * 数据推送字段（明细字段）  invoiceDetail
   */
  private String[] pushDetailFields;

  /**
   * 结算单推送的查询条件
   */
  private SearchBean settlementParam;

  /**
   * 结算单明细推送的查询条件
   */
  private SearchBean settlementDetailParam;

  /**
   * 日切时间
   */
  private Integer dayCutTime;

  /**
   * 推送字段 filterInvoiceField
   */
  private String[] filterCondition;

  /**
   * 推送报文格式
   */
  private String dataFormat;

}
