/*
 * Carries a statistics response as eight parallel groups of four strings, each group holding a
 * name, a value, a description and a jump link, plus a list of string-to-string maps for detail
 * descriptions. Callers fill it through the setters, and the getters hand the same references back
 * out; no method here validates, trims or converts any value. Equality, hashing and the text form
 * each read all 33 fields through the getters in one fixed order, group one through eight and then
 * the list, so the three stay consistent with each other. The class is Serializable, and its
 * Swagger annotations label every field for the API documentation.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Holds only state and accessors, with no constructor beyond the implicit no-argument one, so
 * every field starts as null until a setter runs. Any of the 33 fields may stay null; equals,
 * hashCode and toString all accept null in every position.
 */
public class CenterProductStatisticsResponse implements Serializable {
    /**
     * The fixed serial version keeps Java serialization from computing its own identifier from the
     * class shape, so adding or removing a field does not by itself make older serialized forms
     * unreadable; bump it by hand if the change should break compatibility.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Group one: the same four-part pattern of name, value, description and link repeats unchanged
     * for groups two to eight. The value is a String rather than a number, so any formatting or
     * unit text travels as given by whoever calls the setter.
     */
    @ApiModelProperty("字段1名称")
    private String fieldOneName;
    @ApiModelProperty("字段1值")
    private String fieldOneValue;
    @ApiModelProperty("字段1描述")
    private String fieldOneDesc;
    @ApiModelProperty("字段1跳转链接")
    private String fieldOneUrl;

    /**
     * Group two repeats the four-part pattern; its four fields sit between group one and group
     * three in equals, hashCode and toString, and that position matters for the hash result.
     */
    @ApiModelProperty("字段2名称")
    private String fieldTwoName;
    @ApiModelProperty("字段2值")
    private String fieldTwoValue;
    @ApiModelProperty("字段2描述")
    private String fieldTwoDesc;
    @ApiModelProperty("字段2跳转链接")
    private String fieldTwoUrl;

    /**
     * Group three keeps the same name, value, description and link layout, with all four fields
     * typed as plain strings.
     */
    @ApiModelProperty("字段3名称")
    private String fieldThreeName;
    @ApiModelProperty("字段3值")
    private String fieldThreeValue;
    @ApiModelProperty("字段3描述")
    private String fieldThreeDesc;
    @ApiModelProperty("字段3跳转链接")
    private String fieldThreeUrl;

    /**
     * Group four follows the same layout; adding a field to any group means updating equals,
     * hashCode and toString by hand, since none of them reflect over the fields.
     */
    @ApiModelProperty("字段4名称")
    private String fieldFourName;
    @ApiModelProperty("字段4值")
    private String fieldFourValue;
    @ApiModelProperty("字段4描述")
    private String fieldFourDesc;
    @ApiModelProperty("字段4跳转链接")
    private String fieldFourUrl;

    /**
     * Group five, same four-part layout as the other groups.
     */
    @ApiModelProperty("字段5名称")
    private String fieldFiveName;
    @ApiModelProperty("字段5值")
    private String fieldFiveValue;
    @ApiModelProperty("字段5描述")
    private String fieldFiveDesc;
    @ApiModelProperty("字段5跳转链接")
    private String fieldFiveUrl;

    /**
     * Group six, same four-part layout; its fields are compared and hashed after group five and
     * before group seven.
     */
    @ApiModelProperty("字段6名称")
    private String fieldSixName;
    @ApiModelProperty("字段6值")
    private String fieldSixValue;
    @ApiModelProperty("字段6描述")
    private String fieldSixDesc;
    @ApiModelProperty("字段6跳转链接")
    private String fieldSixUrl;

    /**
     * Group seven, same four-part layout as the other groups.
     */
    @ApiModelProperty("字段7名称")
    private String fieldSevenName;
    @ApiModelProperty("字段7值")
    private String fieldSevenValue;
    @ApiModelProperty("字段7描述")
    private String fieldSevenDesc;
    @ApiModelProperty("字段7跳转链接")
    private String fieldSevenUrl;

