/*
 * Holds one key-person entry, with a KeyNo, a name and a job title as strings, and Swagger
 * annotations for API docs. equals, hashCode and toString all use the three getters in the order
 * keyNo, name, job, so equal entries hash alike.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIEmployee;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 主要人员
 */
@ApiModel(value = "company_employee_info", description = "主要人员")
public class ECIEmployeeResponseData {
    /**
     * keyNo is compared and hashed first; it is held as a plain string and no format is checked
     * here.
     */
    @ApiModelProperty("KeyNo")
    private String keyNo;
    @ApiModelProperty("姓名")
    private String name;
    @ApiModelProperty("职务")
    private String job;

    public String getKeyNo() {
        return this.keyNo;
    }

    public String getName() {
        return this.name;
    }

    public String getJob() {
        return this.job;
    }

    public void setKeyNo(final String keyNo) {
        this.keyNo = keyNo;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setJob(final String job) {
        this.job = job;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ECIEmployeeResponseData)) return false;
        final ECIEmployeeResponseData other = (ECIEmployeeResponseData) o;
        // The reverse canEqual call keeps equals symmetric if a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$keyNo = this.getKeyNo();
        final Object other$keyNo = other.getKeyNo();
        // A null field equals only another null; strings compare by content and case-sensitively.
        if (this$keyNo == null ? other$keyNo != null : !this$keyNo.equals(other$keyNo)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$job = this.getJob();
        final Object other$job = other.getJob();
        if (this$job == null ? other$job != null : !this$job.equals(other$job)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ECIEmployeeResponseData;
    }

    @Override
    public int hashCode() {
        // Each field adds as result*59 plus its hash, with 43 for null; with all three null, 1
        // becomes 102, then 6061, then 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $keyNo = this.getKeyNo();
        result = result * PRIME + ($keyNo == null ? 43 : $keyNo.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $job = this.getJob();
        result = result * PRIME + ($job == null ? 43 : $job.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "ECIEmployeeResponseData(keyNo=" + this.getKeyNo() + ", name=" + this.getName() + ", job=" + this.getJob() + ")";
    }
}
