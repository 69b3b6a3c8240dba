package com.calnelor.phoenix.auth.bean;

import java.io.Serializable;

/**
 * A pair of values, e.g. the from and to bounds of a date scope in ElSyncRequestBean.
 */
public class Tuple2<A, B> implements Serializable {

    private final A first;

    private final B second;

    public Tuple2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "(" + first + "," + second + ")";
    }
}
