/*
 * Maps invoice kinds to short string codes, converts codes back to kinds, and sorts kinds into
 * normal and special families.
 */
package com.calnelor.domain.device;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum InvoiceType {

    NORMAL("c"),
    SPECIAL("s"),
    VEHICLE("v"),
    UNIVERSAL("t"),
    ELECTRONIC("ce"),
    NORMAL_ROLL("ju"),
    NORMAL_SPECIAL("cs"),
    SPECIAL_ELECTRONIC("se");

    private final String type;

    InvoiceType(String type) {
        this.type = type;
    }

    public String value(){
        return  type;
    }


    /**
     * Scans all constants and compares codes exactly and case-sensitively, so "se" gives
     * SPECIAL_ELECTRONIC while "SE", null or an unknown code throws RuntimeException.
     */
    public static InvoiceType fromValue(String value) throws RuntimeException {
        return Stream.of(values()).filter(t->t.value().equals(value))
                .findFirst().orElseThrow(()-> new RuntimeException("不存在对应类型的票"));
    }

    public boolean isNormal(){
        // ELECTRONIC and NORMAL_ROLL count as normal; NORMAL_SPECIAL is in neither family.
        return equals(NORMAL) || equals(ELECTRONIC) || equals(NORMAL_ROLL);
    }

    public boolean isSpecial(){
        return equals(SPECIAL) || equals(SPECIAL_ELECTRONIC);
    }

    /**
     * Codes only; Arrays.asList gives a fixed-size list, so adding throws.
     */
    public static List<String> special(){
        return Arrays.asList(SPECIAL.value(),SPECIAL_ELECTRONIC.value());
    }

    public static List<String> toList(){
        // Codes in declaration order.
        List<String> invoiceTypes = Stream.of(values()).map(e->e.value()).collect(Collectors.toList());
        return invoiceTypes;
    }
}
