/*
 * Plain data holder for one report row whose amounts, periods and dates are strings; Lombok's
 * @Data generates its accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

@Data
public class OuterCwZcfzbQykjzz {
    private String zqlxBj;
    //本期金额
    private String bqje;
    //所属期起
    private String ssqq;
    //修改日期
    private String xgrq;
    //录入日期
    private String lrrq;
    private String hxh;
    //申报日期
    private String sbrq;
    private String sqje;
    //uuid
    private String uuid;
    //所属期止
    private String ssqz;
    private String hmc;
    private String zlbscjuuid;
    //类型
    private Integer type;
}
