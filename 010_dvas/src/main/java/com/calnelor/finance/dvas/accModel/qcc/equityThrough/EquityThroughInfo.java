package com.calnelor.finance.dvas.accModel.qcc.equityThrough;

import lombok.Data;

/**
 * 股权穿透节点; children 为更下级节点的 JSON 文本
 */
@Data
public class EquityThroughInfo {

    /** KeyNo */
    private String keyNo;

    /** 名称 */
    private String name;

    /** 类别 */
    private Integer category;

    /** 出资比例 */
    private String fundedRatio;

    /** 在上级中的实际持股比例 */
    private String inParentActualRadio;

    /** 下级数量 */
    private Integer count;

    /** 层级 */
    private Integer grade;

    /** 认缴出资额 */
    private String shouldCapi;

    /** 股权数 */
    private String stockRightNum;

    /** 状态 */
    private String shortStatus;

    /** 下级节点 */
    private String children;

}
