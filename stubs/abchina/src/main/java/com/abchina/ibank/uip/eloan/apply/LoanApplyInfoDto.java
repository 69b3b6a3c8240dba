/*
 * Stand-in for the ABC e-loan SDK's loan application domain (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.apply;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import com.abchina.ibank.uip.eloan.init.EntSpecialInfo;

@Data
public class LoanApplyInfoDto {
    private String productId;
    private String sysCode;
    private String busiGroupCode;
    private String businessNo;
    private String clientCode;
    private String outApplyNo;
    private String entName;
    private String currType;
    private BigDecimal expectLoanAmt;
    private String coreOrgCode;
    private String coreEntName;
    private String contSignType;
    private BigDecimal loanRate;
    private BigDecimal factRate;
    private String applyStartDate;
    private String applyEndDate;
    private BigDecimal loanInterest;
    private BigDecimal factFee;
    private BigDecimal platformRate;
    private BigDecimal platformFee;
    private String personalCreditLA;
    private String enterpriseCreditLA;
    private List<EntSpecialInfo> entSpecialInfos;
    private List<BillDto> billList;
    private ContractDto contractDto;
}
