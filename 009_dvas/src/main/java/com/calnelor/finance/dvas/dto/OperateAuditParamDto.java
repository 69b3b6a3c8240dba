/*
 * A mutable, serializable holder for the filter and paging parameters of a claim audit listing
 * query. The filters are asset and settlement numbers, funder, core enterprise, tenant and
 * supplier ids, a claim amount range, a due payment date range and an audit status. A tab selector
 * picks the list, and current and size give the page. The Swagger @ApiParam annotations only
 * describe each parameter for API documentation. Nothing here validates or cross-checks the
 * fields. equals, hashCode and toString each cover all seventeen fields, always read through the
 * getters in the same order.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Plain bean with a no-arg constructor, so a framework can fill it through the setters. Fields
 * declared below the methods are still ordinary instance fields, because Java allows field
 * declarations anywhere in the class body.
 */
public class OperateAuditParamDto implements Serializable {

  /**
   * Fixed stream identifier. Changing it makes instances serialized earlier fail to deserialize
   * with InvalidClassException, even if no field changed.
   */
  private static final long serialVersionUID = 6637285367007565384L;
  /**
   * Asset number filter. The annotation only documents the parameter and does not make it required
   * or check its format.
   */
  @ApiParam(name = "assertNo", value = "资产编号")
  private String assertNo;
  @ApiParam(name = "settlementNo", value = "结算单号")
  private String settlementNo;
  /**
   * Funder id filter, held as a boxed Long so that null can mean the filter was not given.
   */
  @ApiParam(name = "fundRecordId", value = "资方id")
  private Long fundRecordId;

  /**
   * Core enterprise id. The next field holds that enterprise's tenant id, and nothing here checks
   * that the two belong together.
   */
  @ApiParam(name = "centerConsumerRecordId", value = "核心企业id")
  private Long centerConsumerRecordId;

  @ApiParam(name = "tenantRecordId", value = "核心企业租户id")
  private Long tenantRecordId;

  /**
   * Single supplier id, kept apart from the companyRecordIds list declared at the end of the
   * class. Both can be set at once, and this class does not decide which one wins.
   */
  @ApiParam(name = "companyRecordId", value = "供应商id")
  private Long companyRecordId;
  /**
   * Lower bound of the claim amount range; maxMortgageAmount is the upper bound. Either may be
   * null, and min is not checked to be less than or equal to max.
   */
  @ApiParam(name = "minMortgageAmount", value = "最低债权金额")
  private BigDecimal minMortgageAmount;

  public String getAssertNo() {
    return this.assertNo;
  }

  public String getSettlementNo() {
    return this.settlementNo;
  }

  public Long getFundRecordId() {
    return this.fundRecordId;
  }

  public Long getCenterConsumerRecordId() {
    return this.centerConsumerRecordId;
  }

  public Long getTenantRecordId() {
    return this.tenantRecordId;
  }

  public Long getCompanyRecordId() {
    return this.companyRecordId;
  }

  public BigDecimal getMinMortgageAmount() {
    return this.minMortgageAmount;
  }

  /**
   * Returns a field declared after the methods.
   */
  public BigDecimal getMaxMortgageAmount() {
    return this.maxMortgageAmount;
  }

  /**
   * Dates stay plain strings in the documented yyyy-MM-dd form. They are neither parsed nor
   * checked for format here.
   */
  public String getStartPaymentDate() {
    return this.startPaymentDate;
  }

  public String getEndPaymentDate() {
    return this.endPaymentDate;
  }

  public Integer getStatus() {
    return this.status;
  }

  /**
   * Holds 0 unless a setter overwrites it, because of the field initializer.
   */
  public Integer getTab() {
    return this.tab;
  }

  /**
   * Page number, 1 from the initializer. setCurrent(null) replaces that default with null, so
   * readers must not assume it is non-null.
   */
  public Integer getCurrent() {
    return this.current;
  }

  /**
   * Page size, 10 from the initializer, with the same null caveat as current.
   */
  public Integer getSize() {
    return this.size;
  }

  /**
   * Returns the stored list itself, so changes made by the caller are visible in this DTO and in
   * its equals and hashCode.
   */
  public List<Long> getProductIds() {
    return this.productIds;
  }

  public List<Long> getCompanyRecordIds() {
    return this.companyRecordIds;
  }

  /**
   * Map of string keys to string lists, returned by reference like the id lists.
   */
  public Map<String, List<String>> getMap() {
    return this.map;
  }

