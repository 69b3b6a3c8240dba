/*
 * Declares one lookup that returns agreement info models for a product id, narrowed by the type
 * and esignRoute arguments.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.model.AgreementInfoModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IProductAgreementRefService {
	public List<AgreementInfoModel> agreementByProductId(@Param("productId")Long productId, @Param("type")Integer type, @Param("esignRoute")Integer esignRoute);
}
