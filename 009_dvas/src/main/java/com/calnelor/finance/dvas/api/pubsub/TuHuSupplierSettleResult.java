package com.calnelor.finance.dvas.api.pubsub;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality and printed output.
 */
@Data
public class TuHuSupplierSettleResult {
    /**
     * Boxed Long, so it stays null when absent rather than defaulting to zero.
     */
    private Long tenantId;//	租户ID
    private Long companyId;
    private String companyCode;
    private String companyName;	//公司名称
    private String taxNum;//	税号
    private String locationArea;	//公司所在区
    private String locationCity;//	公司城市
    private String locationAddr;	//公司地址
    /**
     * Dates are plain strings; this class fixes no format.
     */
    private String businessStartTime;//	营业执照开始时间
    private String businessScope;	//营业执照经营范围
    private String companyLogo ;//公司logo
    private String businessLicense;	//营业执照照片
    private String managerLocation; //法人区县
    private String managerName;	//法人名称
    private String managerIdCard;	//法人身份证
    private String managerPhone;	//法人电话
    private String managerIdCardStartTime;//	法人身份证开始有效期
    private String managerIdCardFrontPhoto;//	法人身份证正面照片
    private String managerIdCardBackPhoto;	//法人身份证反面照片
    private String bankName;	//银行名称
    private String bankBranchName;//开户行名
    private String bankNo;//银行账号
    private String bankArea;//开户行所在区
    private String bankCity;//开户行所在市

    private String operateReason;//	操作理由
    /**
     * Flags and status are free strings with no allowed values checked here.
     */
    private String traditionAuthenFlag;//	传统认证标识
    private String inspectionServiceFlag;//	检服开通标识
    private String speedInspectionChannelFlag;//	快速检测标识
    private String status;//审核状态
}
