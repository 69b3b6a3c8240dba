/*
 * Holds one change record: the changed item, the before and after values both as plain strings and
 * as ECIChangeInfo lists, and the change date, with Swagger annotations describing each field for
 * API docs. Getters and setters read and write the fields directly. equals, hashCode and toString
 * are all built from the same six getters in the same order, so two records are equal exactly when
 * every field matches, and equal records hash alike.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIChange;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * 公司变更记录表
 */
@ApiModel(value = "company_change_info", description = "公司变更记录表")
public class ECIChangeResponseData {
    @ApiModelProperty("变更事项")
    private String projectName;
    /**
     * The plain string lists and the ECIChangeInfo lists are separate fields, and nothing here
     * keeps them in step, so either pair may be set without the other.
     */
    @ApiModelProperty("变更前列表")
    private List<String> beforeList;
    @ApiModelProperty("变更后列表")
    private List<String> afterList;
    @ApiModelProperty("变更前内容列表")
    private List<ECIChangeInfo> beforeInfoList;
    @ApiModelProperty("变更后内容列表")
    private List<ECIChangeInfo> afterInfoList;
    @ApiModelProperty("变更日期")
    private Date changeDate;

    public String getProjectName() {
        return this.projectName;
    }

    public List<String> getBeforeList() {
        return this.beforeList;
    }

    public List<String> getAfterList() {
        return this.afterList;
    }

    public List<ECIChangeInfo> getBeforeInfoList() {
        return this.beforeInfoList;
    }

    public List<ECIChangeInfo> getAfterInfoList() {
        return this.afterInfoList;
    }

    public Date getChangeDate() {
        return this.changeDate;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    /**
     * Setters keep the caller's list reference as given, so changing that list later also changes
     * this record's equals and hashCode results.
     */
    public void setBeforeList(final List<String> beforeList) {
        this.beforeList = beforeList;
    }

    public void setAfterList(final List<String> afterList) {
        this.afterList = afterList;
    }

    public void setBeforeInfoList(final List<ECIChangeInfo> beforeInfoList) {
        this.beforeInfoList = beforeInfoList;
    }

    public void setAfterInfoList(final List<ECIChangeInfo> afterInfoList) {
        this.afterInfoList = afterInfoList;
    }

    public void setChangeDate(final Date changeDate) {
        this.changeDate = changeDate;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ECIChangeResponseData)) return false;
        final ECIChangeResponseData other = (ECIChangeResponseData) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse plain ECIChangeResponseData instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        // Each field check treats two nulls as equal and null against non-null as unequal; the
        // lists use List.equals, so element order matters.
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$beforeList = this.getBeforeList();
        final Object other$beforeList = other.getBeforeList();
        if (this$beforeList == null ? other$beforeList != null : !this$beforeList.equals(other$beforeList))
            return false;
        final Object this$afterList = this.getAfterList();
        final Object other$afterList = other.getAfterList();
        if (this$afterList == null ? other$afterList != null : !this$afterList.equals(other$afterList)) return false;
        final Object this$beforeInfoList = this.getBeforeInfoList();
        final Object other$beforeInfoList = other.getBeforeInfoList();
        if (this$beforeInfoList == null ? other$beforeInfoList != null : !this$beforeInfoList.equals(other$beforeInfoList))
            return false;
        final Object this$afterInfoList = this.getAfterInfoList();
        final Object other$afterInfoList = other.getAfterInfoList();
        if (this$afterInfoList == null ? other$afterInfoList != null : !this$afterInfoList.equals(other$afterInfoList))
            return false;
        final Object this$changeDate = this.getChangeDate();
        final Object other$changeDate = other.getChangeDate();
        // Date.equals compares millisecond values, so two distinct Date objects for the same
        // instant match.
        if (this$changeDate == null ? other$changeDate != null : !this$changeDate.equals(other$changeDate)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ECIChangeResponseData;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 used for a null field, and int
        // overflow wraps. With all six fields null: 1, 102, 6061, 357642, 21100921, 1244954382,
        // then 1244954382*59+43 wraps to 437864549.
        final int PRIME = 59;
        int result = 1;
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $beforeList = this.getBeforeList();
        result = result * PRIME + ($beforeList == null ? 43 : $beforeList.hashCode());
        final Object $afterList = this.getAfterList();
        result = result * PRIME + ($afterList == null ? 43 : $afterList.hashCode());
        final Object $beforeInfoList = this.getBeforeInfoList();
        result = result * PRIME + ($beforeInfoList == null ? 43 : $beforeInfoList.hashCode());
        final Object $afterInfoList = this.getAfterInfoList();
        result = result * PRIME + ($afterInfoList == null ? 43 : $afterInfoList.hashCode());
        final Object $changeDate = this.getChangeDate();
        result = result * PRIME + ($changeDate == null ? 43 : $changeDate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and lists and dates print through their own
        // toString.
        return "ECIChangeResponseData(projectName=" + this.getProjectName() + ", beforeList=" + this.getBeforeList() + ", afterList=" + this.getAfterList() + ", beforeInfoList=" + this.getBeforeInfoList() + ", afterInfoList=" + this.getAfterInfoList() + ", changeDate=" + this.getChangeDate() + ")";
    }
}