    /**
     * Group eight is the last fixed group; after it only the detail list remains in every
     * field-by-field method.
     */
    @ApiModelProperty("字段8名称")
    private String fieldEightName;
    @ApiModelProperty("字段8值")
    private String fieldEightValue;
    @ApiModelProperty("字段8描述")
    private String fieldEightDesc;
    @ApiModelProperty("字段8跳转链接")
    private String fieldEightUrl;

    /**
     * Each list element is a map from string to string, so a detail entry can carry any number of
     * keys; nothing here fixes which keys appear. The list may be null, empty, or hold duplicate
     * maps, and equality and hashing treat each case as a distinct value.
     */
    @ApiModelProperty("详情描述")
    private List<Map<String, String>> productDescList;

    /**
     * The getters return fields directly with no null defaulting, so a caller that reads an unset
     * group gets null, not an empty string.
     */
    public String getFieldOneName() {
        return fieldOneName;
    }

    public String getFieldOneValue() {
        return fieldOneValue;
    }

    public String getFieldOneDesc() {
        return fieldOneDesc;
    }

    public String getFieldOneUrl() {
        return fieldOneUrl;
    }

    public String getFieldTwoName() {
        return fieldTwoName;
    }

    public String getFieldTwoValue() {
        return fieldTwoValue;
    }

    public String getFieldTwoDesc() {
        return fieldTwoDesc;
    }

    public String getFieldTwoUrl() {
        return fieldTwoUrl;
    }

    public String getFieldThreeName() {
        return fieldThreeName;
    }

    public String getFieldThreeValue() {
        return fieldThreeValue;
    }

    public String getFieldThreeDesc() {
        return fieldThreeDesc;
    }

    public String getFieldThreeUrl() {
        return fieldThreeUrl;
    }

    public String getFieldFourName() {
        return fieldFourName;
    }

    public String getFieldFourValue() {
        return fieldFourValue;
    }

    public String getFieldFourDesc() {
        return fieldFourDesc;
    }

    public String getFieldFourUrl() {
        return fieldFourUrl;
    }

    public String getFieldFiveName() {
        return fieldFiveName;
    }

    public String getFieldFiveValue() {
        return fieldFiveValue;
    }

    public String getFieldFiveDesc() {
        return fieldFiveDesc;
    }

    public String getFieldFiveUrl() {
        return fieldFiveUrl;
    }

    public String getFieldSixName() {
        return fieldSixName;
    }

    public String getFieldSixValue() {
        return fieldSixValue;
    }

    public String getFieldSixDesc() {
        return fieldSixDesc;
    }

    public String getFieldSixUrl() {
        return fieldSixUrl;
    }

    public String getFieldSevenName() {
        return fieldSevenName;
    }

    public String getFieldSevenValue() {
        return fieldSevenValue;
    }

    public String getFieldSevenDesc() {
        return fieldSevenDesc;
    }

    public String getFieldSevenUrl() {
        return fieldSevenUrl;
    }

    public String getFieldEightName() {
        return fieldEightName;
    }

    public String getFieldEightValue() {
        return fieldEightValue;
    }

    public String getFieldEightDesc() {
        return fieldEightDesc;
    }

    public String getFieldEightUrl() {
        return fieldEightUrl;
    }

    /**
     * Returns the stored list itself, not a copy: a caller that adds to it or edits one of its
     * maps changes this object's state, its equals result and its hash code.
     */
    public List<Map<String, String>> getProductDescList() {
        return productDescList;
    }

    /**
     * The setters assign the argument as is, accepting null and empty strings alike; the only side
     * effect is replacing the field.
     */
    public void setFieldOneName(final String fieldOneName) {
        this.fieldOneName = fieldOneName;
    }

    public void setFieldOneValue(final String fieldOneValue) {
        this.fieldOneValue = fieldOneValue;
    }

    public void setFieldOneDesc(final String fieldOneDesc) {
        this.fieldOneDesc = fieldOneDesc;
    }

    public void setFieldOneUrl(final String fieldOneUrl) {
        this.fieldOneUrl = fieldOneUrl;
    }

