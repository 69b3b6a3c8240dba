package com.calnelor.finance.dvas.accModel.shbank.c19.c19FixAuditStatInfo.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文件资料变更 请求参数 request
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class C19FixAuditStatInfoReq extends AccBaseRequestModel {

    /**
     * 协议编号
     */
    private String agreementNumber;

    /**
     * 授权委托书
     */
    private String delegationImg;

    /**
     * 公司照
     */
    private String companyImg;

    /**
     * 法人身份证正面
     */
    private String corpIdFrontImg;

    /**
     * 法人身份证反面
     */
    private String corpIdBackImg;

    /**
     * 财务负责人身份证正面
     */
    private String cfoIdFrontImg;

    /**
     * 财务负责人身份证反面
     */
    private String cfoIdBackImg;

    /**
     * 复核人身份证正面
     */
    private String checkerIdFrontImg;

    /**
     * 复核人身份证反面
     */
    private String checkerIdBackImg;

}
