/*
 * Declares product operations. It lists products and looks them up by id, code or name, and
 * returns amount and maturity figures per pricingId. It also manages products by a String
 * productCode and lists active-product configuration. Products are addressed both by Long
 * productId and by String productCode, so callers must pick the lookup that matches the key they
 * hold.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.home.HomeResponse;
import com.calnelor.finance.dvas.api.productmanage.ProductManageVo;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.FileOssInfoDto;
import com.calnelor.finance.dvas.dto.OpsParamDto;
import com.calnelor.finance.dvas.dto.OpsRecordRespDto;
import com.calnelor.finance.dvas.dto.ProductAmountInfoDTO;
import com.calnelor.finance.dvas.dto.ProductCompanyAdvanceConfigDto;
import com.calnelor.finance.dvas.dto.ProductInfoDto;
import com.calnelor.finance.dvas.model.CommonModel;
import com.calnelor.finance.dvas.model.ProductManageModel;
import com.calnelor.finance.dvas.model.ProductModel;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;
import com.calnelor.finance.dvas.vo.ProductManageListVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface IProductService {

    /**
     * One of two queryProductList overloads: this one filters by an Integer isSE, and the other
     * takes no arguments.
     */
    List<ProductModel> queryProductList(Integer isSE);

    ProductInfoDto queryProductInfo(Long productId);

    List<ProductAmountInfoDTO> getProductAmountInfo(Long pricingId);

    /**
     * getMaturityMortgage and getMaturityMortgageProduct share the (pricingId, startDate, endDate)
     * signature and return maps from String keys to BigDecimal values.
     */
    Map<String, BigDecimal> getMaturityMortgage(Long pricingId,Date startDate,Date endDate);

    Map<String, BigDecimal> getMaturityMortgageProduct(Long pricingId,Date startDate,Date endDate);

    Long verifyHadLoan(Long companyId, Long productId);


    IPage<OpsRecordRespDto> queryOpsList(OpsParamDto paramDto);

    List<ProductModel> queryOpsProductList();

    List<CommonModel> queryOpsAccountStatusList();

    Boolean updateLoanContractInfo(LoanContractInfoVo vo);

    /**
     * queryProductByCode and queryProductRecordIdByCode both take a String splitCode; the second
     * returns only a Long id.
     */
    DvasProductDto queryProductByCode(String splitCode);

    Long queryProductRecordIdByCode(String splitCode);

    String selectProductCodeByName(String productName);

    List<ProductModel> queryProductList();

    IPage<ProductManageModel> queryProductManageList(ProductManageListVo productManageListVo);

    Boolean addOrUpdateProduct(ProductManageVo productManageVo);

    /**
     * isDeploy is an Integer rather than a boolean, so any int value type-checks.
     */
    Boolean publishProduct(String productCode, Integer isDeploy);

    ProductManageVo queryProductDetail(String productCode);

    Boolean deleteProduct(String productCode);

    List<ProductModel> queryNotDeleteProductList();

    HomeResponse getHomeList(Long companyId);

    /**
     * Scoped by companyId and tenantId, while queryCenterActiveProduct takes no arguments but
     * returns the same list type.
     */
    List<ProductCompanyAdvanceConfigDto> queryCompanyActiveProduct(Long companyId, Long tenantId);

    List<ProductCompanyAdvanceConfigDto> queryCenterActiveProduct();

    String queryMortgageLevelByProduct(Long productId);

    List<ProductInfoDto> queryProductListByTenantId(Long tenantId);

    /**
     * The Integer type goes with the uploaded MultipartFile; the result is a FileOssInfoDto.
     */
    FileOssInfoDto uploadProductImage(MultipartFile multipartFile, Integer type);
}
