package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.MortgageSupplierDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.dto.SettlementResultDto;

import java.math.BigDecimal;
import java.util.List;

/**
 * Settlement, invoice pool and collateral queries. Amount filters come as BigDecimal min/max pairs
 * and dates as Strings, so the interface fixes no date format. Positional parameters are easy to
 * swap: getMortgageList takes billNo before tenantId, and queryMortgageSupplierCount puts tenantId
 * and companyId before supplierCode, the reverse of queryMortgageSupplierListPage. Only the last
 * three aggregate queries declare no checked Exception.
 */
public interface ISettlementService{

	/**
	 * @功能描述:获取结算池列表
	 * @param :tenantId 租户
	 * @param :companyId 公司
	 * @param :invoiceNo 发票号码
	 * @param :invoiceCode 发票代码
	 * @param :totalMinAmount 最小金额
	 * @param :totalMaxAmount 最大金额
	 * @param :totalMinTaxAmount 最小税额
	 * @param :totalMaxTaxAmount 最大税额
	 * @param :startDate 开始时间
	 * @param :endDate 结束时间
	 * @param :consumerInfo 当前用户信息
	 * @return:
	 * @throws Exception
	 */
	List<SettlementResultDto> getSettlementPoolList(Long tenantId, Long companyId, String invoiceNo, String invoiceCode,
													BigDecimal totalMinAmount, BigDecimal totalMaxAmount, BigDecimal totalMinTaxAmount,
													BigDecimal totalMaxTaxAmount, String startDate, String endDate,CenterConsumerInfoDto consumerInfo,Long userId)throws Exception;
	
	/**
	 * @功能描述:发票池列表
	* @param：supplierCode 供应商
	* @param：companyName 公司
	* @return：
	* @throws Exception 
	*/
	public List<InvoiceResultDto> getInvoicePoolList(String supplierCode,String companyName) throws Exception;

	/**
	 * @功能描述：结算发票明细
	 * @param:invoiceId:发票id
	 * @param:tenantId:租户id
	 * @param:billNo:单据号
	 * @return:
	 * @throws Exception
	 */
	public List<SettlementAssignmentClaimsDto> getMortgageList(Long invoiceId,String billNo,Long tenantId,String invoiceCode)throws Exception;

	/**
	 *
	 * @功能描述：结算发票主列表
	 * @param:tenantId:租户id
	 * @param:companyId:公司id
	 * @param:invoiceNo:发票号码
	 * @return:
	 * @throws Exception
	 */
    List<InvoiceResultDto> queryInvoiceAssignmentClaimsList(Long tenantId, String companyId, String invoiceNo)throws Exception;

	/**
	 * @功能描述:查询押品发票列表
	 * @param :supplierCode 供应商code
	 * @param :tenantId 租户code
	 * @param :companyId 公司code
	 * @param :pageNo 当前页
	 * @param :pageSize 条数
	 * @return:
	 * @throws Exception
	 */
	List<MortgageInfoDto> queryMortgageSupplierListPage(String supplierCode, Long tenantId, Long companyId, String billNo, String invoiceNo, Integer pageNo, Integer pageSize, String invoiceCode, String date1, String date2, String totalField, String orderType, String fleet, BigDecimal totalMinAmount, BigDecimal totalMaxAmount, BigDecimal totalMinTaxAmount, BigDecimal totalMaxTaxAmount, String invoiceType, String todayBelong1) throws Exception;

    /**
     * 押品查询根据条件合计金额、折合金额、票据数量、合计折合金额
     * @param tenantId
     * @param companyId
     * @param supplierCode
     * @param invoiceNo
     * @param invoiceNoBillCode
     * @param date1
     * @param date2
     * @param totalField
     * @param orderType
     * @param fleet
     * @param totalMinAmount
     * @param totalMaxAmount
     * @param totalMinTaxAmount
     * @param totalMaxTaxAmount
     * @param invoiceType
     * @param todayBelong
     * @return
     */
	MortgageSupplierDto queryMortgageSupplierCount(Long tenantId, Long companyId, String supplierCode, String invoiceNo, String invoiceNoBillCode, String date1, String date2, String totalField, String orderType, String fleet, BigDecimal totalMinAmount, BigDecimal totalMaxAmount, BigDecimal totalMinTaxAmount, BigDecimal totalMaxTaxAmount, String invoiceType, String todayBelong);

    /**
     * @功能描述：页面查询当前登陆用户下合计金额、折合金额
     * @return:
     */
    MortgageSupplierDto queryMortgageSupplierAmount(Long tenantId, Long companyId);

    /**
     * @功能描述: 超时未处理的订单数量
     * @return:
     */
    Integer queryPendingCount(Long tenantId, Long companyId);
}
