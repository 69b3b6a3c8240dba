/*
 * Serializable response object for one row of the supplier financing list. It carries supplier
 * identity, product, application codes, the center consumer, apply and lending statuses each
 * paired with a description, money as BigDecimal, dates as plain strings, and a reject reason.
 * Lombok @Data derives accessor names from field names, so renaming a field changes the property
 * name that serializers see. No field is validated or defaulted, so callers must expect nulls.
 */
package com.calnelor.finance.dvas.dto.staples;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 供应商融资列表返回对象
 **/
@Data
public class SupplierFinancingRespDto implements Serializable {
    /**
     * The explicit serialVersionUID ties the serialized form to this value rather than to a
     * computed hash. Changing it breaks deserialization of data written earlier.
     */
    private static final long serialVersionUID = -8564244488922239432L;

    /**
     * 供应商税号
     */
    private String taxNum;
    /**
     * 供应商公司名称
     */
    private String companyName;

    /**
     * 产品代码
     */
    private String productCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 融资申请代码
     */
    private String financeApplyCode;
    /**
     * 预申请代码
     */
    private String preApplyCode;
    /**
     * 授权编号/登记编号/合同编号
     */
    private String accessApprovalCode;
    /**
     * 中心消费方名称
     */
    private String centerConsumerName;
    /**
     * 中心消费方id
     */
    private Long centerConsumerId;
    /**
     * 申请状态
     */
    private String applyStatus;
    /**
     * 申请状态描述
     */
    private String applyStatusDesc;
    /**
     * 放款状态
     */
    private String lendingStatus;
    /**
     * 放款状态描述
     */
    private String lendingStatusDesc;
    /**
     * 融资金额
     */
    private BigDecimal financeAmount;
    /**
     * 放款日期
     */
    private String loanDate;
    /**
     * 起始日期
     */
    private String startDate;
    /**
     * 到期日期
     */
    private String endData;
    /**
     * 已还款金额
     */
    private BigDecimal hadPaymentAmount;
    /**
     * 已还款本金金额
     */
    private BigDecimal hadPaymentPrincipal;
    /**
     * 已还款利息金额
     */
    private BigDecimal hadPaymentInterest;
    /**
     * 已还服务费
     */
    private BigDecimal hadPayFee;
    /**
     * 待还服务费
     */
    private BigDecimal unPayFee;
    /**
     * 拒绝原因
     */
    private String rejectReason;

}
