/*
 * Holds one set of declaration data as seven typed lists of row, deduction, free and report-info
 * models plus one single info model. The class runs no logic beyond storing and returning these
 * references. Equality, hashing and text output are all derived from the eight fields through
 * their getters, in declaration order. Fields are package-private, so code in the same package can
 * read or replace them without going through the setters.
 */
package com.calnelor.finance.dvas.model.report;

import java.util.List;

public class ZzsSbData {
    /**
     * Every field starts as null until a setter or same-package code assigns it. A getter returns
     * the stored reference itself, so changing a returned list changes this object's equality and
     * hash code.
     */
    List<TaxDeclarationRow4Model> outerSbZzsYbnsrFb4SedjqkList;
    List<TaxDeclarationFreeModel> outerSbZzsFbZzsjmssbmxbMsxmList;
    List<TaxDeclarationDeductionModel> outerSbZzsFbZzsjmssbmxbJsxmList;
    List<TaxDeclarationRow1Model> outerSbZzsYbnsrFb1BqxsqkmxList;
    List<TaxDeclarationRow2Model> outerSbZzsYbnsrFb2BqjxsemxList;
    List<TaxDeclarationRow3Model> outerSbZzsYbnsrFb3YsfwkcxmList;
    List<TaxDeclarationReportInfoModel> outerSbZzsYbnsrList;
    /**
     * Unlike the other seven fields this is a single model rather than a list, and it takes part
     * in equals and hashCode the same way.
     */
    TaxDeclarationInfoModel outerSbZzsYbnsrjbxx;

    public List<TaxDeclarationRow4Model> getOuterSbZzsYbnsrFb4SedjqkList() {
        return outerSbZzsYbnsrFb4SedjqkList;
    }

    public List<TaxDeclarationFreeModel> getOuterSbZzsFbZzsjmssbmxbMsxmList() {
        return outerSbZzsFbZzsjmssbmxbMsxmList;
    }

    public List<TaxDeclarationDeductionModel> getOuterSbZzsFbZzsjmssbmxbJsxmList() {
        return outerSbZzsFbZzsjmssbmxbJsxmList;
    }

    public List<TaxDeclarationRow1Model> getOuterSbZzsYbnsrFb1BqxsqkmxList() {
        return outerSbZzsYbnsrFb1BqxsqkmxList;
    }

    public List<TaxDeclarationRow2Model> getOuterSbZzsYbnsrFb2BqjxsemxList() {
        return outerSbZzsYbnsrFb2BqjxsemxList;
    }

    public List<TaxDeclarationRow3Model> getOuterSbZzsYbnsrFb3YsfwkcxmList() {
        return outerSbZzsYbnsrFb3YsfwkcxmList;
    }

    public List<TaxDeclarationReportInfoModel> getOuterSbZzsYbnsrList() {
        return outerSbZzsYbnsrList;
    }

    public TaxDeclarationInfoModel getOuterSbZzsYbnsrjbxx() {
        return outerSbZzsYbnsrjbxx;
    }

    /**
     * Each setter stores the reference it is given with no check, so null is accepted and the
     * caller's list stays shared with this object.
     */
    public void setOuterSbZzsYbnsrFb4SedjqkList(List<TaxDeclarationRow4Model> outerSbZzsYbnsrFb4SedjqkList) {
        this.outerSbZzsYbnsrFb4SedjqkList = outerSbZzsYbnsrFb4SedjqkList;
    }

    public void setOuterSbZzsFbZzsjmssbmxbMsxmList(List<TaxDeclarationFreeModel> outerSbZzsFbZzsjmssbmxbMsxmList) {
        this.outerSbZzsFbZzsjmssbmxbMsxmList = outerSbZzsFbZzsjmssbmxbMsxmList;
    }

    public void setOuterSbZzsFbZzsjmssbmxbJsxmList(List<TaxDeclarationDeductionModel> outerSbZzsFbZzsjmssbmxbJsxmList) {
        this.outerSbZzsFbZzsjmssbmxbJsxmList = outerSbZzsFbZzsjmssbmxbJsxmList;
    }

    public void setOuterSbZzsYbnsrFb1BqxsqkmxList(List<TaxDeclarationRow1Model> outerSbZzsYbnsrFb1BqxsqkmxList) {
        this.outerSbZzsYbnsrFb1BqxsqkmxList = outerSbZzsYbnsrFb1BqxsqkmxList;
    }

    public void setOuterSbZzsYbnsrFb2BqjxsemxList(List<TaxDeclarationRow2Model> outerSbZzsYbnsrFb2BqjxsemxList) {
        this.outerSbZzsYbnsrFb2BqjxsemxList = outerSbZzsYbnsrFb2BqjxsemxList;
    }

    public void setOuterSbZzsYbnsrFb3YsfwkcxmList(List<TaxDeclarationRow3Model> outerSbZzsYbnsrFb3YsfwkcxmList) {
        this.outerSbZzsYbnsrFb3YsfwkcxmList = outerSbZzsYbnsrFb3YsfwkcxmList;
    }

