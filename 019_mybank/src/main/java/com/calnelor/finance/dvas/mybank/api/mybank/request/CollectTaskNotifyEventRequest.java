/*
 * Holds the fields of one data-collection task notification as a plain mutable bean. Lombok
 * generates the accessors, equals, hashCode and toString, and the Swagger annotations supply the
 * API documentation text. No method here validates or relates fields, so any field may be null.
 * Requirements that depend on category are left to the code that fills or reads the object.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel(value = "采集任务消息")
public class CollectTaskNotifyEventRequest implements Serializable {

    /**
     * Java serialization compares this value on deserialization, so changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 2511681292405747034L;

    @ApiModelProperty(value = "采集实体编号")
    private String entityCode;

    @ApiModelProperty(value = "采集实体名称")
    private String entityName;

    @ApiModelProperty(value = "采集实体类型")
    private String entityType;

    @ApiModelProperty(value = "申请编号，代表一次授信申请的唯一编号，授信申请业务才会有值")
    private String applicationCode;

    @ApiModelProperty(value = "需要采集的数据项，由网商提供")
    private String category;

    @ApiModelProperty(value = "采集任务ID")
    private String taskId;

    @ApiModelProperty(value = "外部机构的角色编号")
    private String ipRoleId;

    @ApiModelProperty(value = "客户在网商银行注册的会员角色编号")
    private String custIpRoleId;

    @ApiModelProperty(value = "客户的支付宝userId")
    private String userId;

    /**
     * All the IDs are kept as one unsplit string, and splitting on commas is left to whoever reads
     * it.
     */
    @ApiModelProperty(value = "该申贷客户在合作机构的会员ID 多个会员ID使用逗号分隔")
    private String instCustIds;

    @ApiModelProperty(value = "信息授权协议编号 仅在category=BAIWANG_FRONT_DATA场景下必填")
    private String authNo;

    /**
     * The authorization dates stay as raw strings, with no parsing or format check in this class.
     */
    @ApiModelProperty(value = "授权开始时间 仅在category=BAIWANG_FRONT_DATA场景下必填")
    private String authStartDate;

    @ApiModelProperty(value = "授权截止时间 仅在category=BAIWANG_FRONT_DATA场景下必填")
    private String authEndDate;

    @ApiModelProperty(value = "公司名称列表 仅在category=GPS_TRUNK_LIST场景下必填")
    private String companyNameList;

    @ApiModelProperty(value = "证件姓名")
    private String certName;

    @ApiModelProperty(value = "证件号码")
    private String certCode;

    @ApiModelProperty(value = "扫码付场景下--核心企业的roleID 仅在category=COL_SMF_DATA 必填")
    private String rtCoreIpRoleId;

    @ApiModelProperty(value = "扫码付场景下--法人身份证 仅在category=COL_SMF_DATA 必填")
    private String legalIdNo;

    @ApiModelProperty(value = "扫码付场景下--法人姓名 仅在category=COL_SMF_DATA 必填")
    private String legalName;

    @ApiModelProperty(value = "扫码付场景下--法人2088ID 仅在category=COL_SMF_DATA 必填")
    private String legalAlipayId;

    /**
     * This is the only collection field, and serialization succeeds only if both the list and its
     * CompanyInfo elements are serializable too.
     */
    @ApiModelProperty(value = "扫码付场景下--公司列表 ")
    private List<CompanyInfo> companyInfos;

    @ApiModelProperty(value = "车牌号")
    private String plateNo;

    @ApiModelProperty(value = "联系人电话")
    private String phone;

    @ApiModelProperty(value = "车架号")
    private String vin;

    @ApiModelProperty(value = "支付宝商户号")
    private String smid;

    @ApiModelProperty(value = "银联给网商分配的唯一编号")
    private String institutionId;

    /**
     * Like instCustIds, several values are packed into one comma-separated string that callers
     * must split themselves.
     */
    @ApiModelProperty(value = "身份证号，逗号分隔字符串")
    private String certNos;

    @ApiModelProperty(value = "纳税人识别号")
    private String nsrsbh;

    @ApiModelProperty(value = "透传参数")
    private String transData;

    @ApiModelProperty(value = "统一社会信用代码")
    private String coreCustId;

}