  public void setAssertNo(final String assertNo) {
    this.assertNo = assertNo;
  }

  public void setSettlementNo(final String settlementNo) {
    this.settlementNo = settlementNo;
  }

  public void setFundRecordId(final Long fundRecordId) {
    this.fundRecordId = fundRecordId;
  }

  public void setCenterConsumerRecordId(final Long centerConsumerRecordId) {
    this.centerConsumerRecordId = centerConsumerRecordId;
  }

  public void setTenantRecordId(final Long tenantRecordId) {
    this.tenantRecordId = tenantRecordId;
  }

  public void setCompanyRecordId(final Long companyRecordId) {
    this.companyRecordId = companyRecordId;
  }

  public void setMinMortgageAmount(final BigDecimal minMortgageAmount) {
    this.minMortgageAmount = minMortgageAmount;
  }

  public void setMaxMortgageAmount(final BigDecimal maxMortgageAmount) {
    this.maxMortgageAmount = maxMortgageAmount;
  }

  public void setStartPaymentDate(final String startPaymentDate) {
    this.startPaymentDate = startPaymentDate;
  }

  public void setEndPaymentDate(final String endPaymentDate) {
    this.endPaymentDate = endPaymentDate;
  }

  public void setStatus(final Integer status) {
    this.status = status;
  }

  public void setTab(final Integer tab) {
    this.tab = tab;
  }

  public void setCurrent(final Integer current) {
    this.current = current;
  }

  public void setSize(final Integer size) {
    this.size = size;
  }

  /**
   * Stores the caller's list reference as is, with no copy. Later changes to that list change this
   * object's hash code, which breaks lookups if the DTO sits in a HashSet or is a HashMap key.
   */
  public void setProductIds(final List<Long> productIds) {
    this.productIds = productIds;
  }

  public void setCompanyRecordIds(final List<Long> companyRecordIds) {
    this.companyRecordIds = companyRecordIds;
  }

  public void setMap(final Map<String, List<String>> map) {
    this.map = map;
  }

