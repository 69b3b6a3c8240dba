/*
 * Carries the parameters of a request for dynamic URL content as a plain serializable bean.
 * Lombok's @Data generates its getters, setters, equals, hashCode and toString, and the Swagger
 * annotations describe each field in the generated API docs. No field has a default, so any field
 * left unset stays null.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel
@Data
public class DynamicUrlContentRequest implements Serializable {

    /**
     * Keep this fixed so that instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = -5831303574435137765L;
    /**
     * The field names keep snake_case, so Lombok generates accessors such as getStaff_id and
     * setStaff_id.
     */
    @ApiModelProperty("实体ID: staff_type是01则为支付宝账号；若staff_type是02则为生活号在支付宝开放平台对应的app_id；若staff_type是03则为机构在支付宝开放平台对应的app_id")
    private String staff_id;
    /**
     * The staff_type code decides what staff_id means and which later fields must be filled.
     */
    @ApiModelProperty("请求的主体类型，01表示普通用户类型，02表示生活号类型，03表示机构类型")
    private String staff_type;
    @ApiModelProperty("合作推广机构的银行参与者id，是在网商银行创建会员后生成的id，网商银行会员的唯一标识，参数staff_type为01或03时，此参数必填")
    private String recmd_inst_ip_id;
    @ApiModelProperty("合作推广机构的银行参与者角色id，是在网商银行创建会员后生成的角色id，网商银行会员角色的唯一标识，参数staff_type为01或03时，此参数必填")
    private String recmd_inst_ip_role_id;
    @ApiModelProperty("部门编码，是网商机构门户内维护的组织结构中部门的唯一编号，由网商机构门户生成后提供给合作机构，参数staff_type为01或03时，此参数必填")
    private String dept_code;
    @ApiModelProperty("渠道编码，是网商机构门户内维护的推广渠道的唯一编号，由网商机构门户生成后提供给合作机构，参数staff_type为01或03时，此参数必填")
    private String op_ch_code;
    /**
     * For code 03, the caller may send passiver_id, the certificate pair, or both.
     */
    @ApiModelProperty("被推荐人的支付宝ID，当staff_type为03时需要填写，passiver_cert_no + passiver_cert_name或者passiver_id不能同时为空。作用：校验机构提供的用户和支付宝当前登录的用户为同一用户，即用户同人校验")
    private String passiver_id;
    @ApiModelProperty("被推荐人的证件号，当staff_type为03时需要填写，passiver_cert_no + passiver_cert_name或者passiver_id不能同时为空。作用：校验机构提供的用户和支付宝当前登录的用户为同一用户，即用户同人校验")
    private String passiver_cert_no;
    @ApiModelProperty("被推荐人的证件名字，当staff_type为03时需要填写，passiver_cert_no + passiver_cert_name或者passiver_id不能同时为空。作用：校验机构提供的用户和支付宝当前登录的用户为同一用户，即用户同人校验")
    private String passiver_cert_name;
    @ApiModelProperty("机构合约编号，商户接入企业信贷业务时自动分配，获取地址：https://partner.mybank.cn/cooperation/myCooperation.htm，路径：我的合作-查看详情-开发接口调用-接口合约编号；")
    private String arrangement_no;

}
