/*
 * Holds one record of extra business attributes for a settlement bill, identified by its own id
 * and linked to the bill by salesbillId and salesbillNo. It is a plain class with no persistence
 * annotations. Every String setter trims its input and keeps null as null, so stored text never
 * has leading or trailing whitespace. equals and hashCode both read the same fifteen fields
 * through their getters, in the same order, so two objects that compare equal always produce the
 * same hash, and toString prints that hash followed by every field.
 */
package com.calnelor.finance.dvas.entity;

public class SettlementExtBusiness {
    /**
     * Own identifier of this record, separate from salesbillId; equals compares it like any other
     * field, so two objects with the same bill data but different ids are not equal.
     */
    private Long id;

    /**
     * 结算单ID
     */
    private Long salesbillId;

    /**
     * 结算单批次号
     */
    private String salesbillNo;

    /**
     * 业务来源标识
     */
    private String extSourceNo;

    /**
     * 业务来源名称
     */
    private String extSourceName;

    /**
     * First of ten numbered string slots; all ten are trimmed on set and take part in equals,
     * hashCode and toString in numbered order.
     */
    private String extBusiness1;

    private String extBusiness2;

    private String extBusiness3;

    private String extBusiness4;

    private String extBusiness5;

    private String extBusiness6;

    private String extBusiness7;

    private String extBusiness8;

    private String extBusiness9;

    private String extBusiness10;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSalesbillId() {
        return salesbillId;
    }

    /**
     * Long values are stored as given; only the String fields are normalized.
     */
    public void setSalesbillId(Long salesbillId) {
        this.salesbillId = salesbillId;
    }

    public String getSalesbillNo() {
        return salesbillNo;
    }

    /**
     * Trims before storing: for example "  SB01 " is saved as "SB01", and a string of only spaces
     * becomes the empty string, not null. Because equals compares the stored values, inputs that
     * differ only in outer whitespace give equal objects.
     */
    public void setSalesbillNo(String salesbillNo) {
        this.salesbillNo = salesbillNo == null ? null : salesbillNo.trim();
    }

    public String getExtSourceNo() {
        return extSourceNo;
    }

    public void setExtSourceNo(String extSourceNo) {
        this.extSourceNo = extSourceNo == null ? null : extSourceNo.trim();
    }

    public String getExtSourceName() {
        return extSourceName;
    }

    public void setExtSourceName(String extSourceName) {
        this.extSourceName = extSourceName == null ? null : extSourceName.trim();
    }

    public String getExtBusiness1() {
        return extBusiness1;
    }

    /**
     * Like every String setter here, this stores null unchanged instead of converting it, so
     * equals still treats a missing value as distinct from an empty one.
     */
    public void setExtBusiness1(String extBusiness1) {
        this.extBusiness1 = extBusiness1 == null ? null : extBusiness1.trim();
    }

    public String getExtBusiness2() {
        return extBusiness2;
    }

    public void setExtBusiness2(String extBusiness2) {
        this.extBusiness2 = extBusiness2 == null ? null : extBusiness2.trim();
    }

    public String getExtBusiness3() {
        return extBusiness3;
    }

    public void setExtBusiness3(String extBusiness3) {
        this.extBusiness3 = extBusiness3 == null ? null : extBusiness3.trim();
    }

    public String getExtBusiness4() {
        return extBusiness4;
    }

    public void setExtBusiness4(String extBusiness4) {
        this.extBusiness4 = extBusiness4 == null ? null : extBusiness4.trim();
    }

    public String getExtBusiness5() {
        return extBusiness5;
    }

    public void setExtBusiness5(String extBusiness5) {
        this.extBusiness5 = extBusiness5 == null ? null : extBusiness5.trim();
    }

    public String getExtBusiness6() {
        return extBusiness6;
    }

    public void setExtBusiness6(String extBusiness6) {
        this.extBusiness6 = extBusiness6 == null ? null : extBusiness6.trim();
    }

    public String getExtBusiness7() {
        return extBusiness7;
    }

    public void setExtBusiness7(String extBusiness7) {
        this.extBusiness7 = extBusiness7 == null ? null : extBusiness7.trim();
    }

    public String getExtBusiness8() {
        return extBusiness8;
    }

    public void setExtBusiness8(String extBusiness8) {
        this.extBusiness8 = extBusiness8 == null ? null : extBusiness8.trim();
    }

    public String getExtBusiness9() {
        return extBusiness9;
    }

    public void setExtBusiness9(String extBusiness9) {
        this.extBusiness9 = extBusiness9 == null ? null : extBusiness9.trim();
    }

    public String getExtBusiness10() {
        return extBusiness10;
    }

