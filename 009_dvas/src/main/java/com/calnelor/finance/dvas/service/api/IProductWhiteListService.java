/*
 * Declares the contract for product whitelist records. It covers adding, updating and deleting one
 * record, and deleting or changing status for many records by numeric id. It also covers importing
 * from an uploaded file, paged queries, and lookups of tenants, companies and company names. A
 * permission check by company record id and product code sits beside these. Many methods report
 * success as a Boolean wrapper, so callers should be ready for a null as well as false.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListPageRequest;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListPageResponse;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteStatusAmountResp;
import com.calnelor.finance.dvas.api.usercenter.CompanyInfoDto;
import com.calnelor.finance.dvas.api.usercenter.TenantInfoDto;
import com.calnelor.finance.dvas.dto.ProductWhiteListDto;
import com.calnelor.finance.dvas.dto.ProductWhiteListQueryDto;
import com.calnelor.finance.dvas.dto.ProductWhiteListResponseDto;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.vo.ProductWhiteListVo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface IProductWhiteListService {

    Boolean addProductWhiteListRecord(ProductWhiteListDto productWhiteListDto);

    Boolean updateProductWhiteListRecord(ProductWhiteListDto productWhiteListDto);


    Boolean deleteProductWhiteListRecord(String recordId);

    /**
     * Argument order is company record id first, then product code, as in the method name.
     */
    Boolean checkPermissionByCompanyRecordIdAndProductCode(String companyRecordId, String productCode);


    IPage<ProductWhiteListPageResponse> queryProductWhiteList(ProductWhiteListPageRequest request);

    /**
     * Alternative add path that takes a ProductWhiteListVo instead of the DTO used by
     * addProductWhiteListRecord.
     */
    Boolean addProductWhiteRecord(ProductWhiteListVo productWhiteListVo);


    /**
     * Batch methods key on numeric Long ids, while the single-record delete takes a String record
     * id.
     */
    Boolean deleteRecordBatch(List<Long> idList);


    ProductWhiteStatusAmountResp queryProductWhiteStatusAmount(List<Long> idList);


    /**
     * Applies one status value to every id in the list.
     */
    Boolean updateProductWhiteStatusBatch(List<Long> idList, Integer status);


    Boolean importProductWhiteRecordBatch(MultipartFile multipartFile);


    List<TenantInfoDto> queryTenantList(String tenantName);


    List<CompanyInfoDto> queryCompanyList(Long tenantId, String companyName, Integer status);


    String queryCompanyNameByTaxNum(String companyTaxNo);


    Result<String> uploadSupplierManagementExample(MultipartFile file, IAuthorizedUser operator) throws Exception;

    /**
     * Pages with a separate Integer page number and size, unlike queryProductWhiteList, which
     * takes a request object and returns an IPage.
     */
    List<ProductWhiteListResponseDto> queryProductWhiteListByPage(Integer pageNo, Integer pageSize, String productCode, String tenantName);


    /**
     * 根据税号删除权限白名单
     * @param taxNum
     * @return
     */
    int deleteProductWhiteList(String taxNum);

    /**
     * 修改白名单
     * @param  productWhiteListQueryDto
     */
    void updateSupplierManagement(ProductWhiteListQueryDto productWhiteListQueryDto) throws Exception;
}
