/*
 * Company corporate bank account with its payment-activation amount, deadline and status; Lombok
 * @Data generates accessors, and Swagger annotations document each field.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDate;

@Data
public class CompanyCorporateAccountDTO {

    @ApiModelProperty("公司ID")
    private Long companyRecordId;

    @ApiModelProperty("企业对公账号")
    private String pubAccountNo;

    @ApiModelProperty("对公账户开户行行号")
    private String bankNo;

    @ApiModelProperty("对公账户开户行名称")
    private String bankName;

    /**
     * Integer flag with 0 inactive and 1 active, separate from accountStatus, a String using 1
     * inactive, 2 active, 3 expired.
     */
    @ApiModelProperty("对公账户激活状态(0.未激活 1.已激活)")
    private Integer status;

    @ApiModelProperty("打款激活金额")
    private BigDecimal amount;

    @ApiModelProperty("打款激活最后日期")
    private LocalDate actiDeadLine;

    /**
     * 打款激活状态:1.未激活 2.激活 3.激活过期
     */
    @ApiModelProperty("打款激活状态:1.未激活 2.激活 3.激活过期")
    private String accountStatus;
    

}
