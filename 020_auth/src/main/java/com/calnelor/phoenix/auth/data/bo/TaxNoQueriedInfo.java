/*
 * Holds four maps keyed by tax number: tax period, online flag, electronic-service-open flag and
 * pre-check status. It offers per-tax-number lookups that tolerate a missing map. Each nested
 * setter wraps one map and, through ValueTransfer.copyValueTo, writes it into the matching field
 * of a target instance. Code holding a mix of ValueTransfer objects can therefore fill one
 * instance without knowing which map each carries. Maps are stored and passed by reference
 * throughout.
 */
package com.calnelor.phoenix.auth.data.bo;

import com.calnelor.phoenix.auth.data.po.StatPreCheckStatus;

import java.util.Map;
import java.util.Optional;

/**
 * 根据税号查询用户信息
 */
public class TaxNoQueriedInfo {
    private Map<String, String> taxPeriodMap;
    private Map<String, Boolean> isOnlineMap;
    private Map<String, Boolean> isElServiceOpenMap;
    private Map<String, StatPreCheckStatus> preCheckStatusMap;

    /**
     * Shared holder for the wrapped map; its public setValue is what fulfils
     * ValueTransfer.setValue in every subclass, since none of them declares its own.
     */
    private static class Value<V> {
        private Map<String, V> value;

        public Value(Map<String, V> value) {
            this.value = value;
        }

        public Map<String, V> getValue() {
            return value;
        }

        public void setValue(Map<String, V> value) {
            this.value = value;
        }
    }

    /**
     * copyValueTo hands over whatever map is held at call time; calling setValue afterwards
     * replaces only the holder's reference and does not change the target's field.
     */
    public interface ValueTransfer<V> {
        void setValue(Map<String, V> value);

        void copyValueTo(TaxNoQueriedInfo result);
    }

    /**
     * Routes its map into the tax period field.
     */
    public static class TaxPeriodMapSetter extends Value<String> implements ValueTransfer<String> {

        public TaxPeriodMapSetter(Map<String, String> value) {
            super(value);
        }

        @Override
        public void copyValueTo(TaxNoQueriedInfo result) {
            result.setTaxPeriodMap(this.getValue());
        }
    }


    /**
     * Routes its map into the online field.
     */
    public static class DeviceOnlineMapSetter extends Value<Boolean> implements ValueTransfer<Boolean> {

        public DeviceOnlineMapSetter(Map<String, Boolean> value) {
            super(value);
        }

        @Override
        public void copyValueTo(TaxNoQueriedInfo result) {
            result.setIsOnlineMap(this.getValue());
        }
    }

    /**
     * Routes its map into the electronic-service-open field.
     */
    public static class IsElServiceOpenMapSetter extends Value<Boolean> implements ValueTransfer<Boolean> {
        public IsElServiceOpenMapSetter(Map<String, Boolean> value) {
            super(value);
        }

        @Override
        public void copyValueTo(TaxNoQueriedInfo result) {
            result.setIsElServiceOpenMap(this.getValue());
        }
    }

    /**
     * Routes its map into the pre-check status field.
     */
    public static class PreCheckStatusMapSetter extends Value<StatPreCheckStatus> implements ValueTransfer<StatPreCheckStatus> {

        public PreCheckStatusMapSetter(Map<String, StatPreCheckStatus> value) {
            super(value);
        }

        @Override
        public void copyValueTo(TaxNoQueriedInfo result) {
            result.setPreCheckStatusMap(this.getValue());
        }
    }

    public Map<String, String> getTaxPeriodMap() {
        return taxPeriodMap;
    }

    public void setTaxPeriodMap(Map<String, String> taxPeriodMap) {
        this.taxPeriodMap = taxPeriodMap;
    }

    public Map<String, Boolean> getIsOnlineMap() {
        return isOnlineMap;
    }

    public void setIsOnlineMap(Map<String, Boolean> isOnlineMap) {
        this.isOnlineMap = isOnlineMap;
    }

    public Map<String, Boolean> getIsElServiceOpenMap() {
        return isElServiceOpenMap;
    }

    public void setIsElServiceOpenMap(Map<String, Boolean> isElServiceOpenMap) {
        this.isElServiceOpenMap = isElServiceOpenMap;
    }

    public Map<String, StatPreCheckStatus> getPreCheckStatusMap() {
        return preCheckStatusMap;
    }

    public void setPreCheckStatusMap(Map<String, StatPreCheckStatus> preCheckStatusMap) {
        this.preCheckStatusMap = preCheckStatusMap;
    }

    /**
     * Returns null both when the map was never set and when the tax number has no entry, so
     * callers cannot tell these cases apart.
     */
    public String getTaxPeriod(String taxNo) {
        return Optional.ofNullable(taxPeriodMap).map(m -> m.get(taxNo)).orElse(null);
    }

    /**
     * The Boolean result may be null, so using it directly in a condition unboxes it and throws
     * NullPointerException when no value is known.
     */
    public Boolean isOnline(String taxNo) {
        return Optional.ofNullable(isOnlineMap).map(m -> m.get(taxNo)).orElse(null);
    }

    public Boolean isElServiceOpen(String taxNo) {
        return Optional.ofNullable(isElServiceOpenMap).map(m -> m.get(taxNo)).orElse(null);
    }

    public StatPreCheckStatus getPreCheckStatus(String taxNo) {
        return Optional.ofNullable(preCheckStatusMap).map(m -> m.get(taxNo)).orElse(null);
    }

    @Override
    public String toString() {
        return "TaxNoQueriedInfo{" +
                "taxPeriodMap=" + taxPeriodMap +
                ", isOnlineMap=" + isOnlineMap +
                ", isElServiceOpenMap=" + isElServiceOpenMap +
                ", preCheckStatusMap=" + preCheckStatusMap +
                '}';
    }
}
