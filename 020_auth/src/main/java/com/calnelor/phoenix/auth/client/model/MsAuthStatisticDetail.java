/*
 * Holds one set of selection statistics, used both for the tenant total and for each company row
 * in MsAuthStatisticInfo. Counts are Integers and money amounts are Strings, and every field
 * starts as null, so an unset value is written as null rather than zero. Most fields have a fluent
 * method returning this, a setter, or both, and both forms write the same field. Fields with no
 * getter are still serialised, because Jackson reads the annotated private field.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 勾选统计明细
 */
public class MsAuthStatisticDetail {
  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("declareTime")
  private String declareTime = null;

  /**
   * A Boolean wrapper, so the flag has three states: true, false and unset null. It has no getter,
   * so only serialisation reads it.
   */
  @JsonProperty("declareFlag")
  private Boolean declareFlag = null;

  /**
   * An integer code whose values are not defined in this class.
   */
  @JsonProperty("itemType")
  private Integer itemType = null;

  @JsonProperty("invoiceNum")
  private Integer invoiceNum = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("exceptionInvoiceNum")
  private Integer exceptionInvoiceNum = null;

  /**
   * invoiceRate and taxAmountRate are whole numbers with no getter. Nothing here computes them
   * from the counts or amounts, so the caller must supply them.
   */
  @JsonProperty("invoiceRate")
  private Integer invoiceRate = null;

  @JsonProperty("taxAmountRate")
  private Integer taxAmountRate = null;

  /**
   * declaredCompanyNum has both accessors, while undeclaredCompanyNum has only a setter. The class
   * does not keep the two summed to any total.
   */
  @JsonProperty("declaredCompanyNum")
  private Integer declaredCompanyNum = null;

  @JsonProperty("undeclaredCompanyNum")
  private Integer undeclaredCompanyNum = null;

  /**
   * From here on, the fields pair a count with an amount for each of the prefixes s, se, j and ct.
   */
  @JsonProperty("sInvoiceNum")
  private Integer sInvoiceNum = null;

  @JsonProperty("sTaxAmount")
  private String sTaxAmount = null;

  @JsonProperty("seInvoiceNum")
  private Integer seInvoiceNum = null;

  @JsonProperty("seTaxAmount")
  private String seTaxAmount = null;

  @JsonProperty("jInvoiceNum")
  private Integer jInvoiceNum = null;

  @JsonProperty("jTaxAmount")
  private String jTaxAmount = null;

  @JsonProperty("ctInvoiceNum")
  private Integer ctInvoiceNum = null;

  @JsonProperty("ctTaxAmount")
  private String ctTaxAmount = null;

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getDeclareTime() {
    return declareTime;
  }

  public void setDeclareTime(String declareTime) {
    this.declareTime = declareTime;
  }

  public void setDeclareFlag(Boolean declareFlag) {
    this.declareFlag = declareFlag;
  }

  public Integer getItemType() {
    return itemType;
  }

  public void setItemType(Integer itemType) {
    this.itemType = itemType;
  }

  public MsAuthStatisticDetail invoiceNum(Integer invoiceNum) {
    this.invoiceNum = invoiceNum;
    return this;
  }

  public Integer getInvoiceNum() {
    return invoiceNum;
  }

  public void setInvoiceNum(Integer invoiceNum) {
    this.invoiceNum = invoiceNum;
  }

  public MsAuthStatisticDetail taxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public String getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public MsAuthStatisticDetail exceptionInvoiceNum(Integer exceptionInvoiceNum) {
    this.exceptionInvoiceNum = exceptionInvoiceNum;
    return this;
  }

  public Integer getExceptionInvoiceNum() {
    return exceptionInvoiceNum;
  }

  public void setExceptionInvoiceNum(Integer exceptionInvoiceNum) {
    this.exceptionInvoiceNum = exceptionInvoiceNum;
  }

  public MsAuthStatisticDetail invoiceRate(Integer invoiceRate) {
    this.invoiceRate = invoiceRate;
    return this;
  }

  public void setInvoiceRate(Integer invoiceRate) {
    this.invoiceRate = invoiceRate;
  }

  public MsAuthStatisticDetail taxAmountRate(Integer taxAmountRate) {
    this.taxAmountRate = taxAmountRate;
    return this;
  }

