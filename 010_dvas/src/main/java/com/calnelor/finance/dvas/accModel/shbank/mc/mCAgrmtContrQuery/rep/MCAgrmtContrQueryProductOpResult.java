/*
 * Holds one product contract entry from an agreement contract query reply, which XStream reads
 * from an opResult element using the field-by-field aliases for the child element names. Lombok's
 * @Data supplies the getters, setters, equals, hashCode and toString, so the class has no
 * hand-written methods.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class MCAgrmtContrQueryProductOpResult {

    @XStreamAlias("AgreementNo2")  //2.网银、进销存系统唯一编号
    private String agreementNo2;

    @XStreamAlias("ProductType") //3.	产品名称
    private String productType;

    @XStreamAlias("ContractId") // 4.	合同编号(T24)
    private String contractId;

    @XStreamAlias("ContractNo") // 5.	合同号	
    private String contractNo;
    
    @XStreamAlias("SubContractId") // 6.	子合同号
    private String subContractId;

    @XStreamAlias("GuaranteeRate") // 7.	保证金比例
    private String guaranteeRate;

    @XStreamAlias("DateBegin") // 8.	开始日期
    private String dateBegin;

    @XStreamAlias("EndDate") // 9.	结束日期	
    private String endDate;

    @XStreamAlias("Currency") // 10.币种
    private String currency;

    /**
     * Amounts, like every field here, stay as the raw text of the element, so callers must parse
     * them. An element missing from the reply leaves its field null.
     */
    @XStreamAlias("Amt") // 11.合同金额
    private String amt;

    @XStreamAlias("CrmsContractTotalAmt") // 12.敞口合同总额
    private String crmsContractTotalAmt;

    @XStreamAlias("CrmsContractBalAmt") // 13.	敞口合同余额
    private String crmsContractBalAmt;

    @XStreamAlias("CrmsContracValidAmt") // 14.敞口合同可用余额
    private String crmsContracValidAmt;

    @XStreamAlias("IsCircular") // 15.是否循环	
    private String isCircular;

    @XStreamAlias("RepayType") // 16.还本方式	
    private String repayType;

    @XStreamAlias("InterestType") // 17.利息类型
    private String interestType;

    @XStreamAlias("Interest") // 18.利率
    private String interest;
    
}
