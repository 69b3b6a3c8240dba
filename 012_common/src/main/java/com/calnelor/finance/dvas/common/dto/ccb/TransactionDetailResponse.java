/*
 * Carries one page of a transaction-detail inquiry reply: the reply header, attributes of the
 * queried account, paging and positioning strings, and the list of detail records. Lombok's @Data
 * generates accessors, equals, hashCode and toString. Each field's @ApiParam name gives the
 * upper-case field name that the field matches in the reply.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class TransactionDetailResponse implements Serializable {

    private static final long serialVersionUID = -6287676004160376589L;

    /**
     * 报文头
     */
    private CCBResponseBase ccbResponseBase;

    @ApiParam(name = "ACCNO1")
    @ApiModelProperty("账号")
    private String accNo1;
    @ApiParam(name = "CURR_COD")
    @ApiModelProperty("币种")
    private String currCod;
    @ApiParam(name = "ACC_NAME")
    @ApiModelProperty("本方账号名称")
    private String accName;
    @ApiParam(name = "ACC_ORGAN")
    @ApiModelProperty("本方账号开户机构")
    private String accOrgan;
    @ApiParam(name = "ACC_STATE")
    @ApiModelProperty("本方账号状态")
    private String accState;
    @ApiParam(name = "INTR")
    @ApiModelProperty("利率")
    private String intr;
    /**
     * Total and current page are kept as text, so comparing them numerically needs parsing first.
     */
    @ApiParam(name = "TOTAL_PAGE")
    @ApiModelProperty("总页次")
    private String totalPage;
    @ApiParam(name = "PAGE")
    @ApiModelProperty("当前页次")
    private String page;
    @ApiParam(name = "POSTSTR")
    @ApiModelProperty("定位串")
    private String postStr;
    @ApiParam(name = "FLAG")
    @ApiModelProperty("保留字段")
    private String flag;
    @ApiParam(name = "FILE_LOCSTR")
    @ApiModelProperty("生成文件定位串")
    private String fileLocStr;

    @ApiModelProperty("明细")
    private List<TransactionDetailDTO> transactionDetailDTOList;

}
