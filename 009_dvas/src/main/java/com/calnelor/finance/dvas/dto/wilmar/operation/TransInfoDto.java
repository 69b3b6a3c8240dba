/*
 * Holds the review status of one payment request, keyed by a creditor-right id, an asset number, a
 * payment request number and a settlement number. Most status codes sit beside a description
 * string that is set separately, so the two can disagree. The expiry status is 0 or 1, and the
 * approval result is 10, 11 or 15. A return reason is stored alongside.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * TransInfoDto.
 *
 */
@Data
public class TransInfoDto implements Serializable {

  /**
   * A fixed version id lets serialized copies cross JVMs and survive added fields. Editing it
   * breaks the reading of data stored under the old id.
   */
  private static final long serialVersionUID = 7137867253673610575L;

  /**
   * 债权ID.
   */
  @ApiModelProperty("债权id")
  private Long mortgageRecordId;

  /**
   * 资产编号.
   */
  @ApiModelProperty("资产编号")
  private String assertNo;

  /**
   * 付款申请单号.
   */
  @ApiModelProperty("付款申请单号")
  private String transNo;

  /**
   * 过期状态 (0：未过期 1：已过期).
   */
  @ApiModelProperty("过期状态 0未过期 1已过期")
  private Integer expireStatus;

  /**
   * 结算单编号.
   */
  @ApiModelProperty("结算单编号")
  private String settlementNo;

  /**
   * 影像文件状态.
   */
  @ApiModelProperty("影像文件状态")
  private Integer ImageUrlStatus;

  /**
   * 影像文件状态描述.
   */
  @ApiModelProperty("影像文件状态描述")
  private String ImageUrlStatusDesc;

  /**
   * 审批结果(10.运营审核通过 11.运营审核退回 15.待运营审核).
   */
  @ApiModelProperty("审批结果: 10.运营审核通过 11.运营审核退回 15.待运营审核")
  private Integer statusExt;

  /**
   * 单据状态描述.
   */
  @ApiModelProperty("单据状态描述")
  private String statusDesc;

  /**
   * 审核结果标志.
   */
  @ApiModelProperty("审核结果标志")
  private Boolean statusFlag;

  /**
   * 退回原因.
   */
  @ApiModelProperty("退回原因")
  private String reason;

  /**
   * 中登文件上传状态.
   */
  @ApiModelProperty("中登文件上传状态")
  private Integer zdFileStatus;

  /**
   * 中登文件上传状态描述.
   */
  @ApiModelProperty("中登文件上传状态描述")
  private String zdFileStatusDesc;

}
