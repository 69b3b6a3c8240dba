package com.calnelor.finance.dvas.service.api;

/**
 * 协议同步用户中心服务接口
 */
public interface ISupplierAgreementSyncServiceImpl {

	/**
	 * 根据供应商英文简称，同步供应商协议
	 */
	public boolean syncSupplierAgreement(String param);

	/**
	 * 根据供应商英文简称，同步供应商协议
	 */
	public boolean syncSupplierAgreementForMaintian(String productRecordId, String companyRecordId);
}