    public void setFieldTwoName(final String fieldTwoName) {
        this.fieldTwoName = fieldTwoName;
    }

    public void setFieldTwoValue(final String fieldTwoValue) {
        this.fieldTwoValue = fieldTwoValue;
    }

    public void setFieldTwoDesc(final String fieldTwoDesc) {
        this.fieldTwoDesc = fieldTwoDesc;
    }

    public void setFieldTwoUrl(final String fieldTwoUrl) {
        this.fieldTwoUrl = fieldTwoUrl;
    }

    public void setFieldThreeName(final String fieldThreeName) {
        this.fieldThreeName = fieldThreeName;
    }

    public void setFieldThreeValue(final String fieldThreeValue) {
        this.fieldThreeValue = fieldThreeValue;
    }

    public void setFieldThreeDesc(final String fieldThreeDesc) {
        this.fieldThreeDesc = fieldThreeDesc;
    }

    public void setFieldThreeUrl(final String fieldThreeUrl) {
        this.fieldThreeUrl = fieldThreeUrl;
    }

    public void setFieldFourName(final String fieldFourName) {
        this.fieldFourName = fieldFourName;
    }

    public void setFieldFourValue(final String fieldFourValue) {
        this.fieldFourValue = fieldFourValue;
    }

    public void setFieldFourDesc(final String fieldFourDesc) {
        this.fieldFourDesc = fieldFourDesc;
    }

    public void setFieldFourUrl(final String fieldFourUrl) {
        this.fieldFourUrl = fieldFourUrl;
    }

    public void setFieldFiveName(final String fieldFiveName) {
        this.fieldFiveName = fieldFiveName;
    }

    public void setFieldFiveValue(final String fieldFiveValue) {
        this.fieldFiveValue = fieldFiveValue;
    }

    public void setFieldFiveDesc(final String fieldFiveDesc) {
        this.fieldFiveDesc = fieldFiveDesc;
    }

    public void setFieldFiveUrl(final String fieldFiveUrl) {
        this.fieldFiveUrl = fieldFiveUrl;
    }

    public void setFieldSixName(final String fieldSixName) {
        this.fieldSixName = fieldSixName;
    }

    public void setFieldSixValue(final String fieldSixValue) {
        this.fieldSixValue = fieldSixValue;
    }

    public void setFieldSixDesc(final String fieldSixDesc) {
        this.fieldSixDesc = fieldSixDesc;
    }

    public void setFieldSixUrl(final String fieldSixUrl) {
        this.fieldSixUrl = fieldSixUrl;
    }

    public void setFieldSevenName(final String fieldSevenName) {
        this.fieldSevenName = fieldSevenName;
    }

    public void setFieldSevenValue(final String fieldSevenValue) {
        this.fieldSevenValue = fieldSevenValue;
    }

    public void setFieldSevenDesc(final String fieldSevenDesc) {
        this.fieldSevenDesc = fieldSevenDesc;
    }

    public void setFieldSevenUrl(final String fieldSevenUrl) {
        this.fieldSevenUrl = fieldSevenUrl;
    }

    public void setFieldEightName(final String fieldEightName) {
        this.fieldEightName = fieldEightName;
    }

    public void setFieldEightValue(final String fieldEightValue) {
        this.fieldEightValue = fieldEightValue;
    }

    public void setFieldEightDesc(final String fieldEightDesc) {
        this.fieldEightDesc = fieldEightDesc;
    }

