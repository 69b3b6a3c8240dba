/*
 * Wraps a list of record ids as the request body for a download operation. Its single field drives
 * equals, hashCode and toString, all delegating to the List itself.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

public class OperateDownlandParamDTO  implements Serializable {

    private static final long serialVersionUID = 1627515252316709423L;

    /**
     * The required flag only changes the Swagger documentation; nothing in this class rejects a
     * null or empty list, so the code receiving the request must check it.
     */
    @ApiModelProperty(value = "债权转让记录表Id", required = true,position = 1)
    private List<Long> recordIdList;

    public OperateDownlandParamDTO() {
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this DTO.
     */
    public List<Long> getRecordIdList() {
        return this.recordIdList;
    }

    public void setRecordIdList(final List<Long> recordIdList) {
        this.recordIdList = recordIdList;
    }

    /**
     * Delegates to List.equals, which compares elements in order, so [1, 2] and [2, 1] are
     * unequal, and a null list equals only another null list.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OperateDownlandParamDTO)) {
            return false;
        } else {
            OperateDownlandParamDTO other = (OperateDownlandParamDTO)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$recordIdList = this.getRecordIdList();
                Object other$recordIdList = other.getRecordIdList();
                if (this$recordIdList == null) {
                    if (other$recordIdList != null) {
                        return false;
                    }
                } else if (!this$recordIdList.equals(other$recordIdList)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OperateDownlandParamDTO;
    }

    /**
     * With a null list the hash is 1*59+43 = 102; otherwise it depends on List.hashCode, which
     * changes with element order.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $recordIdList = this.getRecordIdList();
        result = result * 59 + ($recordIdList == null ? 43 : $recordIdList.hashCode());
        return result;
    }

    public String toString() {
        return "OperateDownlandParamDTO(recordIdList=" + this.getRecordIdList() + ")";
    }
}
