/*
 * Lists the financing products, each with a product code and a display name, and offers two
 * lookups from code to product. getProductEnumByCode returns the constant and ignores case.
 * getDesByCode returns only the name and needs the exact case. Both scan the constants in
 * declaration order.
 */
package com.calnelor.finance.dvas.enums;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 产品名称
 */
public enum ProductEnum {
    /**
     * 宜信翼启融
     */
    YI_XIN("CE_CL", "宜信-翼启融"),

    /**
     * 途虎-汽配龙白条
     */
    TU_HU("TUHU_IOU", "途虎-汽配龙白条"),

    /**
     * 上海银行-汉堡王反向保理
     */
    SHBANK_Burger_King("SHBANK_BK", "上海银行-汉堡王反向保理"),

    /**
     * 上海银行-宅即贷
     */
    SHBANK_Zhai_Ji_Dai("SHBANK_HL", "上海银行-宅即贷"),

    /**
     * 上海银行-银税宝
     */
    SHBANK_Yin_Shui_Bao("SHBANK_TL", "上海银行-银税宝"),

    /**
     * 上海银行-资产池
     */
    SHBANK_Asset_Pool("SHBANK_CP", "上海银行-资产池"),

    /**
     * E快付
     */
    QUICK_PAY("wilmar-ePay", "e快付"),

    /**
     * 云e保
     */
    WILMAR_ABC("wilmar-abc", "云e保"),

    /**
     *供货贷
     */
    SUPPLY_LOAN("supplyLoan", "供货贷"),

    /**
     *平安贷
     */
    DIGITAL_LOAN("digitalLoan", "平安贷"),

    /**
     * 兴享数融
     */
    CIB_STAPLES("CIB-Staples", "兴享数融");


    /**
     * Used only to record failures inside getProductEnumByCode.
     */
    private static final Logger log = LoggerFactory.getLogger(ProductEnum.class);
    private String code;
    private String name;

    /**
     * Reads each constant's code by invoking getCode reflectively and compares it with
     * equalsIgnoreCase, so "shbank_bk" finds SHBANK_Burger_King. A null or unknown code returns
     * null. Any exception during the scan is logged, and null is returned.
     */
    public static ProductEnum getProductEnumByCode(String code) {
        ProductEnum productEnum = null;
        try {
            for (ProductEnum ele :
                    ProductEnum.class.getEnumConstants()) {
                if (ProductEnum.class.getMethod("getCode").invoke(ele).toString().equalsIgnoreCase(code)) {
                    productEnum = ele;
                    break;
                }
            }
        } catch (Exception e) {
            log.error("产品Code未找到对应的产品枚举：{}", e);
        }
        return productEnum;
    }

    /**
     * The match is case-sensitive: "CE_CL" yields YI_XIN's name, while "ce_cl" or an unknown code
     * yields the empty string.
     */
    public static String getDesByCode(String code) {
        return Arrays.stream(values()).filter(ProductEnum1 -> code.equals(ProductEnum1.getCode())).findFirst().map(ProductEnum::getName).orElse("");
    }

    @Override
    public String toString() {
        return this.name + "(" + this.code + ")";
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    ProductEnum(final String code, final String name) {
        this.code = code;
        this.name = name;
    }

    ProductEnum() {}

}
