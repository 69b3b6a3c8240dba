/*
 * Static helpers shared by services: null-safe conversion to empty strings or zero BigDecimal, SQL
 * LIKE and ORDER BY fragments, order-insensitive list comparison, bank account masking, and a
 * display width that counts non-ASCII characters double. getTaxInvoiceSource and getInvoiceKind
 * fill an empty value from the invoice type, and FULL_ELECTRONIC_TYPES decides between the QD and
 * SK sources.
 */
package com.calnelor.finance.dvas.util;

import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.TaxInvoiceSourceEnum;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 通用工具类
 * @Project: dvas
 */
public class CommonUtils {

    private static final Logger log = LoggerFactory.getLogger(CommonUtils.class);

    /**
     * null 转空字符串
     * @param obj
     * @return
     */
    public static String nullToEmptyString(Object obj){
        return null == obj ? "" : obj.toString() ;
    }

    /**
     * 前后模糊匹配
     * @param str
     * @return
     */
    public static String anyLike(String str){
        // E.g. "abc" gives "%abc%"; any % or _ already inside str keeps its wildcard meaning.
        return "%"+str+"%";
    }

    public static String orderByCreateTimeDesc(){
        return " create_time desc";
    }


    /**
     * 集合比较（会对传入的集合排序）
     * @param list1
     * @param list2
     * @param <T>
     * @return
     */
    public static <T extends Comparable<T>> boolean compare(List<T> list1,List<T> list2){
        // Sizes are compared first, so lists of different length return before either one is
        // sorted.
        if (list1.size()!=list2.size()){
            return false;
        }
        // Sorting in place makes the check order-insensitive, e.g. [2,1] matches [1,2]; both
        // caller lists stay reordered, and an unmodifiable list throws.
        Collections.sort(list1);
        Collections.sort(list2);

        // Duplicates count: [1,1,2] and [1,2,2] differ at index 1.
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * 字符串转bigdecimal
     * @param s
     * @return
     */
    public static BigDecimal strToBigDecimal(String s){
        // Commas are stripped first, e.g. "1,234.50" parses as 1234.50; null is treated as empty.
        s = null == s ? "" : s.replaceAll(",", "");
        try {
            if (StringUtils.isEmpty(s)){
                return new BigDecimal(CommonConstant.ZERO.intValue());
            }
            return new BigDecimal(s);
        }catch (Exception e){
            // Text like "12a" only logs a warning and falls through to zero, the same result as
            // empty input.
            log.warn("[字符串转BigDecimal异常]s:{}",s);
        }
        return new BigDecimal(CommonConstant.ZERO.intValue());
    }



    /**
     * 银行卡帐号脱敏
     * @param accountNo
     * @return
     */
    public static String accountDesensitization(String accountNo) {
        String accountNoDest = "";

        if (StringUtils.isEmpty(accountNo)) {
            return accountNoDest;
        }

        // 银行卡不超过8位时不脱敏
        if (accountNo.length() <= 8) {
            return accountNo;
        }

        // E.g. 1234567890123456 becomes 1234****3456: the middle is always exactly four asterisks,
        // whatever its length.
        StringBuilder temp = new StringBuilder();
        temp.append(accountNo);

        // 保留前后各4位，中间替换为****
        temp.replace(4, accountNo.length() - 4, "****");

        accountNoDest = temp.toString();

        return accountNoDest;
    }

    /**
     * 空值转空串
     */
    public static String getStr(Object obj) {
        return nullToEmptyString(obj);
    }

    /**
     * 空值转 0
     */
    public static BigDecimal getBigDecimal(Object obj) {
        // Unlike strToBigDecimal, commas are kept and malformed text throws NumberFormatException;
        // only null or whitespace-only input gives zero.
        return null == obj || StringUtils.isEmpty(obj.toString().trim()) ? BigDecimal.ZERO : new BigDecimal(obj.toString().trim());
    }

    /**
     * 字符串长度: a character outside ASCII counts two.
     */
    public static int getStrLength(String str) {
        if (null == str) {
            return 0;
        }
        int length = 0;
        for (char c : str.toCharArray()) {
            // E.g. "ab中文" counts 1+1+2+2 = 6.
            length += c < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 税控发票来源: the given source, else derived from the invoice type (全电 types give qd, any
     * other type sk).
     */
    public static String getTaxInvoiceSource(String taxInvoiceSource, String invoiceKind, String invoiceType) {
        if (!StringUtils.isEmpty(taxInvoiceSource)) {
            return taxInvoiceSource;
        }
        if (StringUtils.isEmpty(invoiceType)) {
            return "";
        }
        // Any non-empty type outside FULL_ELECTRONIC_TYPES, unknown codes included, maps to SK;
        // invoiceKind is never read.
        return FULL_ELECTRONIC_TYPES.contains(invoiceType) ? TaxInvoiceSourceEnum.QD.getType() : TaxInvoiceSourceEnum.SK.getType();
    }

    /**
     * 发票票种: the given kind, else the invoice type.
     */
    public static String getInvoiceKind(String taxInvoiceSource, String invoiceKind, String invoiceType) {
        if (!StringUtils.isEmpty(invoiceKind)) {
            return invoiceKind;
        }
        // taxInvoiceSource is unused here; a null type gives an empty string.
        return null == invoiceType ? "" : invoiceType;
    }

    private static final List<String> FULL_ELECTRONIC_TYPES = Arrays.asList(InvoiceTypeEnum.QS_ELECTRONIC.getType(),
            InvoiceTypeEnum.QC_ELECTRONIC.getType(), InvoiceTypeEnum.CZ_ELECTRONIC.getType(), InvoiceTypeEnum.SZ_ELECTRONIC.getType());
}
