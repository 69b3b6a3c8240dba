/*
 * Response reporting how many records are in the closed and the enabled state, each count paired
 * with the list of record ids in that state; it implements Serializable so it can be written
 * through Java serialization.
 */
package com.calnelor.finance.dvas.api.productWhiteList;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ProductWhiteStatusAmountResp implements Serializable {

    /**
     * A fixed version id keeps earlier serialized instances readable after the class is
     * recompiled, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1809285072041413437L;

    /**
     * No code here keeps closeAmount equal to the size of closeRecordIds, or enableAmount to
     * enableRecordIds; whoever fills the object must set both.
     */
    @ApiModelProperty(value = "关闭状态数量")
    private Integer closeAmount;

    @ApiModelProperty(value = "关闭状态id集合")
    private List<Long> closeRecordIds;

    @ApiModelProperty(value = "启用状态数量")
    private Integer enableAmount;

    @ApiModelProperty(value = "启用状态id集合")
    private List<Long> enableRecordIds;

    public Integer getCloseAmount() {
        return closeAmount;
    }

    public List<Long> getCloseRecordIds() {
        return closeRecordIds;
    }

    public Integer getEnableAmount() {
        return enableAmount;
    }

    public List<Long> getEnableRecordIds() {
        return enableRecordIds;
    }

    public void setCloseAmount(final Integer closeAmount) {
        this.closeAmount = closeAmount;
    }

    public void setCloseRecordIds(final List<Long> closeRecordIds) {
        this.closeRecordIds = closeRecordIds;
    }

    public void setEnableAmount(final Integer enableAmount) {
        this.enableAmount = enableAmount;
    }

    public void setEnableRecordIds(final List<Long> enableRecordIds) {
        this.enableRecordIds = enableRecordIds;
    }
}
