/*
 * Holds fixed data for turning RiskStorm company data into QCC-style field names. Two maps link
 * the Chinese labels to QCC keys: the detail map has seventeen entries and the search map has six.
 * A JSON template builds one former-name entry. Both maps are wrapped unmodifiable, so a put on
 * them throws UnsupportedOperationException at run time.
 */
package com.calnelor.finance.dvas.common.constant.riskstorm;

import cn.hutool.core.map.MapUtil;

import java.util.HashMap;
import java.util.Map;

public class RiskStormConstant {

    /**
     * The {} stands for the former name, and changeDate is always left empty. Both detail and
     * search map the label 曾用名 to originalName, so this template shapes that field's value.
     */
    public static final String ORIGINAL_NAME = "{\"changeDate\":\"\",\"name\":\"{}\"}";

    /**
     * 风暴公司详情查询 key和企查查匹配
     */
    public static final Map<String, String> COMPANY_DETAIL_MAP = MapUtil.unmodifiable(MapUtil.builder(new HashMap<String, String>())
            .put("发照日期", "checkDate")
            .put("吊销日期", "endDate")
            .put("名称", "name")
            .put("地址", "address")
            .put("成立日期", "startDate")
            .put("曾用名", "originalName")
            .put("法定代表人", "operName")
            .put("注册号", "no")
            .put("注册资本（万元）", "registCapi")
            .put("登记机关", "belongOrg")
            .put("登记状态", "status")
            .put("省市", "province")
            .put("类型", "econKind")
            .put("经营期限自", "termStart")
            .put("经营期限至", "teamEnd")
            .put("经营范围", "scope")
            .put("统一社会信用代码", "creditCode")
            .build());

    /**
     * 风暴公司模糊搜索匹配 key和企查查匹配
     */
    public static final Map<String, String> COMPANY_SEARCH_MAP = MapUtil.unmodifiable(MapUtil.builder(new HashMap<String, String>())
            .put("名称", "name")
            .put("曾用名", "originalName")
            .put("注册号", "no")
            .put("登记机关", "belongOrg")
            .put("统一社会信用代码", "creditCode")
            .put("登记状态", "status")
            .build());
}
