/*
 * Holds twelve package-private String fields describing a loan application notice; Lombok
 * generates getters, setters, equals, hashCode and toString over all of them at compile time, so
 * none is written here.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiParam;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode()
@ToString()
public class LoanApplyNotifyDTO {
    /**
     * ApiParam only labels the field in Swagger documentation; it adds no validation.
     */
    @ApiParam(name = "产品编码")
    String productId;
    @ApiParam(name = "商圈编码")
    String busiGroupCode;
    @ApiParam(name = "平台编码")
    String sysCode;
    @ApiParam(name = "贷款申请编号（融资流水号）")
    String loanApplyNo;
    @ApiParam(name = "融资申请编号")
    String outApplyNo;
    @ApiParam(name = "放款状态")
    String code;
    @ApiParam(name = "拒绝原因")
    String msg;
    @ApiParam(name = "审批日期")
    String appvDate;
    @ApiParam(name = "合同内容（审批通过的时候有）")
    String contContent;
    @ApiParam(name = "融资放款账户名称")
    String recvName;
    @ApiParam(name = "融资放款账户号码")
    String recvAcc;
    @ApiParam(name = "平台方流水号")
    String businessNo;
}