  public void setTaxAmountRate(Integer taxAmountRate) {
    this.taxAmountRate = taxAmountRate;
  }

  public Integer getDeclaredCompanyNum() {
    return declaredCompanyNum;
  }

  public void setDeclaredCompanyNum(Integer declaredCompanyNum) {
    this.declaredCompanyNum = declaredCompanyNum;
  }

  public void setUndeclaredCompanyNum(Integer undeclaredCompanyNum) {
    this.undeclaredCompanyNum = undeclaredCompanyNum;
  }

  public MsAuthStatisticDetail sInvoiceNum(Integer sInvoiceNum) {
    this.sInvoiceNum = sInvoiceNum;
    return this;
  }

  /**
   * Jackson's default naming turns getSInvoiceNum into sinvoiceNum, because a leading run of
   * capitals is lowercased. Without this annotation, the getter would form a second property
   * beside the field's sInvoiceNum, and the value would be written twice under two keys.
   */
  @JsonProperty("sInvoiceNum")
  public Integer getSInvoiceNum() {
    return sInvoiceNum;
  }

  /**
   * Annotated like the getter, so that the setter joins the same sInvoiceNum property instead of
   * forming a separate sinvoiceNum one.
   */
  @JsonProperty("sInvoiceNum")
  public void setSInvoiceNum(Integer sInvoiceNum) {
    this.sInvoiceNum = sInvoiceNum;
  }

  public MsAuthStatisticDetail sTaxAmount(String sTaxAmount) {
    this.sTaxAmount = sTaxAmount;
    return this;
  }

  /**
   * Annotated for the same reason as getSInvoiceNum: without it, getSTaxAmount would map to
   * staxAmount.
   */
  @JsonProperty("sTaxAmount")
  public String getSTaxAmount() {
    return sTaxAmount;
  }

  @JsonProperty("sTaxAmount")
  public void setSTaxAmount(String sTaxAmount) {
    this.sTaxAmount = sTaxAmount;
  }

  /**
   * No annotation is needed here: getSeInvoiceNum already maps to seInvoiceNum under default
   * naming, because only the single leading capital is lowercased.
   */
  public Integer getSeInvoiceNum() {
    return seInvoiceNum;
  }

  public void setSeInvoiceNum(Integer seInvoiceNum) {
    this.seInvoiceNum = seInvoiceNum;
  }

  public String getSeTaxAmount() {
    return seTaxAmount;
  }

  public void setSeTaxAmount(String seTaxAmount) {
    this.seTaxAmount = seTaxAmount;
  }

  public MsAuthStatisticDetail jInvoiceNum(Integer jInvoiceNum) {
    this.jInvoiceNum = jInvoiceNum;
    return this;
  }

  /**
   * Annotated for the same reason as getSInvoiceNum, since getJInvoiceNum would otherwise become
   * jinvoiceNum.
   */
  @JsonProperty("jInvoiceNum")
  public Integer getJInvoiceNum() {
    return jInvoiceNum;
  }

  @JsonProperty("jInvoiceNum")
  public void setJInvoiceNum(Integer jInvoiceNum) {
    this.jInvoiceNum = jInvoiceNum;
  }

  public MsAuthStatisticDetail jTaxAmount(String jTaxAmount) {
    this.jTaxAmount = jTaxAmount;
    return this;
  }

  /**
   * Likewise, this keeps getJTaxAmount from mapping to jtaxAmount.
   */
  @JsonProperty("jTaxAmount")
  public String getJTaxAmount() {
    return jTaxAmount;
  }

  @JsonProperty("jTaxAmount")
  public void setJTaxAmount(String jTaxAmount) {
    this.jTaxAmount = jTaxAmount;
  }

  /**
   * Like the se pair, the ct accessors map to their field names by default, so they carry no
   * annotation.
   */
  public Integer getCtInvoiceNum() {
    return ctInvoiceNum;
  }

  public void setCtInvoiceNum(Integer ctInvoiceNum) {
    this.ctInvoiceNum = ctInvoiceNum;
  }

  public String getCtTaxAmount() {
    return ctTaxAmount;
  }

  public void setCtTaxAmount(String ctTaxAmount) {
    this.ctTaxAmount = ctTaxAmount;
  }
}
