/*
 * Supplies fixed text and lookup tables for reading company records whose fields are labelled in
 * Chinese, turning each label into a property name.
 */
package com.calnelor.finance.dvas.constant.riskstorm;

import cn.hutool.core.map.MapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Both maps are unmodifiable, so put throws; COMPANY_SEARCH_MAP is a six-entry subset of
 * COMPANY_DETAIL_MAP with identical targets, and a label in neither map returns null from get.
 */
public class RiskStormConstant {

    /**
     * JSON fragment with an empty changeDate; the {} inside the name value is the slot a caller
     * fills.
     */
    public static final String ORIGINAL_NAME = "{\"changeDate\":\"\",\"name\":\"{}\"}";

    // 企业详情字段名 -> 属性名
    public static final Map<String, String> COMPANY_DETAIL_MAP = MapUtil.unmodifiable(MapUtil.<String,String>builder(new HashMap<>())
            .put("发照日期","checkDate")
            .put("吊销日期","endDate")
            .put("名称","name")
            .put("地址","address")
            .put("成立日期","startDate")
            .put("曾用名","originalName")
            .put("法定代表人","operName")
            .put("注册号","no")
            .put("注册资本（万元）","registCapi")
            .put("登记机关","belongOrg")
            .put("登记状态","status")
            .put("省市","province")
            .put("类型","econKind")
            .put("经营期限自","termStart")
            .put("经营期限至","teamEnd")
            .put("经营范围","scope")
            .put("统一社会信用代码","creditCode").build());

    // 模糊搜索字段名 -> 属性名
    public static final Map<String, String> COMPANY_SEARCH_MAP = MapUtil.unmodifiable(MapUtil.<String,String>builder(new HashMap<>())
            .put("名称","name")
            .put("曾用名","originalName")
            .put("注册号","no")
            .put("登记机关","belongOrg")
            .put("统一社会信用代码","creditCode")
            .put("登记状态","status").build());


}
