/*
 * Carries a loan withdrawal request. Lombok @Data generates the accessors, and Bean Validation
 * groups decide which fields are required for each kind of call.
 */
package com.calnelor.finance.dvas.dto;

import com.calnelor.finance.dvas.service.api.validate.ApplyWithDraw;
import com.calnelor.finance.dvas.service.api.validate.DrawAuthCode;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 放款提现dto
 *
 */
@Data
public class ApplyWithdrawDto implements Serializable {

    private static final long serialVersionUID = 7728923048108572822L;

    /**
     * This is required in both groups, so it is the only field checked when validating against
     * DrawAuthCode.
     */
    @NotNull(message = "融资id不能为空", groups = {ApplyWithDraw.class, DrawAuthCode.class})
    @ApiModelProperty("融资id")
    private Long loanRecordId;

    @NotNull(message = "提现金额不能为空", groups = ApplyWithDraw.class)
    @ApiModelProperty("提现金额")
    private BigDecimal withDrawAmount;

    @NotBlank(message = "验证码不能为空", groups = {ApplyWithDraw.class})
    @ApiModelProperty("验证码")
    private String authCode;

    /**
     * This has no constraint and may be null in either group.
     */
    @ApiModelProperty("提现账户号")
    private String accountNo;
}