    public void setOuterSbZzsYbnsrList(List<TaxDeclarationReportInfoModel> outerSbZzsYbnsrList) {
        this.outerSbZzsYbnsrList = outerSbZzsYbnsrList;
    }

    public void setOuterSbZzsYbnsrjbxx(TaxDeclarationInfoModel outerSbZzsYbnsrjbxx) {
        this.outerSbZzsYbnsrjbxx = outerSbZzsYbnsrjbxx;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity short-cut: the same instance is always equal to itself without comparing any
        // field.
        if (o == this) return true;
        // An instanceof test is false for null, so equals(null) returns false here rather than
        // throwing.
        if (!(o instanceof ZzsSbData)) return false;
        final ZzsSbData other = (ZzsSbData) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual to reject plain instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$outerSbZzsYbnsrFb4SedjqkList = this.getOuterSbZzsYbnsrFb4SedjqkList();
        final Object other$outerSbZzsYbnsrFb4SedjqkList = other.getOuterSbZzsYbnsrFb4SedjqkList();
        // Null matches only null: if this list is null and the other is an empty list, the method
        // returns false. Otherwise List.equals compares elements pairwise in order, so the same
        // rows in a different order are unequal.
        if (this$outerSbZzsYbnsrFb4SedjqkList == null ? other$outerSbZzsYbnsrFb4SedjqkList != null : !this$outerSbZzsYbnsrFb4SedjqkList.equals(other$outerSbZzsYbnsrFb4SedjqkList))
            return false;
        final Object this$outerSbZzsFbZzsjmssbmxbMsxmList = this.getOuterSbZzsFbZzsjmssbmxbMsxmList();
        final Object other$outerSbZzsFbZzsjmssbmxbMsxmList = other.getOuterSbZzsFbZzsjmssbmxbMsxmList();
        // The method returns at the first differing field; later fields are not read.
        if (this$outerSbZzsFbZzsjmssbmxbMsxmList == null ? other$outerSbZzsFbZzsjmssbmxbMsxmList != null : !this$outerSbZzsFbZzsjmssbmxbMsxmList.equals(other$outerSbZzsFbZzsjmssbmxbMsxmList))
            return false;
        final Object this$outerSbZzsFbZzsjmssbmxbJsxmList = this.getOuterSbZzsFbZzsjmssbmxbJsxmList();
        final Object other$outerSbZzsFbZzsjmssbmxbJsxmList = other.getOuterSbZzsFbZzsjmssbmxbJsxmList();
        if (this$outerSbZzsFbZzsjmssbmxbJsxmList == null ? other$outerSbZzsFbZzsjmssbmxbJsxmList != null : !this$outerSbZzsFbZzsjmssbmxbJsxmList.equals(other$outerSbZzsFbZzsjmssbmxbJsxmList))
            return false;
        final Object this$outerSbZzsYbnsrFb1BqxsqkmxList = this.getOuterSbZzsYbnsrFb1BqxsqkmxList();
        final Object other$outerSbZzsYbnsrFb1BqxsqkmxList = other.getOuterSbZzsYbnsrFb1BqxsqkmxList();
        if (this$outerSbZzsYbnsrFb1BqxsqkmxList == null ? other$outerSbZzsYbnsrFb1BqxsqkmxList != null : !this$outerSbZzsYbnsrFb1BqxsqkmxList.equals(other$outerSbZzsYbnsrFb1BqxsqkmxList))
            return false;
        final Object this$outerSbZzsYbnsrFb2BqjxsemxList = this.getOuterSbZzsYbnsrFb2BqjxsemxList();
        final Object other$outerSbZzsYbnsrFb2BqjxsemxList = other.getOuterSbZzsYbnsrFb2BqjxsemxList();
        if (this$outerSbZzsYbnsrFb2BqjxsemxList == null ? other$outerSbZzsYbnsrFb2BqjxsemxList != null : !this$outerSbZzsYbnsrFb2BqjxsemxList.equals(other$outerSbZzsYbnsrFb2BqjxsemxList))
            return false;
        final Object this$outerSbZzsYbnsrFb3YsfwkcxmList = this.getOuterSbZzsYbnsrFb3YsfwkcxmList();
        final Object other$outerSbZzsYbnsrFb3YsfwkcxmList = other.getOuterSbZzsYbnsrFb3YsfwkcxmList();
        if (this$outerSbZzsYbnsrFb3YsfwkcxmList == null ? other$outerSbZzsYbnsrFb3YsfwkcxmList != null : !this$outerSbZzsYbnsrFb3YsfwkcxmList.equals(other$outerSbZzsYbnsrFb3YsfwkcxmList))
            return false;
        final Object this$outerSbZzsYbnsrList = this.getOuterSbZzsYbnsrList();
        final Object other$outerSbZzsYbnsrList = other.getOuterSbZzsYbnsrList();
        if (this$outerSbZzsYbnsrList == null ? other$outerSbZzsYbnsrList != null : !this$outerSbZzsYbnsrList.equals(other$outerSbZzsYbnsrList))
            return false;
        // The single info model is compared with its own equals, so its notion of equality decides
        // this field.
        final Object this$outerSbZzsYbnsrjbxx = this.getOuterSbZzsYbnsrjbxx();
        final Object other$outerSbZzsYbnsrjbxx = other.getOuterSbZzsYbnsrjbxx();
        if (this$outerSbZzsYbnsrjbxx == null ? other$outerSbZzsYbnsrjbxx != null : !this$outerSbZzsYbnsrjbxx.equals(other$outerSbZzsYbnsrjbxx))
            return false;
        return true;
    }

