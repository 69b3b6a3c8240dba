/*
 * Registers any number of callbacks per key in a multimap supplied by the caller, and for a given
 * key runs all of them in the multimap's iteration order, or runs one fallback when the key has
 * none.
 */
package com.calnelor.phoenix.auth.function;

import com.google.common.collect.Multimap;

public class IfFunction<K> {

    private Multimap<K, Function> map;

    public IfFunction(Multimap<K, Function> map) {
        this.map = map;
    }

    /**
     * Returns this so that registrations can be chained.
     */
    public IfFunction<K> add(K key, Function function) {
        map.put(key, function);
        return this;
    }

    public void doIf(K key){
        if (map.containsKey(key)){
            map.get(key).forEach(x -> x.invoke());
        }
    }

    public void doIfWithDefault(K key, Function defaultFunction){
        if (map.containsKey(key)){
            map.get(key).forEach(x -> x.invoke());
        }else {
            defaultFunction.invoke();
        }
    }
}
