/*
 * A MyBatis-Plus active-record entity mapping one row of table tax_declaration_row1: a
 * database-generated key, company and declaration identifiers, a set of amount columns held as
 * text, tax-period bounds and audit fields. Because it extends Model, an instance can insert,
 * update or delete itself, and pkVal supplies the key those calls use.
 */
package com.calnelor.finance.dvas.entity.utter.report;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 增值税纳税申报表附列资料（一）
 * </p>
 *
 */
@TableName("tax_declaration_row1")
public class TaxDeclarationRow1 extends Model<TaxDeclarationRow1> {

    /**
     * Model is Serializable, so this fixed value keeps serialized instances readable across
     * recompiles as long as the field layout stays compatible.
     */
    private static final long serialVersionUID=1L;

    /**
     * With IdType.AUTO the database assigns record_id on insert and MyBatis-Plus writes the
     * generated value back into this field, so it stays null until the row has been saved.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long companyRecordId;
    private String sbuuid;
    private String uuid;

    private String ewbhxh;

    private String hmc;

    /**
     * The explicit name keeps the mixed-case column as written; without it the default conversion
     * would look for kjskzzszyfp_xse instead. Renaming the field therefore does not move the
     * column, and the annotation must change with it.
     */
    @TableField("kjskzzszyfpXse")
    private String kjskzzszyfpXse;

    @TableField("kjskzzszyfpXxynse")
    private String kjskzzszyfpXxynse;

    @TableField("kjqtfpXse")
    private String kjqtfpXse;

    @TableField("kjqtfpXxynse")
    private String kjqtfpXxynse;

    @TableField("wkjfpXse")
    private String wkjfpXse;

    @TableField("wkjfpXxynse")
    private String wkjfpXxynse;

    /**
     * Being all lowercase, this name maps to the same column under default conversion, so it needs
     * no annotation, unlike its neighbour below.
     */
    private String nsjctzdxse;

    @TableField("nsjctzXxynse")
    private String nsjctzXxynse;

    /**
     * Amounts here are strings, so this class does no arithmetic or format checks; callers must
     * parse them and handle null or empty text.
     */
    private String xse;

    @TableField("hjXxynse")
    private String hjXxynse;

    private String jshj;

    private String ysfwkcxmbqsjkcje;

    @TableField("kchHsmsxse")
    private String kchHsmsxse;

    @TableField("kchXxynse")
    private String kchXxynse;

    private String nsrsbh;

    /**
     * The period start and end (skssqz below) are free text, so comparing or sorting them only
     * works if writers keep one consistent format.
     */
    private String skssqq;

    private String skssqz;

    /**
     * The audit fields carry no fill annotation, so nothing in this class stamps them; whoever
     * saves the row must set them.
     */
    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;


    /**
     * Accessors only store and return values, with no validation or copying, so any value,
     * including null, reaches the database as given.
     */
    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
    public Long getCompanyRecordId() {
        return companyRecordId;
    }

    public void setCompanyRecordId(Long companyRecordId) {
        this.companyRecordId = companyRecordId;
    }

    public String getSbuuid() {
        return sbuuid;
    }

