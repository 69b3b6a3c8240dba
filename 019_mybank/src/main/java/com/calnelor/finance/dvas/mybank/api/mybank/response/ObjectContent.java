/*
 * Serializable company profile for a response, with Lombok @Data generating the accessors, equals,
 * hashCode and toString. It holds registration details, legal representative details, lists of
 * bid, monthly transaction-flow and invoice records, and an extension object. Every field starts
 * non-null: strings are empty, lists are empty ArrayLists and the extension is a new ExtInfo. An
 * instance built with the no-argument constructor therefore holds no nulls until a setter assigns
 * one.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
public class ObjectContent implements Serializable{

    /**
     * Fixed, so serialized instances stay readable after recompiling as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -3064728892142918316L;

    @ApiModelProperty(value = "ISV")
    private String isv = "";

    @ApiModelProperty(value = "企业名称")
    private String orgName = "";

    @ApiModelProperty(value = "行业大类")
    private String industry = "";

    @ApiModelProperty(value = "企业所在省份")
    private String province = "";

    @ApiModelProperty(value = "企业所在城市")
    private String city = "";

    @ApiModelProperty(value = "企业地址")
    private String address = "";

    @ApiModelProperty(value = "工商代码")
    private String licenseCode = "";

    @ApiModelProperty(value = "工商名称")
    private String licenseName = "";

    /**
     * Defaults to the epoch date rather than an empty string, so an unset value still has the date
     * form.
     */
    @ApiModelProperty(value = "工商注册时间")
    private String regDate = "1970-01-01";

    @ApiModelProperty(value = "法人代表姓名")
    private String managerName = "";

    @ApiModelProperty(value = "法人代表手机")
    private String mobile = "";

    @ApiModelProperty(value = "法人代表身份证")
    private String certNo = "";

    @ApiModelProperty(value = "近两年中标/订单信息详情")
    private List<BidInfoDetail> bidInfoDetail = new ArrayList<>();

    @ApiModelProperty(value = "近两年每月交易流水合计")
    private List<TransactionFlow> transactionFlow = new ArrayList<>();

    @ApiModelProperty(value = "发票明细")
    private List<FapiaoDetail> fapiaoDetail = new ArrayList<>();

    @ApiModelProperty(value = "扩展信息")
    private ExtInfo extInfo = new ExtInfo();
}