    /**
     * Subclasses that add state can override this to return false for plain instances of this
     * class, which stops mixed comparisons in equals.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ZzsSbData;
    }

    @Override
    public int hashCode() {
        // Folds every field into the hash in the same order as equals, so objects that are equal
        // always get the same hash. Each step multiplies by 59 and adds the field's hash, or 43
        // when the field is null.
        final int PRIME = 59;
        int result = 1;
        final Object $outerSbZzsYbnsrFb4SedjqkList = this.getOuterSbZzsYbnsrFb4SedjqkList();
        // Worked start with all fields null: 1 * 59 + 43 = 102 after the first field, then 102 *
        // 59 + 43 = 6061 after the second, and so on. Int overflow in later steps simply wraps.
        result = result * PRIME + ($outerSbZzsYbnsrFb4SedjqkList == null ? 43 : $outerSbZzsYbnsrFb4SedjqkList.hashCode());
        final Object $outerSbZzsFbZzsjmssbmxbMsxmList = this.getOuterSbZzsFbZzsjmssbmxbMsxmList();
        result = result * PRIME + ($outerSbZzsFbZzsjmssbmxbMsxmList == null ? 43 : $outerSbZzsFbZzsjmssbmxbMsxmList.hashCode());
        final Object $outerSbZzsFbZzsjmssbmxbJsxmList = this.getOuterSbZzsFbZzsjmssbmxbJsxmList();
        result = result * PRIME + ($outerSbZzsFbZzsjmssbmxbJsxmList == null ? 43 : $outerSbZzsFbZzsjmssbmxbJsxmList.hashCode());
        final Object $outerSbZzsYbnsrFb1BqxsqkmxList = this.getOuterSbZzsYbnsrFb1BqxsqkmxList();
        result = result * PRIME + ($outerSbZzsYbnsrFb1BqxsqkmxList == null ? 43 : $outerSbZzsYbnsrFb1BqxsqkmxList.hashCode());
        final Object $outerSbZzsYbnsrFb2BqjxsemxList = this.getOuterSbZzsYbnsrFb2BqjxsemxList();
        result = result * PRIME + ($outerSbZzsYbnsrFb2BqjxsemxList == null ? 43 : $outerSbZzsYbnsrFb2BqjxsemxList.hashCode());
        final Object $outerSbZzsYbnsrFb3YsfwkcxmList = this.getOuterSbZzsYbnsrFb3YsfwkcxmList();
        result = result * PRIME + ($outerSbZzsYbnsrFb3YsfwkcxmList == null ? 43 : $outerSbZzsYbnsrFb3YsfwkcxmList.hashCode());
        final Object $outerSbZzsYbnsrList = this.getOuterSbZzsYbnsrList();
        result = result * PRIME + ($outerSbZzsYbnsrList == null ? 43 : $outerSbZzsYbnsrList.hashCode());
        // Because lists hash by content, adding a row to a stored list after this object has been
        // put into a hash set or map changes its hash and can leave it unfindable there.
        final Object $outerSbZzsYbnsrjbxx = this.getOuterSbZzsYbnsrjbxx();
        result = result * PRIME + ($outerSbZzsYbnsrjbxx == null ? 43 : $outerSbZzsYbnsrjbxx.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and each list prints through its own toString, so
        // the output grows with the number of rows held.
        return "ZzsSbData(outerSbZzsYbnsrFb4SedjqkList=" + this.getOuterSbZzsYbnsrFb4SedjqkList() + ", outerSbZzsFbZzsjmssbmxbMsxmList=" + this.getOuterSbZzsFbZzsjmssbmxbMsxmList() + ", outerSbZzsFbZzsjmssbmxbJsxmList=" + this.getOuterSbZzsFbZzsjmssbmxbJsxmList() + ", outerSbZzsYbnsrFb1BqxsqkmxList=" + this.getOuterSbZzsYbnsrFb1BqxsqkmxList() + ", outerSbZzsYbnsrFb2BqjxsemxList=" + this.getOuterSbZzsYbnsrFb2BqjxsemxList() + ", outerSbZzsYbnsrFb3YsfwkcxmList=" + this.getOuterSbZzsYbnsrFb3YsfwkcxmList() + ", outerSbZzsYbnsrList=" + this.getOuterSbZzsYbnsrList() + ", outerSbZzsYbnsrjbxx=" + this.getOuterSbZzsYbnsrjbxx() + ")";
    }
}
