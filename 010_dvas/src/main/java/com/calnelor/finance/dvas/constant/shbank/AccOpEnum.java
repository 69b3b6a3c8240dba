/*
 * Lists the account-service operations of the bank interface. Each one pairs a request path with
 * an operation name and a Chinese description. Every path has the form /i2dbank/<opName>.API, so
 * the path and the name agree for each constant. Callers read the three values through the
 * getters, and nothing can change them once the constants are built.
 */
package com.calnelor.finance.dvas.constant.shbank;

public enum AccOpEnum {


    /**
     * The descriptions group the operations in order. First come image upload, account opening and
     * audit-result queries, then SMS code requests, signing, withdrawal and activation. Next are
     * account status, balance and detail queries, then operator and bound-card changes, and last
     * contract download and enterprise project authorization and signing.
     */
    C19UploadEntFileInfo("/i2dbank/C19UploadEntFileInfo.API", "C19UploadEntFileInfo", "影像资料文件上传接口"),
    C19SCrAccount2th("/i2dbank/C19SCrAccount2th.API", "C19SCrAccount2th", "普惠单笔开户接口"),
    C19CompanyChannelAuditInfoInq("/i2dbank/C19CompanyChannelAuditInfoInq.API", "C19CompanyChannelAuditInfoInq", "查询预开户审核结果接口"),
    C19SendMobileCodeInq("/i2dbank/C19SendMobileCodeInq.API", "C19SendMobileCodeInq", "申请动手机态验证码"),
    C19SdDyCodeInq("/i2dbank/C19SdDyCodeInq.API", "C19SdDyCodeInq", "申请动态验证码"),
    C19SignInq("/i2dbank/C19SignInq.API", "C19SignInq", "签约接口"),
    C19WithDrawalsInq("/i2dbank/C19WithDrawalsInq.API", "C19WithDrawalsInq", "提现接口"),
    C19ActivateAccInq("/i2dbank/C19ActivateAccInq.API", "C19ActivateAccInq", "激活对公电子户"),
    C19AccStInq("/i2dbank/C19AccStInq.API", "C19AccStInq", "查询对公电子户状态交易"),
    C19AccReAmountInq("/i2dbank/C19AccReAmountInq.API", "C19AccReAmountInq", "查询对公电子户余额交易"),
    C19AccPayDetailsInq("/i2dbank/C19AccPayDetailsInq.API", "C19AccPayDetailsInq", "查询对公电子户明细交易"),
    C19SCrAccountStInq("/i2dbank/C19SCrAccountStInq.API", "C19SCrAccountStInq", "E账户开户状态查询接口"),
    C19FixAuditStatInfo("/i2dbank/C19FixAuditStatInfo.API", "C19FixAuditStatInfo", "审核拒绝企业重传证件接口"),
    /**
     * Each change here is a request followed by a separate activation call: C19UpdateOperatorInfo
     * then C19ActivationOperatorInfo, and C19UpdateBindCard then C19ActivationBindCard.
     */
    C19UpdateOperatorInfo("/i2dbank/C19UpdateOperatorInfo.API", "C19UpdateOperatorInfo", "操作员信息修改申请"),
    C19ActivationOperatorInfo("/i2dbank/C19ActivationOperatorInfo.API", "C19ActivationOperatorInfo", "操作员信息修改激活"),
    C19UpdateBindCard("/i2dbank/C19UpdateBindCard.API", "C19UpdateBindCard", "绑定账号修改申请"),
    C19ActivationBindCard("/i2dbank/C19ActivationBindCard.API", "C19ActivationBindCard", "绑定账号修改申请激活"),
    C19UpdateBankAccount("/i2dbank/C19UpdateBankAccount.API", "C19UpdateBankAccount", "修改未激活账号绑定卡"),
    C19DownContractFile("/i2dbank/C19DownContractFile.API", "C19DownContractFile", "下载合同文件接口"),
    C19ComOpenSignAcct("/i2dbank/C19ComOpenSignAcct.API", "C19ComOpenSignAcct", "企业在线签约开户接口"),
    C19ComApplySignCode("/i2dbank/C19ComApplySignCode.API", "C19ComApplySignCode", "申请企业项目授权验证码接口"),
    C19QuerySignCode("/i2dbank/C19QuerySignCode.API", "C19QuerySignCode", "查询企业项目授权验证码接口"),
    C19ComConfirmSignCode("/i2dbank/C19ComConfirmSignCode.API", "C19ComConfirmSignCode", "认证企业项目授权验证码接口"),
    C19ComProjectInfoInq("/i2dbank/C19ComProjectInfoInq.API", "C19ComProjectInfoInq", "查询企业项目接口"),
    C19ComContractInfoInq("/i2dbank/C19ComContractInfoInq.API", "C19ComContractInfoInq", "查询企业合同接口"),
    C19ComSignContract("/i2dbank/C19ComSignContract.API", "C19ComSignContract", "企业合同签约接口");

    /**
     * Assigned only in the constructor and never reassigned, since the enum has no setters.
     */
    private String path;
    /**
     * The name matches the path's middle segment, for example C19SignInq for
     * /i2dbank/C19SignInq.API.
     */
    private String opName;
    private String opNameDesc;

    AccOpEnum(String path, String opName, String opNameDesc) {
        this.path = path;
        this.opName = opName;
        this.opNameDesc = opNameDesc;
    }

    public String getPath() {
        return path;
    }

    public String getOpName() {
        return opName;
    }

    public String getOpNameDesc() {
        return opNameDesc;
    }
}
