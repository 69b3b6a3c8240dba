package com.calnelor.finance.dvas.accModel.shbank.c19.c19QuerySignCode.res;

import lombok.Data;

/**
 * 查询企业项目授权验证码响应数据
 */
@Data
public class C19QuerySignCodeResData {

    /** 验证码 */
    private String checkCode;

}
