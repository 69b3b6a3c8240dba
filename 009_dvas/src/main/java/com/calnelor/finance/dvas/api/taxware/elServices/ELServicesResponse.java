/*
 * Holds a list of ELServicesResponseData entries and gives the holder value equality. equals,
 * hashCode and toString all read the list through its getter, so two responses match when their
 * lists are equal or both lists are null.
 */
package com.calnelor.finance.dvas.api.taxware.elServices;

import java.util.List;

public class ELServicesResponse {

    private List<ELServicesResponseData> elServices;

    public List<ELServicesResponseData> getElServices() {
        return elServices;
    }

    public void setElServices(List<ELServicesResponseData> elServices) {
        this.elServices = elServices;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ELServicesResponse)) return false;
        final ELServicesResponse other = (ELServicesResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$elServices = this.getElServices();
        final Object other$elServices = other.getElServices();
        // List equality needs the same elements in the same order, so a reordered list makes the
        // responses unequal. A null list equals only another null list.
        if (this$elServices == null ? other$elServices != null : !this$elServices.equals(other$elServices)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ELServicesResponse;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $elServices = this.getElServices();
        result = result * PRIME + ($elServices == null ? 43 : $elServices.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ELServicesResponse(elServices=" + this.getElServices() + ")";
    }
}
