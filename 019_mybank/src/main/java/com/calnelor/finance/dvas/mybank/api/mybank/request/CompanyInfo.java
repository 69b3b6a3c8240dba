package com.calnelor.finance.dvas.mybank.api.mybank.request;

import lombok.Data;

import java.io.Serializable;

/**
 * 扫码付场景下的公司信息（采集任务消息 companyInfos 的元素）; no caller reads its fields.
 */
@Data
public class CompanyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
