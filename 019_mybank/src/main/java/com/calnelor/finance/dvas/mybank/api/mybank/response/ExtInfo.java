/*
 * Holds extra qualification data: an overall score and a list of groups, each group itself a list
 * of QualificationDetail entries. Both fields stay null until set. The getter and setter pass the
 * list reference straight through, so later changes a caller makes to that list show up here and
 * in equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel("扩展信息")
public class ExtInfo implements Serializable {

    private static final long serialVersionUID = 2061252674474383537L;

    /**
     * 资质总分
     */
    @ApiModelProperty(value = "资质总分")
    private Integer qualificationAll; // 资质总分

    /**
     * 资质及评分明细
     */
    @ApiModelProperty(value = "资质及评分明细")
    private List<List<QualificationDetail>> qualificationDetail; // 资质及评分明细

    /**
     * Returns null until a score is set; no range is enforced on the value.
     */
    public Integer getQualificationAll() {
        return qualificationAll;
    }

    /**
     * Returns the stored nested list itself, so edits through it change this object's state
     * directly.
     */
    public List<List<QualificationDetail>> getQualificationDetail() {
        return qualificationDetail;
    }

    public void setQualificationAll(final Integer qualificationAll) {
        this.qualificationAll = qualificationAll;
    }

    /**
     * Stores the caller's reference, null allowed, with no copy or validation of inner lists.
     */
    public void setQualificationDetail(final List<List<QualificationDetail>> qualificationDetail) {
        this.qualificationDetail = qualificationDetail;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtInfo)) {
            return false;
        }
        final ExtInfo other = (ExtInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$qualificationAll = this.getQualificationAll();
        final Object other$qualificationAll = other.getQualificationAll();
        if (this$qualificationAll == null ? other$qualificationAll != null : !this$qualificationAll.equals(other$qualificationAll)) {
            return false;
        }
        final Object this$qualificationDetail = this.getQualificationDetail();
        final Object other$qualificationDetail = other.getQualificationDetail();
        // List.equals compares sizes and then elements pairwise in order on both levels, ending in
        // QualificationDetail.equals; the same groups in another order are unequal.
        if (this$qualificationDetail == null ? other$qualificationDetail != null : !this$qualificationDetail.equals(other$qualificationDetail)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ExtInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $qualificationAll = this.getQualificationAll();
        result = result * PRIME + ($qualificationAll == null ? 43 : $qualificationAll.hashCode());
        final Object $qualificationDetail = this.getQualificationDetail();
        // List.hashCode also depends on element order and content, so mutating the list after use
        // as a hash key changes this value.
        result = result * PRIME + ($qualificationDetail == null ? 43 : $qualificationDetail.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // List.toString prints nested brackets, e.g. [[a, b], [c]], with each entry rendered by
        // QualificationDetail.toString.
        return "ExtInfo(qualificationAll=" + this.getQualificationAll() + ", qualificationDetail=" + this.getQualificationDetail() + ")";
    }

}
