/*
 * Serializable response payload describing one enterprise: its registration and location, its
 * legal representative, lists of recent bid, monthly transaction-flow and invoice records, and an
 * extension object. Lombok's @Data generates getters, setters, equals, hashCode and toString.
 * Every field starts non-null (empty strings, empty lists, a new ExtInfo), so a new instance has
 * no null values unless a setter assigns one.
 */
package com.calnelor.finance.dvas.api.mybank.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
public class ObjectContent implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -3064728892142918316L;

    @ApiModelProperty("ISV")
    private String isv = "";

    @ApiModelProperty("企业名称")
    private String orgName = "";

    @ApiModelProperty("行业大类")
    private String industry = "";

    @ApiModelProperty("企业所在省份")
    private String province = "";

    @ApiModelProperty("企业所在城市")
    private String city = "";

    @ApiModelProperty("企业地址")
    private String address = "";

    @ApiModelProperty("工商代码")
    private String licenseCode = "";

    @ApiModelProperty("工商名称")
    private String licenseName = "";

    /**
     * Unlike the other string fields, this one defaults to the Unix epoch date rather than an
     * empty string.
     */
    @ApiModelProperty("工商注册时间")
    private String regDate = "1970-01-01";

    @ApiModelProperty("法人代表姓名")
    private String managerName = "";

    @ApiModelProperty("法人代表手机")
    private String mobile = "";

    @ApiModelProperty("法人代表身份证")
    private String certNo = "";

    @ApiModelProperty("近两年中标/订单信息详情")
    private List<BidInfoDetail> bidInfoDetail = new ArrayList<>();

    @ApiModelProperty("近两年每月交易流水合计")
    private List<TransactionFlow> transactionFlow = new ArrayList<>();

    @ApiModelProperty("发票明细")
    private List<FapiaoDetail> fapiaoDetail = new ArrayList<>();

    @ApiModelProperty("扩展信息")
    private ExtInfo extInfo = new ExtInfo();

}