    public void setFieldEightUrl(final String fieldEightUrl) {
        this.fieldEightUrl = fieldEightUrl;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this object; pass a fresh list if the response must not change afterwards.
     */
    public void setProductDescList(final List<Map<String, String>> productDescList) {
        this.productDescList = productDescList;
    }

    /**
     * Two responses are equal only when all 33 fields match, with null equal only to null; strings
     * compare by content and the list compares element by element through each map's own equals.
     */
    @Override
    public boolean equals(final Object o) {
        // The identity shortcut skips all 33 comparisons when an object is compared with itself,
        // and also covers comparing an object whose fields are all null with itself.
        if (o == this) return true;
        // The instanceof test also rejects null, since null is an instance of no type, so
        // equals(null) returns false without reaching any getter.
        if (!(o instanceof CenterProductStatisticsResponse)) return false;
        final CenterProductStatisticsResponse other = (CenterProductStatisticsResponse) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass overrides canEqual: a base instance then cannot equal a subclass instance in
        // one direction only.
        if (!other.canEqual((Object) this)) return false;
        // Fields are read through the getters, not directly, so a subclass that overrides a getter
        // changes what equality compares.
        final Object this$fieldOneName = this.getFieldOneName();
        final Object other$fieldOneName = other.getFieldOneName();
        // The ternary compares null-safely: when this side is null the fields match only if the
        // other is also null; otherwise String.equals decides. The first mismatch returns false at
        // once, so later groups are never read.
        if (this$fieldOneName == null ? other$fieldOneName != null : !this$fieldOneName.equals(other$fieldOneName))
            return false;
        final Object this$fieldOneValue = this.getFieldOneValue();
        final Object other$fieldOneValue = other.getFieldOneValue();
        if (this$fieldOneValue == null ? other$fieldOneValue != null : !this$fieldOneValue.equals(other$fieldOneValue))
            return false;
        final Object this$fieldOneDesc = this.getFieldOneDesc();
        final Object other$fieldOneDesc = other.getFieldOneDesc();
        if (this$fieldOneDesc == null ? other$fieldOneDesc != null : !this$fieldOneDesc.equals(other$fieldOneDesc))
            return false;
        final Object this$fieldOneUrl = this.getFieldOneUrl();
        final Object other$fieldOneUrl = other.getFieldOneUrl();
        if (this$fieldOneUrl == null ? other$fieldOneUrl != null : !this$fieldOneUrl.equals(other$fieldOneUrl))
            return false;
        final Object this$fieldTwoName = this.getFieldTwoName();
        final Object other$fieldTwoName = other.getFieldTwoName();
        if (this$fieldTwoName == null ? other$fieldTwoName != null : !this$fieldTwoName.equals(other$fieldTwoName))
            return false;
        final Object this$fieldTwoValue = this.getFieldTwoValue();
        final Object other$fieldTwoValue = other.getFieldTwoValue();
        if (this$fieldTwoValue == null ? other$fieldTwoValue != null : !this$fieldTwoValue.equals(other$fieldTwoValue))
            return false;
        final Object this$fieldTwoDesc = this.getFieldTwoDesc();
        final Object other$fieldTwoDesc = other.getFieldTwoDesc();
        if (this$fieldTwoDesc == null ? other$fieldTwoDesc != null : !this$fieldTwoDesc.equals(other$fieldTwoDesc))
            return false;
        final Object this$fieldTwoUrl = this.getFieldTwoUrl();
        final Object other$fieldTwoUrl = other.getFieldTwoUrl();
        if (this$fieldTwoUrl == null ? other$fieldTwoUrl != null : !this$fieldTwoUrl.equals(other$fieldTwoUrl))
            return false;
        final Object this$fieldThreeName = this.getFieldThreeName();
        final Object other$fieldThreeName = other.getFieldThreeName();
        if (this$fieldThreeName == null ? other$fieldThreeName != null : !this$fieldThreeName.equals(other$fieldThreeName))
            return false;
        final Object this$fieldThreeValue = this.getFieldThreeValue();
        final Object other$fieldThreeValue = other.getFieldThreeValue();
        if (this$fieldThreeValue == null ? other$fieldThreeValue != null : !this$fieldThreeValue.equals(other$fieldThreeValue))
            return false;
        final Object this$fieldThreeDesc = this.getFieldThreeDesc();
        final Object other$fieldThreeDesc = other.getFieldThreeDesc();
        if (this$fieldThreeDesc == null ? other$fieldThreeDesc != null : !this$fieldThreeDesc.equals(other$fieldThreeDesc))
            return false;
        final Object this$fieldThreeUrl = this.getFieldThreeUrl();
        final Object other$fieldThreeUrl = other.getFieldThreeUrl();
        if (this$fieldThreeUrl == null ? other$fieldThreeUrl != null : !this$fieldThreeUrl.equals(other$fieldThreeUrl))
            return false;
        final Object this$fieldFourName = this.getFieldFourName();
        final Object other$fieldFourName = other.getFieldFourName();
        if (this$fieldFourName == null ? other$fieldFourName != null : !this$fieldFourName.equals(other$fieldFourName))
            return false;
        final Object this$fieldFourValue = this.getFieldFourValue();
        final Object other$fieldFourValue = other.getFieldFourValue();
        if (this$fieldFourValue == null ? other$fieldFourValue != null : !this$fieldFourValue.equals(other$fieldFourValue))
            return false;
        final Object this$fieldFourDesc = this.getFieldFourDesc();
        final Object other$fieldFourDesc = other.getFieldFourDesc();
        if (this$fieldFourDesc == null ? other$fieldFourDesc != null : !this$fieldFourDesc.equals(other$fieldFourDesc))
            return false;
        final Object this$fieldFourUrl = this.getFieldFourUrl();
        final Object other$fieldFourUrl = other.getFieldFourUrl();
        if (this$fieldFourUrl == null ? other$fieldFourUrl != null : !this$fieldFourUrl.equals(other$fieldFourUrl))
            return false;
        final Object this$fieldFiveName = this.getFieldFiveName();
        final Object other$fieldFiveName = other.getFieldFiveName();
        if (this$fieldFiveName == null ? other$fieldFiveName != null : !this$fieldFiveName.equals(other$fieldFiveName))
            return false;
        final Object this$fieldFiveValue = this.getFieldFiveValue();
        final Object other$fieldFiveValue = other.getFieldFiveValue();
        if (this$fieldFiveValue == null ? other$fieldFiveValue != null : !this$fieldFiveValue.equals(other$fieldFiveValue))
            return false;
        final Object this$fieldFiveDesc = this.getFieldFiveDesc();
        final Object other$fieldFiveDesc = other.getFieldFiveDesc();
        if (this$fieldFiveDesc == null ? other$fieldFiveDesc != null : !this$fieldFiveDesc.equals(other$fieldFiveDesc))
            return false;
        final Object this$fieldFiveUrl = this.getFieldFiveUrl();
        final Object other$fieldFiveUrl = other.getFieldFiveUrl();
        if (this$fieldFiveUrl == null ? other$fieldFiveUrl != null : !this$fieldFiveUrl.equals(other$fieldFiveUrl))
            return false;
        final Object this$fieldSixName = this.getFieldSixName();
        final Object other$fieldSixName = other.getFieldSixName();
        if (this$fieldSixName == null ? other$fieldSixName != null : !this$fieldSixName.equals(other$fieldSixName))
            return false;
        final Object this$fieldSixValue = this.getFieldSixValue();
        final Object other$fieldSixValue = other.getFieldSixValue();
        if (this$fieldSixValue == null ? other$fieldSixValue != null : !this$fieldSixValue.equals(other$fieldSixValue))
            return false;
        final Object this$fieldSixDesc = this.getFieldSixDesc();
        final Object other$fieldSixDesc = other.getFieldSixDesc();
        if (this$fieldSixDesc == null ? other$fieldSixDesc != null : !this$fieldSixDesc.equals(other$fieldSixDesc))
            return false;
        final Object this$fieldSixUrl = this.getFieldSixUrl();
        final Object other$fieldSixUrl = other.getFieldSixUrl();
        if (this$fieldSixUrl == null ? other$fieldSixUrl != null : !this$fieldSixUrl.equals(other$fieldSixUrl))
            return false;
        final Object this$fieldSevenName = this.getFieldSevenName();
        final Object other$fieldSevenName = other.getFieldSevenName();
        if (this$fieldSevenName == null ? other$fieldSevenName != null : !this$fieldSevenName.equals(other$fieldSevenName))
            return false;
        final Object this$fieldSevenValue = this.getFieldSevenValue();
        final Object other$fieldSevenValue = other.getFieldSevenValue();
        if (this$fieldSevenValue == null ? other$fieldSevenValue != null : !this$fieldSevenValue.equals(other$fieldSevenValue))
            return false;
        final Object this$fieldSevenDesc = this.getFieldSevenDesc();
        final Object other$fieldSevenDesc = other.getFieldSevenDesc();
        if (this$fieldSevenDesc == null ? other$fieldSevenDesc != null : !this$fieldSevenDesc.equals(other$fieldSevenDesc))
            return false;
        final Object this$fieldSevenUrl = this.getFieldSevenUrl();
        final Object other$fieldSevenUrl = other.getFieldSevenUrl();
        if (this$fieldSevenUrl == null ? other$fieldSevenUrl != null : !this$fieldSevenUrl.equals(other$fieldSevenUrl))
            return false;
        final Object this$fieldEightName = this.getFieldEightName();
        final Object other$fieldEightName = other.getFieldEightName();
        if (this$fieldEightName == null ? other$fieldEightName != null : !this$fieldEightName.equals(other$fieldEightName))
            return false;
        final Object this$fieldEightValue = this.getFieldEightValue();
        final Object other$fieldEightValue = other.getFieldEightValue();
        if (this$fieldEightValue == null ? other$fieldEightValue != null : !this$fieldEightValue.equals(other$fieldEightValue))
            return false;
        final Object this$fieldEightDesc = this.getFieldEightDesc();
        final Object other$fieldEightDesc = other.getFieldEightDesc();
        if (this$fieldEightDesc == null ? other$fieldEightDesc != null : !this$fieldEightDesc.equals(other$fieldEightDesc))
            return false;
        final Object this$fieldEightUrl = this.getFieldEightUrl();
        final Object other$fieldEightUrl = other.getFieldEightUrl();
        if (this$fieldEightUrl == null ? other$fieldEightUrl != null : !this$fieldEightUrl.equals(other$fieldEightUrl))
            return false;
        // The list is compared last; List.equals requires the same size and equal maps at each
        // index, so two lists holding the same maps in a different order are not equal.
        final Object this$productDescList = this.getProductDescList();
        final Object other$productDescList = other.getProductDescList();
        // A null list and an empty list differ here, so a response that never had
        // setProductDescList called is not equal to one given an empty list.
        if (this$productDescList == null ? other$productDescList != null : !this$productDescList.equals(other$productDescList))
            return false;
        // Reaching this point means all 33 null-safe comparisons passed.
        return true;
    }

    /**
     * Overriding this in a subclass, together with equals, stops a subclass instance from
     * comparing equal to a plain instance; the check runs on the other object, from inside equals.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CenterProductStatisticsResponse;
    }

    /**
     * Combines all 33 field hashes in the same order equals checks them, so equal objects always
     * produce equal hash codes; the list's hash depends on its element order, as its equality
     * does.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 before adding the next field's hash, so
        // the same values in different fields give different results. For example, fieldOneName
        // "a" (hash 97) with all else null differs from fieldTwoName "a" with all else null.
        final int PRIME = 59;
        // Starting at 1 rather than 0 keeps the first field's contribution from being lost when it
        // is null. Example: with fieldOneName null the result after one step is 1 * 59 + 43 = 102;
        // with "a" it is 1 * 59 + 97 = 156.
        int result = 1;
        final Object $fieldOneName = this.getFieldOneName();
        // Null fields add the constant 43 instead of calling hashCode on null. Two null fields in
        // a row give 102 * 59 + 43 = 6061; over 33 fields the int arithmetic overflows and wraps
        // silently, which is harmless because only consistency with equals matters.
        result = result * PRIME + ($fieldOneName == null ? 43 : $fieldOneName.hashCode());
        final Object $fieldOneValue = this.getFieldOneValue();
        result = result * PRIME + ($fieldOneValue == null ? 43 : $fieldOneValue.hashCode());
        final Object $fieldOneDesc = this.getFieldOneDesc();
        result = result * PRIME + ($fieldOneDesc == null ? 43 : $fieldOneDesc.hashCode());
        final Object $fieldOneUrl = this.getFieldOneUrl();
        result = result * PRIME + ($fieldOneUrl == null ? 43 : $fieldOneUrl.hashCode());
        final Object $fieldTwoName = this.getFieldTwoName();
        result = result * PRIME + ($fieldTwoName == null ? 43 : $fieldTwoName.hashCode());
        final Object $fieldTwoValue = this.getFieldTwoValue();
        result = result * PRIME + ($fieldTwoValue == null ? 43 : $fieldTwoValue.hashCode());
        final Object $fieldTwoDesc = this.getFieldTwoDesc();
        result = result * PRIME + ($fieldTwoDesc == null ? 43 : $fieldTwoDesc.hashCode());
        final Object $fieldTwoUrl = this.getFieldTwoUrl();
        result = result * PRIME + ($fieldTwoUrl == null ? 43 : $fieldTwoUrl.hashCode());
        final Object $fieldThreeName = this.getFieldThreeName();
        result = result * PRIME + ($fieldThreeName == null ? 43 : $fieldThreeName.hashCode());
        final Object $fieldThreeValue = this.getFieldThreeValue();
        result = result * PRIME + ($fieldThreeValue == null ? 43 : $fieldThreeValue.hashCode());
        final Object $fieldThreeDesc = this.getFieldThreeDesc();
        result = result * PRIME + ($fieldThreeDesc == null ? 43 : $fieldThreeDesc.hashCode());
        final Object $fieldThreeUrl = this.getFieldThreeUrl();
        result = result * PRIME + ($fieldThreeUrl == null ? 43 : $fieldThreeUrl.hashCode());
        final Object $fieldFourName = this.getFieldFourName();
        result = result * PRIME + ($fieldFourName == null ? 43 : $fieldFourName.hashCode());
        final Object $fieldFourValue = this.getFieldFourValue();
        result = result * PRIME + ($fieldFourValue == null ? 43 : $fieldFourValue.hashCode());
        final Object $fieldFourDesc = this.getFieldFourDesc();
        result = result * PRIME + ($fieldFourDesc == null ? 43 : $fieldFourDesc.hashCode());
        final Object $fieldFourUrl = this.getFieldFourUrl();
        result = result * PRIME + ($fieldFourUrl == null ? 43 : $fieldFourUrl.hashCode());
        final Object $fieldFiveName = this.getFieldFiveName();
        result = result * PRIME + ($fieldFiveName == null ? 43 : $fieldFiveName.hashCode());
        final Object $fieldFiveValue = this.getFieldFiveValue();
        result = result * PRIME + ($fieldFiveValue == null ? 43 : $fieldFiveValue.hashCode());
        final Object $fieldFiveDesc = this.getFieldFiveDesc();
        result = result * PRIME + ($fieldFiveDesc == null ? 43 : $fieldFiveDesc.hashCode());
        final Object $fieldFiveUrl = this.getFieldFiveUrl();
        result = result * PRIME + ($fieldFiveUrl == null ? 43 : $fieldFiveUrl.hashCode());
        final Object $fieldSixName = this.getFieldSixName();
        result = result * PRIME + ($fieldSixName == null ? 43 : $fieldSixName.hashCode());
        final Object $fieldSixValue = this.getFieldSixValue();
        result = result * PRIME + ($fieldSixValue == null ? 43 : $fieldSixValue.hashCode());
        final Object $fieldSixDesc = this.getFieldSixDesc();
        result = result * PRIME + ($fieldSixDesc == null ? 43 : $fieldSixDesc.hashCode());
        final Object $fieldSixUrl = this.getFieldSixUrl();
        result = result * PRIME + ($fieldSixUrl == null ? 43 : $fieldSixUrl.hashCode());
        final Object $fieldSevenName = this.getFieldSevenName();
        result = result * PRIME + ($fieldSevenName == null ? 43 : $fieldSevenName.hashCode());
        final Object $fieldSevenValue = this.getFieldSevenValue();
        result = result * PRIME + ($fieldSevenValue == null ? 43 : $fieldSevenValue.hashCode());
        final Object $fieldSevenDesc = this.getFieldSevenDesc();
        result = result * PRIME + ($fieldSevenDesc == null ? 43 : $fieldSevenDesc.hashCode());
        final Object $fieldSevenUrl = this.getFieldSevenUrl();
        result = result * PRIME + ($fieldSevenUrl == null ? 43 : $fieldSevenUrl.hashCode());
        final Object $fieldEightName = this.getFieldEightName();
        result = result * PRIME + ($fieldEightName == null ? 43 : $fieldEightName.hashCode());
        final Object $fieldEightValue = this.getFieldEightValue();
        result = result * PRIME + ($fieldEightValue == null ? 43 : $fieldEightValue.hashCode());
        final Object $fieldEightDesc = this.getFieldEightDesc();
        result = result * PRIME + ($fieldEightDesc == null ? 43 : $fieldEightDesc.hashCode());
        final Object $fieldEightUrl = this.getFieldEightUrl();
        result = result * PRIME + ($fieldEightUrl == null ? 43 : $fieldEightUrl.hashCode());
        final Object $productDescList = this.getProductDescList();
        // The list's hash comes from List.hashCode, which folds in each map's hash in order, so
        // mutating the list or a map after storing this object in a hash set or as a map key
        // strands it under its old hash.
        result = result * PRIME + ($productDescList == null ? 43 : $productDescList.hashCode());
        // The result can be any int, negative included, after the wrapping multiplications.
        return result;
    }

    /**
     * Builds a one-line text form of all 33 fields in declaration order, for logging and
     * debugging; it is not a parse format, and nothing here reads it back.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as the word null, and the list as its own
        // bracketed form with each map rendered by its toString, so empty and missing lists read
        // differently: an empty list prints as [], an unset one as null.
        return "CenterProductStatisticsResponse(fieldOneName=" + this.getFieldOneName() + ", fieldOneValue=" + this.getFieldOneValue() + ", fieldOneDesc=" + this.getFieldOneDesc() + ", fieldOneUrl=" + this.getFieldOneUrl() + ", fieldTwoName=" + this.getFieldTwoName() + ", fieldTwoValue=" + this.getFieldTwoValue() + ", fieldTwoDesc=" + this.getFieldTwoDesc() + ", fieldTwoUrl=" + this.getFieldTwoUrl() + ", fieldThreeName=" + this.getFieldThreeName() + ", fieldThreeValue=" + this.getFieldThreeValue() + ", fieldThreeDesc=" + this.getFieldThreeDesc() + ", fieldThreeUrl=" + this.getFieldThreeUrl() + ", fieldFourName=" + this.getFieldFourName() + ", fieldFourValue=" + this.getFieldFourValue() + ", fieldFourDesc=" + this.getFieldFourDesc() + ", fieldFourUrl=" + this.getFieldFourUrl() + ", fieldFiveName=" + this.getFieldFiveName() + ", fieldFiveValue=" + this.getFieldFiveValue() + ", fieldFiveDesc=" + this.getFieldFiveDesc() + ", fieldFiveUrl=" + this.getFieldFiveUrl() + ", fieldSixName=" + this.getFieldSixName() + ", fieldSixValue=" + this.getFieldSixValue() + ", fieldSixDesc=" + this.getFieldSixDesc() + ", fieldSixUrl=" + this.getFieldSixUrl() + ", fieldSevenName=" + this.getFieldSevenName() + ", fieldSevenValue=" + this.getFieldSevenValue() + ", fieldSevenDesc=" + this.getFieldSevenDesc() + ", fieldSevenUrl=" + this.getFieldSevenUrl() + ", fieldEightName=" + this.getFieldEightName() + ", fieldEightValue=" + this.getFieldEightValue() + ", fieldEightDesc=" + this.getFieldEightDesc() + ", fieldEightUrl=" + this.getFieldEightUrl() + ", productDescList=" + this.getProductDescList() + ")";
    }
}