    public void setExtBusiness10(String extBusiness10) {
        this.extBusiness10 = extBusiness10 == null ? null : extBusiness10.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses the runtime class's simple name, so a subclass would print its own name here.
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Prints the field-based hashCode, not an identity hash, so equal objects show the same
        // Hash value.
        sb.append("Hash = ").append(hashCode());
        sb.append(", id=").append(id);
        sb.append(", salesbillId=").append(salesbillId);
        sb.append(", salesbillNo=").append(salesbillNo);
        sb.append(", extSourceNo=").append(extSourceNo);
        sb.append(", extSourceName=").append(extSourceName);
        sb.append(", extBusiness1=").append(extBusiness1);
        sb.append(", extBusiness2=").append(extBusiness2);
        sb.append(", extBusiness3=").append(extBusiness3);
        sb.append(", extBusiness4=").append(extBusiness4);
        sb.append(", extBusiness5=").append(extBusiness5);
        sb.append(", extBusiness6=").append(extBusiness6);
        sb.append(", extBusiness7=").append(extBusiness7);
        sb.append(", extBusiness8=").append(extBusiness8);
        sb.append(", extBusiness9=").append(extBusiness9);
        sb.append(", extBusiness10=").append(extBusiness10);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        // The same reference returns true at once, before any field is read.
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Requires an exact class match, not instanceof: an instance of a subclass never equals an
        // instance of this class, which keeps equals symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        SettlementExtBusiness other = (SettlementExtBusiness) that;
        // Each field is compared null-safely: two nulls match, one null against a value does not,
        // and otherwise the value's own equals decides; all fifteen fields must match.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
            && (this.getSalesbillId() == null ? other.getSalesbillId() == null : this.getSalesbillId().equals(other.getSalesbillId()))
            && (this.getSalesbillNo() == null ? other.getSalesbillNo() == null : this.getSalesbillNo().equals(other.getSalesbillNo()))
            && (this.getExtSourceNo() == null ? other.getExtSourceNo() == null : this.getExtSourceNo().equals(other.getExtSourceNo()))
            && (this.getExtSourceName() == null ? other.getExtSourceName() == null : this.getExtSourceName().equals(other.getExtSourceName()))
            && (this.getExtBusiness1() == null ? other.getExtBusiness1() == null : this.getExtBusiness1().equals(other.getExtBusiness1()))
            && (this.getExtBusiness2() == null ? other.getExtBusiness2() == null : this.getExtBusiness2().equals(other.getExtBusiness2()))
            && (this.getExtBusiness3() == null ? other.getExtBusiness3() == null : this.getExtBusiness3().equals(other.getExtBusiness3()))
            && (this.getExtBusiness4() == null ? other.getExtBusiness4() == null : this.getExtBusiness4().equals(other.getExtBusiness4()))
            && (this.getExtBusiness5() == null ? other.getExtBusiness5() == null : this.getExtBusiness5().equals(other.getExtBusiness5()))
            && (this.getExtBusiness6() == null ? other.getExtBusiness6() == null : this.getExtBusiness6().equals(other.getExtBusiness6()))
            && (this.getExtBusiness7() == null ? other.getExtBusiness7() == null : this.getExtBusiness7().equals(other.getExtBusiness7()))
            && (this.getExtBusiness8() == null ? other.getExtBusiness8() == null : this.getExtBusiness8().equals(other.getExtBusiness8()))
            && (this.getExtBusiness9() == null ? other.getExtBusiness9() == null : this.getExtBusiness9().equals(other.getExtBusiness9()))
            && (this.getExtBusiness10() == null ? other.getExtBusiness10() == null : this.getExtBusiness10().equals(other.getExtBusiness10()));
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash: each step multiplies the running result by 31 and adds the
        // next field's hash, or 0 for null. For example, with id 5L and salesbillId null, result
        // goes 1, then 31*1+5 = 36, then 36*31+0 = 1116; int overflow over the remaining steps
        // simply wraps around.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getSalesbillId() == null) ? 0 : getSalesbillId().hashCode());
        result = prime * result + ((getSalesbillNo() == null) ? 0 : getSalesbillNo().hashCode());
        result = prime * result + ((getExtSourceNo() == null) ? 0 : getExtSourceNo().hashCode());
        result = prime * result + ((getExtSourceName() == null) ? 0 : getExtSourceName().hashCode());
        result = prime * result + ((getExtBusiness1() == null) ? 0 : getExtBusiness1().hashCode());
        result = prime * result + ((getExtBusiness2() == null) ? 0 : getExtBusiness2().hashCode());
        result = prime * result + ((getExtBusiness3() == null) ? 0 : getExtBusiness3().hashCode());
        result = prime * result + ((getExtBusiness4() == null) ? 0 : getExtBusiness4().hashCode());
        result = prime * result + ((getExtBusiness5() == null) ? 0 : getExtBusiness5().hashCode());
        result = prime * result + ((getExtBusiness6() == null) ? 0 : getExtBusiness6().hashCode());
        result = prime * result + ((getExtBusiness7() == null) ? 0 : getExtBusiness7().hashCode());
        result = prime * result + ((getExtBusiness8() == null) ? 0 : getExtBusiness8().hashCode());
        result = prime * result + ((getExtBusiness9() == null) ? 0 : getExtBusiness9().hashCode());
        result = prime * result + ((getExtBusiness10() == null) ? 0 : getExtBusiness10().hashCode());
        // The hash changes whenever a setter changes a field, so an instance should not be mutated
        // while it sits in a HashSet or serves as a HashMap key, or it can no longer be found
        // there.
        return result;
    }
}