    public void setSbuuid(String sbuuid) {
        this.sbuuid = sbuuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEwbhxh() {
        return ewbhxh;
    }

    public void setEwbhxh(String ewbhxh) {
        this.ewbhxh = ewbhxh;
    }

    public String getHmc() {
        return hmc;
    }

    public void setHmc(String hmc) {
        this.hmc = hmc;
    }

    public String getKjskzzszyfpXse() {
        return kjskzzszyfpXse;
    }

    public void setKjskzzszyfpXse(String kjskzzszyfpXse) {
        this.kjskzzszyfpXse = kjskzzszyfpXse;
    }

    public String getKjskzzszyfpXxynse() {
        return kjskzzszyfpXxynse;
    }

    public void setKjskzzszyfpXxynse(String kjskzzszyfpXxynse) {
        this.kjskzzszyfpXxynse = kjskzzszyfpXxynse;
    }

    public String getKjqtfpXse() {
        return kjqtfpXse;
    }

    public void setKjqtfpXse(String kjqtfpXse) {
        this.kjqtfpXse = kjqtfpXse;
    }

    public String getKjqtfpXxynse() {
        return kjqtfpXxynse;
    }

    public void setKjqtfpXxynse(String kjqtfpXxynse) {
        this.kjqtfpXxynse = kjqtfpXxynse;
    }

    public String getWkjfpXse() {
        return wkjfpXse;
    }

    public void setWkjfpXse(String wkjfpXse) {
        this.wkjfpXse = wkjfpXse;
    }

    public String getWkjfpXxynse() {
        return wkjfpXxynse;
    }

    public void setWkjfpXxynse(String wkjfpXxynse) {
        this.wkjfpXxynse = wkjfpXxynse;
    }

    public String getNsjctzdxse() {
        return nsjctzdxse;
    }

    public void setNsjctzdxse(String nsjctzdxse) {
        this.nsjctzdxse = nsjctzdxse;
    }

    public String getNsjctzXxynse() {
        return nsjctzXxynse;
    }

    public void setNsjctzXxynse(String nsjctzXxynse) {
        this.nsjctzXxynse = nsjctzXxynse;
    }

    public String getXse() {
        return xse;
    }

    public void setXse(String xse) {
        this.xse = xse;
    }

    public String getHjXxynse() {
        return hjXxynse;
    }

    public void setHjXxynse(String hjXxynse) {
        this.hjXxynse = hjXxynse;
    }

    public String getJshj() {
        return jshj;
    }

    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getYsfwkcxmbqsjkcje() {
        return ysfwkcxmbqsjkcje;
    }

    public void setYsfwkcxmbqsjkcje(String ysfwkcxmbqsjkcje) {
        this.ysfwkcxmbqsjkcje = ysfwkcxmbqsjkcje;
    }

    public String getKchHsmsxse() {
        return kchHsmsxse;
    }

    public void setKchHsmsxse(String kchHsmsxse) {
        this.kchHsmsxse = kchHsmsxse;
    }

    public String getKchXxynse() {
        return kchXxynse;
    }

    public void setKchXxynse(String kchXxynse) {
        this.kchXxynse = kchXxynse;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getSkssqq() {
        return skssqq;
    }

    public void setSkssqq(String skssqq) {
        this.skssqq = skssqq;
    }

    public String getSkssqz() {
        return skssqz;
    }

    public void setSkssqz(String skssqz) {
        this.skssqz = skssqz;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Model calls this for instance operations such as updateById and deleteById; before an insert
     * it returns null, so those calls have no row to target.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null fields appear as the text null, and amounts
        // print exactly as stored, for example an xse of 100.00 shows as xse=100.00.
        return "TaxDeclarationRow1{" +
        "recordId=" + recordId +
        ", companyRecordId=" + companyRecordId +
        ", sbuuid=" + sbuuid +
        ", uuid=" + uuid +
        ", ewbhxh=" + ewbhxh +
        ", hmc=" + hmc +
        ", kjskzzszyfpXse=" + kjskzzszyfpXse +
        ", kjskzzszyfpXxynse=" + kjskzzszyfpXxynse +
        ", kjqtfpXse=" + kjqtfpXse +
        ", kjqtfpXxynse=" + kjqtfpXxynse +
        ", wkjfpXse=" + wkjfpXse +
        ", wkjfpXxynse=" + wkjfpXxynse +
        ", nsjctzdxse=" + nsjctzdxse +
        ", nsjctzXxynse=" + nsjctzXxynse +
        ", xse=" + xse +
        ", hjXxynse=" + hjXxynse +
        ", jshj=" + jshj +
        ", ysfwkcxmbqsjkcje=" + ysfwkcxmbqsjkcje +
        ", kchHsmsxse=" + kchHsmsxse +
        ", kchXxynse=" + kchXxynse +
        ", nsrsbh=" + nsrsbh +
        ", skssqq=" + skssqq +
        ", skssqz=" + skssqz +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        ", updateTime=" + updateTime +
        ", updateBy=" + updateBy +
        "}";
    }
}
