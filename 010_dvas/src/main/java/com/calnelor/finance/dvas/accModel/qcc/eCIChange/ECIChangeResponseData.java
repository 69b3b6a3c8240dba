package com.calnelor.finance.dvas.accModel.qcc.eCIChange;

import java.util.Date;
import java.util.List;
import lombok.Data;

/**
 * 公司变更记录
 */
@Data
public class ECIChangeResponseData {

    /** 变更事项 */
    private String projectName;

    /** 变更前列表 */
    private List<String> beforeList;

    /** 变更后列表 */
    private List<String> afterList;

    /** 变更前内容列表 */
    private List<Object> beforeInfoList;

    /** 变更后内容列表 */
    private List<Object> afterInfoList;

    /** 变更日期 */
    private Date changeDate;

}
