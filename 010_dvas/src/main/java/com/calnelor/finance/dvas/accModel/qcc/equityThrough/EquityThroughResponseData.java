package com.calnelor.finance.dvas.accModel.qcc.equityThrough;

import java.util.List;
import lombok.Data;

/**
 * 股权穿透根节点, children 为下一级股东
 */
@Data
public class EquityThroughResponseData {

    /** 下级节点 */
    private List<EquityThroughInfo> children;

}
