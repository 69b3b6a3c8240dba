/*
 * Shared boxed Integer constants for small numbers, read through static fields without creating an
 * instance.
 */
package com.calnelor.finance.dvas.mybank.constant;

public class CommonConstant {

    /**
     * The constructor is private so no instance can be created from outside this class.
     */
    private CommonConstant() {
    }

    //负1
    public static final Integer MINUS_ONE = -1;
    //0
    public static final Integer ZERO = 0;
    //1
    public static final Integer ONE = 1;
    //2
    public static final Integer TWO = 2;
    //7
    public static final Integer SEVEN = 7;
    //10
    public static final Integer TEN = 10;
    //50
    public static final Integer FIFTY = 50;

}
