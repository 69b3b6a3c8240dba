package com.calnelor.finance.dvas.api.pubsub;

import lombok.Data;

/**
 * 企业档案查询返回
 */
@Data
public class OrgTaxWareResModel {

    private OrgTaxWareResult result;
}
