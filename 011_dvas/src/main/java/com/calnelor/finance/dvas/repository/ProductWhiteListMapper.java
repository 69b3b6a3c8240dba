/*
 * Queries, counts and deletes product white-list rows, which tie a product code to a company, a
 * tenant and a tax number, as a MyBatis-Plus mapper over ProductWhiteList. Paged and joined
 * queries are declared methods bound by their @Param names. The default methods build
 * LambdaQueryWrapper conditions and call BaseMapper's selectList, selectOne, selectCount or
 * delete. Several lookups by tax number are limited to the QUICK_PAY and WILMAR_ABC product codes.
 * The methods differ in whether they skip deleted rows and whether they also require OPEN status.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListPageRequest;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListPageResponse;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.ProductWhiteListResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentAuthRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.ProductProcessResponse;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.StatusEnum;

import java.util.Arrays;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.util.CollectionUtils;

public interface ProductWhiteListMapper extends BaseMapper<ProductWhiteList> {
    /**
     * 根据pageVo 获取对应页面
     *
     * @param pageVo
     * @return
     */
    List<ProductWhiteListPageResponse> queryProductWhiteList(IPage page,@Param("pageRequest") ProductWhiteListPageRequest pageVo);

    /**
     * The request object reaches the statement under the name request, and the string under the
     * name code.
     */
    List<ProductWhiteList> queryPaymentAuthList(@Param("code") String code,@Param("request") PaymentAuthRequest request);

    /**
     * The company id list reaches the statement under the generic name list.
     */
    List<ProductWhiteList> queryPaymentAuthListByCompany(@Param("list") List<Long> list);

    List<ProductProcessResponse> queryProductProcessList(@Param("productRecordId") Long productRecordId,@Param("list") List<Long> list);

    /**
     * 根据条件查询ProductWhiteList 总数
     *
     * @return
     */
    default int queryCountByCondition(String productCode, ProductWhiteList productWhiteList) {
        // Here a row counts as live when its delete flag equals CommonConstant.ZERO. The tenant
        // and company ids come from the passed entity, which must not be null, and its own
        // productCode field is ignored in favour of the productCode argument.
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        qw.eq(ProductWhiteList::getProductCode, productCode)
                .eq(ProductWhiteList::getTenantRecordId, productWhiteList.getTenantRecordId())
                .eq(ProductWhiteList::getCompanyRecordId, productWhiteList.getCompanyRecordId())
                .eq(ProductWhiteList::getDeleteFlag, CommonConstant.ZERO);
        return this.selectCount(qw);
    }

    /**
     * 根据recordId 获取产品白名单
     *
     * @return
     */
    default List<ProductWhiteList> queryProductWhiteListsByIds(List<Long> recordIds) {
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        // Matches record ids only, with no delete or status filter.
        qw.in(ProductWhiteList::getRecordId, recordIds);
        return this.selectList(qw);
    }

    /**
     * 通过companyRecordId 和 productCode 查找匹配的白名单个数
     *
     * @param companyRecordId
     * @param productCode
     * @param flag            删除标记
     * @return
     */
    default Integer queryCountByCompanyAndProduct(Long companyRecordId, String productCode, Integer flag) {
        // The caller chooses the delete flag, so one method counts live rows with NORMAL or
        // removed ones with DELETE.
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        qw.eq(ProductWhiteList::getCompanyRecordId, companyRecordId)
                .eq(ProductWhiteList::getProductCode, productCode)
                .eq(ProductWhiteList::getDeleteFlag, flag);
        return this.selectCount(qw);
    }

    /**
     * 获取产品白名单记录
     *
     * @param companyRecordId
     * @param productCode
     * @return
     */
    default ProductWhiteList queryProductWhiteListByProduct(Long companyRecordId, String productCode) {
        // selectOne expects at most one live entry per company and product; a second one makes the
        // call fail rather than choose, and no match returns null.
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        qw.eq(ProductWhiteList::getCompanyRecordId, companyRecordId)
                .eq(ProductWhiteList::getProductCode, productCode)
                .eq(ProductWhiteList::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        return this.selectOne(qw);
    }

    /**
     * 根据产品编码productCode 和 税号 taxNum 查询产品白名单
     *
     * @param productCode
     * @param taxNum
     * @return
     */
    default ProductWhiteList queryProductWhiteByProductCodeAndTaxNum(String productCode, String taxNum) {
        // Neither the delete flag nor the status is checked, so rows in any state match, and
        // selectOne expects at most one of them.
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        qw.eq(ProductWhiteList::getProductCode, productCode)
                .eq(ProductWhiteList::getTaxNum, taxNum);

        return this.selectOne(qw);

    }

    /**
     * 根据税号taxNum 获取公司名称
     *
     * @param taxNum
     * @return
     */
    default String queryCompanyNameByTaxNum(String taxNum) {
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        // Only companyName is fetched, taken from the first row for the tax number whether deleted
        // or not; an unknown tax number gives an empty string.
        qw.eq(ProductWhiteList::getTaxNum, taxNum)
                .select(ProductWhiteList::getCompanyName);
        List<ProductWhiteList> productWhiteLists = this.selectList(qw);
        if (CollectionUtils.isEmpty(productWhiteLists)) {
            return "";
        }
        return productWhiteLists.get(0).getCompanyName();
    }

    /**
     * 根据税号taxNum 获取产品白名单列表
     *
     * @param taxNum
     * @return
     */
    default List<ProductWhiteList> queryProductWhiteListByTaxNum(String taxNum) {
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        // Limited to the QUICK_PAY and WILMAR_ABC codes but not to live rows, so deleted entries
        // for those products are returned too.
        qw.eq(ProductWhiteList::getTaxNum, taxNum)
                .in(ProductWhiteList::getProductCode, Arrays.asList(ProductEnum.QUICK_PAY.getCode(), ProductEnum.WILMAR_ABC.getCode()));
        List<ProductWhiteList> productWhiteLists = this.selectList(qw);
        return productWhiteLists;
    }

    /**
     * 根据条件查询productWhiteList
     *
     * @param productCode
     * @param companyName
     * @param taxNum
     * @return
     */
    List<ProductWhiteListResponseDto> queryProductWhiteListByPage(@Param("productCode") String productCode,
                                                                  @Param("companyName") String companyName,
                                                                  @Param("taxNum") String taxNum);

    /**
     * 根据产品编码productCode 和 税号集合 taxNum List 查询产品白名单
     *
     * @param taxNumList
     * @return
     */
    default List<ProductWhiteList> queryProductWhiteList(List<String> taxNumList) {
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        // Uses the same two product codes as queryProductWhiteListByTaxNum, but returns only live
        // rows, for several tax numbers at once.
        qw.in(ProductWhiteList::getTaxNum, taxNumList)
                .in(ProductWhiteList::getProductCode, Arrays.asList(ProductEnum.QUICK_PAY.getCode(), ProductEnum.WILMAR_ABC.getCode()))
                .eq(ProductWhiteList::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        List<ProductWhiteList> productWhiteLists = this.selectList(qw);
        return productWhiteLists;
    }

    /**
     * 根据产品编码productCode 和 税号 taxNum 删除产品白名单
     *
     * @param taxNum
     * @return
     */
    default int deleteProductWhiteList(String taxNum) {
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        // Removes only live rows of the two product codes under the tax number, through
        // BaseMapper.delete rather than by writing the delete flag itself, and returns the number
        // of rows removed.
        qw.eq(ProductWhiteList::getTaxNum, taxNum)
                .in(ProductWhiteList::getProductCode, Arrays.asList(ProductEnum.QUICK_PAY.getCode(), ProductEnum.WILMAR_ABC.getCode()))
                .eq(ProductWhiteList::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        return this.delete(qw);
    }


    /***
     * 根据公司Id ，查询属于此公司id、可用且未删除的白名单列表
     * @param companyRecordId
     * @return
     */
    default List<ProductWhiteList> queryProductWhiteListByCompanyId(Long companyRecordId) {
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        // A row must be both OPEN and not deleted, so a closed but live entry is left out.
        qw.eq(ProductWhiteList::getCompanyRecordId, companyRecordId)
                .eq(ProductWhiteList::getStatus, StatusEnum.OPEN.getCode())
                .eq(ProductWhiteList::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        List<ProductWhiteList> productWhiteLists = this.selectList(qw);
        return productWhiteLists;
    }


}