  /**
   * Equal only when every field matches. Each pair is compared null-safely: two nulls match, a
   * null against a value does not, and otherwise the field's own equals decides.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof OperateAuditParamDto)) return false;
    final OperateAuditParamDto other = (OperateAuditParamDto) o;
    // Asking the other object lets a subclass that overrides canEqual refuse equality with this
    // base type, which keeps equals symmetric.
    if (!other.canEqual((Object) this)) return false;
    final Object this$assertNo = this.getAssertNo();
    final Object other$assertNo = other.getAssertNo();
    if (this$assertNo == null ? other$assertNo != null : !this$assertNo.equals(other$assertNo))
      return false;
    final Object this$settlementNo = this.getSettlementNo();
    final Object other$settlementNo = other.getSettlementNo();
    if (this$settlementNo == null ? other$settlementNo != null : !this$settlementNo.equals(other$settlementNo))
      return false;
    final Object this$fundRecordId = this.getFundRecordId();
    final Object other$fundRecordId = other.getFundRecordId();
    if (this$fundRecordId == null ? other$fundRecordId != null : !this$fundRecordId.equals(other$fundRecordId))
      return false;
    final Object this$centerConsumerRecordId = this.getCenterConsumerRecordId();
    final Object other$centerConsumerRecordId = other.getCenterConsumerRecordId();
    if (this$centerConsumerRecordId == null ? other$centerConsumerRecordId != null : !this$centerConsumerRecordId.equals(other$centerConsumerRecordId))
      return false;
    final Object this$tenantRecordId = this.getTenantRecordId();
    final Object other$tenantRecordId = other.getTenantRecordId();
    if (this$tenantRecordId == null ? other$tenantRecordId != null : !this$tenantRecordId.equals(other$tenantRecordId))
      return false;
    final Object this$companyRecordId = this.getCompanyRecordId();
    final Object other$companyRecordId = other.getCompanyRecordId();
    if (this$companyRecordId == null ? other$companyRecordId != null : !this$companyRecordId.equals(other$companyRecordId))
      return false;
    final Object this$minMortgageAmount = this.getMinMortgageAmount();
    final Object other$minMortgageAmount = other.getMinMortgageAmount();
    // BigDecimal.equals counts scale, so 10.0 and 10.00 are unequal here even though compareTo
    // returns 0.
    if (this$minMortgageAmount == null ? other$minMortgageAmount != null : !this$minMortgageAmount.equals(other$minMortgageAmount))
      return false;
    final Object this$maxMortgageAmount = this.getMaxMortgageAmount();
    final Object other$maxMortgageAmount = other.getMaxMortgageAmount();
    if (this$maxMortgageAmount == null ? other$maxMortgageAmount != null : !this$maxMortgageAmount.equals(other$maxMortgageAmount))
      return false;
    final Object this$startPaymentDate = this.getStartPaymentDate();
    final Object other$startPaymentDate = other.getStartPaymentDate();
    if (this$startPaymentDate == null ? other$startPaymentDate != null : !this$startPaymentDate.equals(other$startPaymentDate))
      return false;
    final Object this$endPaymentDate = this.getEndPaymentDate();
    final Object other$endPaymentDate = other.getEndPaymentDate();
    if (this$endPaymentDate == null ? other$endPaymentDate != null : !this$endPaymentDate.equals(other$endPaymentDate))
      return false;
    final Object this$status = this.getStatus();
    final Object other$status = other.getStatus();
    if (this$status == null ? other$status != null : !this$status.equals(other$status))
      return false;
    final Object this$tab = this.getTab();
    final Object other$tab = other.getTab();
    // Defaults count too: a fresh instance with tab 0 differs from one whose tab was set to null.
    if (this$tab == null ? other$tab != null : !this$tab.equals(other$tab)) return false;
    final Object this$current = this.getCurrent();
    final Object other$current = other.getCurrent();
    if (this$current == null ? other$current != null : !this$current.equals(other$current))
      return false;
    final Object this$size = this.getSize();
    final Object other$size = other.getSize();
    if (this$size == null ? other$size != null : !this$size.equals(other$size)) return false;
    final Object this$productIds = this.getProductIds();
    final Object other$productIds = other.getProductIds();
    // List equality depends on order, so productIds [1, 2] and [2, 1] make the DTOs unequal.
    if (this$productIds == null ? other$productIds != null : !this$productIds.equals(other$productIds))
      return false;
    final Object this$companyRecordIds = this.getCompanyRecordIds();
    final Object other$companyRecordIds = other.getCompanyRecordIds();
    if (this$companyRecordIds == null ? other$companyRecordIds != null : !this$companyRecordIds.equals(other$companyRecordIds))
      return false;
    final Object this$map = this.getMap();
    final Object other$map = other.getMap();
    // Map equality ignores insertion order but compares each value list in order.
    if (this$map == null ? other$map != null : !this$map.equals(other$map)) return false;
    return true;
  }

  /**
   * Subclasses that add fields should override this to test for their own type, so a base instance
   * never equals a subclass instance.
   */
  protected boolean canEqual(final Object other) {
    return other instanceof OperateAuditParamDto;
  }

  @Override
  public int hashCode() {
    // Folds fields in the same order as equals with result = result * 59 + fieldHash, using 43 for
    // null. For example, null assertNo and settlementNo give 1 * 59 + 43 = 102, then 102 * 59 + 43
    // = 6061. int overflow simply wraps around, which is harmless for hashing.
    final int PRIME = 59;
    int result = 1;
    final Object $assertNo = this.getAssertNo();
    result = result * PRIME + ($assertNo == null ? 43 : $assertNo.hashCode());
    final Object $settlementNo = this.getSettlementNo();
    result = result * PRIME + ($settlementNo == null ? 43 : $settlementNo.hashCode());
    final Object $fundRecordId = this.getFundRecordId();
    result = result * PRIME + ($fundRecordId == null ? 43 : $fundRecordId.hashCode());
    final Object $centerConsumerRecordId = this.getCenterConsumerRecordId();
    result = result * PRIME + ($centerConsumerRecordId == null ? 43 : $centerConsumerRecordId.hashCode());
    final Object $tenantRecordId = this.getTenantRecordId();
    result = result * PRIME + ($tenantRecordId == null ? 43 : $tenantRecordId.hashCode());
    final Object $companyRecordId = this.getCompanyRecordId();
    result = result * PRIME + ($companyRecordId == null ? 43 : $companyRecordId.hashCode());
    final Object $minMortgageAmount = this.getMinMortgageAmount();
    // BigDecimal.hashCode also depends on scale, which keeps it consistent with equals: 10.0 and
    // 10.00 hash differently.
    result = result * PRIME + ($minMortgageAmount == null ? 43 : $minMortgageAmount.hashCode());
    final Object $maxMortgageAmount = this.getMaxMortgageAmount();
    result = result * PRIME + ($maxMortgageAmount == null ? 43 : $maxMortgageAmount.hashCode());
    final Object $startPaymentDate = this.getStartPaymentDate();
    result = result * PRIME + ($startPaymentDate == null ? 43 : $startPaymentDate.hashCode());
    final Object $endPaymentDate = this.getEndPaymentDate();
    result = result * PRIME + ($endPaymentDate == null ? 43 : $endPaymentDate.hashCode());
    final Object $status = this.getStatus();
    result = result * PRIME + ($status == null ? 43 : $status.hashCode());
    final Object $tab = this.getTab();
    result = result * PRIME + ($tab == null ? 43 : $tab.hashCode());
    final Object $current = this.getCurrent();
    result = result * PRIME + ($current == null ? 43 : $current.hashCode());
    final Object $size = this.getSize();
    result = result * PRIME + ($size == null ? 43 : $size.hashCode());
    final Object $productIds = this.getProductIds();
    // List hash codes depend on element order, matching the order-sensitive equals above.
    result = result * PRIME + ($productIds == null ? 43 : $productIds.hashCode());
    final Object $companyRecordIds = this.getCompanyRecordIds();
    result = result * PRIME + ($companyRecordIds == null ? 43 : $companyRecordIds.hashCode());
    final Object $map = this.getMap();
    result = result * PRIME + ($map == null ? 43 : $map.hashCode());
    return result;
  }

