/*
 * Carries an expected payment date window, a start and an end LocalDate, together with a list of
 * holiday strings, as a serializable response object whose fields are described for Swagger.
 * Values enter and leave only through the setters and getters. The equals, hashCode and toString
 * methods all read the three fields through those getters, so they agree with one another on what
 * the object contains.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

/**
 * description  预计回款日期
 */
public class PlanPayDateRespDto implements Serializable {

    @ApiModelProperty("开始日期")
    private LocalDate planPayDateStart;

    @ApiModelProperty("结束日期")
    private LocalDate planPayDateEnd;

    /**
     * The list is held by reference: setHolidayList stores the caller's list and getHolidayList
     * returns that same object. Changes made to the list through either side show up in this
     * object and in its hash code.
     */
    @ApiModelProperty("节假日列表")
    private List<String> holidayList;

    public LocalDate getPlanPayDateStart() {
        return planPayDateStart;
    }

    public LocalDate getPlanPayDateEnd() {
        return planPayDateEnd;
    }

    public List<String> getHolidayList() {
        return holidayList;
    }

    public void setPlanPayDateStart(final LocalDate planPayDateStart) {
        this.planPayDateStart = planPayDateStart;
    }

    public void setPlanPayDateEnd(final LocalDate planPayDateEnd) {
        this.planPayDateEnd = planPayDateEnd;
    }

    public void setHolidayList(final List<String> holidayList) {
        this.holidayList = holidayList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlanPayDateRespDto)) return false;
        final PlanPayDateRespDto other = (PlanPayDateRespDto) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with this class, so a.equals(b) and b.equals(a) give the same answer across
        // that boundary.
        if (!other.canEqual((Object) this)) return false;
        final Object this$planPayDateStart = this.getPlanPayDateStart();
        final Object other$planPayDateStart = other.getPlanPayDateStart();
        if (this$planPayDateStart == null ? other$planPayDateStart != null : !this$planPayDateStart.equals(other$planPayDateStart))
            return false;
        final Object this$planPayDateEnd = this.getPlanPayDateEnd();
        final Object other$planPayDateEnd = other.getPlanPayDateEnd();
        if (this$planPayDateEnd == null ? other$planPayDateEnd != null : !this$planPayDateEnd.equals(other$planPayDateEnd))
            return false;
        final Object this$holidayList = this.getHolidayList();
        final Object other$holidayList = other.getHolidayList();
        if (this$holidayList == null ? other$holidayList != null : !this$holidayList.equals(other$holidayList))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof PlanPayDateRespDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $planPayDateStart = this.getPlanPayDateStart();
        // Each field is folded in as result times 59 plus its hash, or plus 43 when the field is
        // null. With all three fields null the running value goes 1, then 102, then 6061, then
        // 357642.
        result = result * PRIME + ($planPayDateStart == null ? 43 : $planPayDateStart.hashCode());
        final Object $planPayDateEnd = this.getPlanPayDateEnd();
        result = result * PRIME + ($planPayDateEnd == null ? 43 : $planPayDateEnd.hashCode());
        final Object $holidayList = this.getHolidayList();
        result = result * PRIME + ($holidayList == null ? 43 : $holidayList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PlanPayDateRespDto(planPayDateStart=" + this.getPlanPayDateStart() + ", planPayDateEnd=" + this.getPlanPayDateEnd() + ", holidayList=" + this.getHolidayList() + ")";
    }
}
