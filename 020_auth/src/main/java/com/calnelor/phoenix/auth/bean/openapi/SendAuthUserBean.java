/*
 * Carries a user's id and name, an optional group id and a list of organization ids as a mutable
 * value. The no-argument and two-argument constructors keep the empty list from the field
 * initializer, while the four-argument one replaces it with the caller's list. equals, hashCode
 * and toString use the four properties in the same order through the getters.
 */
package com.calnelor.phoenix.auth.bean.openapi;

import java.util.ArrayList;
import java.util.List;

public class SendAuthUserBean {
    /**
     * The initializer runs before any constructor body, so only the four-argument constructor or
     * setOrgIdList can make this null.
     */
    private List<Long> orgIdList = new ArrayList<>();
    private Long sysUserId;
    private String sysUserName;
    private Long groupId;

    public SendAuthUserBean() {
    }

    /**
     * Leaves groupId null and orgIdList as the empty list.
     */
    public SendAuthUserBean(Long sysUserId, String sysUserName) {
        this.sysUserId = sysUserId;
        this.sysUserName = sysUserName;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show in this bean; null is
     * accepted.
     */
    public SendAuthUserBean(Long sysUserId, String sysUserName, Long groupId, List<Long> orgIdList) {
        this.sysUserId = sysUserId;
        this.groupId = groupId;
        this.sysUserName = sysUserName;
        this.orgIdList = orgIdList;
    }

    public List<Long> getOrgIdList() {
        return this.orgIdList;
    }

    public Long getSysUserId() {
        return this.sysUserId;
    }

    public String getSysUserName() {
        return this.sysUserName;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public void setOrgIdList(final List<Long> orgIdList) {
        this.orgIdList = orgIdList;
    }

    public void setSysUserId(final Long sysUserId) {
        this.sysUserId = sysUserId;
    }

    public void setSysUserName(final String sysUserName) {
        this.sysUserName = sysUserName;
    }

    public void setGroupId(final Long groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns true only when all four properties match, each being both null or equal by the
     * value's own equals. orgIdList matches by List.equals, so order and duplicates count: [1, 2]
     * differs from [2, 1] and from [1, 2, 2].
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SendAuthUserBean)) {
            return false;
        } else {
            SendAuthUserBean other = (SendAuthUserBean)o;
            // The other object's canEqual decides, so a subclass that overrides it can refuse
            // equality and keep the result symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                orgIdListMatches: {
                    Object this$orgIdList = this.getOrgIdList();
                    Object other$orgIdList = other.getOrgIdList();
                    if (this$orgIdList == null) {
                        if (other$orgIdList == null) {
                            break orgIdListMatches;
                        }
                    } else if (this$orgIdList.equals(other$orgIdList)) {
                        break orgIdListMatches;
                    }

                    return false;
                }

                Object this$sysUserId = this.getSysUserId();
                Object other$sysUserId = other.getSysUserId();
                if (this$sysUserId == null) {
                    if (other$sysUserId != null) {
                        return false;
                    }
                } else if (!this$sysUserId.equals(other$sysUserId)) {
                    return false;
                }

                sysUserNameMatches: {
                    Object this$sysUserName = this.getSysUserName();
                    Object other$sysUserName = other.getSysUserName();
                    if (this$sysUserName == null) {
                        if (other$sysUserName == null) {
                            break sysUserNameMatches;
                        }
                    } else if (this$sysUserName.equals(other$sysUserName)) {
                        break sysUserNameMatches;
                    }

                    return false;
                }

                Object this$groupId = this.getGroupId();
                Object other$groupId = other.getGroupId();
                if (this$groupId == null) {
                    if (other$groupId != null) {
                        return false;
                    }
                } else if (!this$groupId.equals(other$groupId)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Accepts any SendAuthUserBean, subclasses included; a subclass can override it to refuse
     * equality with this type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SendAuthUserBean;
    }

    /**
     * Each step multiplies by 59 and adds the property's hash, or 43 for null. A bean from the
     * no-argument constructor gives 1*59+1 = 60 for the empty list, then 3583, 211440 and finally
     * 12475003.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $orgIdList = this.getOrgIdList();
        result = result * 59 + ($orgIdList == null ? 43 : $orgIdList.hashCode());
        Object $sysUserId = this.getSysUserId();
        result = result * 59 + ($sysUserId == null ? 43 : $sysUserId.hashCode());
        Object $sysUserName = this.getSysUserName();
        result = result * 59 + ($sysUserName == null ? 43 : $sysUserName.hashCode());
        Object $groupId = this.getGroupId();
        result = result * 59 + ($groupId == null ? 43 : $groupId.hashCode());
        return result;
    }

    /**
     * Nulls print as "null", and orgIdList prints in list form, such as [1, 2].
     */
    @Override
    public String toString() {
        return "SendAuthUserBean(orgIdList=" + this.getOrgIdList() + ", sysUserId=" + this.getSysUserId() + ", sysUserName=" + this.getSysUserName() + ", groupId=" + this.getGroupId() + ")";
    }
}