  /**
   * Prints every field by string concatenation, so null fields appear as the text "null". Lists
   * and the map print through their own toString.
   */
  public String toString() {
    return "OperateAuditParamDto(assertNo=" + this.getAssertNo() + ", settlementNo=" + this.getSettlementNo() + ", fundRecordId=" + this.getFundRecordId() + ", centerConsumerRecordId=" + this.getCenterConsumerRecordId() + ", tenantRecordId=" + this.getTenantRecordId() + ", companyRecordId=" + this.getCompanyRecordId() + ", minMortgageAmount=" + this.getMinMortgageAmount() + ", maxMortgageAmount=" + this.getMaxMortgageAmount() + ", startPaymentDate=" + this.getStartPaymentDate() + ", endPaymentDate=" + this.getEndPaymentDate() + ", status=" + this.getStatus() + ", tab=" + this.getTab() + ", current=" + this.getCurrent() + ", size=" + this.getSize() + ", productIds=" + this.getProductIds() + ", companyRecordIds=" + this.getCompanyRecordIds() + ", map=" + this.getMap() + ")";
  }

  /**
   * Upper bound of the claim amount range. It is compared in equals with scale counted, like
   * minMortgageAmount.
   */
  @ApiParam(name = "maxMortgageAmount", value = "最高债权金额")
  private BigDecimal maxMortgageAmount;

  /**
   * Start of the due payment date range, as a yyyy-MM-dd string.
   */
  @ApiParam(name = "startPaymentDate", value = "到期付款日起始时间 yyyy-MM-dd")
  private String startPaymentDate;

  /**
   * End of the due payment date range. Nothing checks that it falls on or after the start.
   */
  @ApiParam(name = "endPaymentDate", value = "到期付款日截止时间 yyyy-MM-dd")
  private String endPaymentDate;

  /**
   * Claim audit status code. Its values are not listed in this class, unlike those of tab.
   */
  @ApiParam(name = "status", value = "债权审核状态")
  private Integer status;

  /**
   * List selector: 0 all, 1 waiting for my review, 2 approved, 3 returned. The initializer and
   * defaultValue both give 0, and values outside 0 to 3 are not rejected here.
   */
  @ApiParam(name = "tab", value = "tab栏: 0.全部 1.待我审核 2.审核通过 3.审核退回", defaultValue = "0")
  private Integer tab = 0;

  /**
   * Current page, with 1 as both the initializer and the documented default.
   */
  @ApiParam(name = "current", value = "当前页", defaultValue = "1")
  private Integer current = 1;

  /**
   * Page size, 10 by default. Neither it nor current is checked to be positive.
   */
  @ApiParam(name = "size", value = "页大小", defaultValue = "10")
  private Integer size = 10;

  // 产品ID
  private List<Long> productIds;

  // 供货商
  private List<Long> companyRecordIds;

  private Map<String, List<String>> map;
}
