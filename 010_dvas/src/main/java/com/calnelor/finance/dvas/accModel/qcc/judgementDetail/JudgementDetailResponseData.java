package com.calnelor.finance.dvas.accModel.qcc.judgementDetail;

import lombok.Data;

/**
 * 裁判文书详情; 调用方不读取其中字段, 此处只承接返回结果
 */
@Data
public class JudgementDetailResponseData {

}
