/*
 * Reads and soft-deletes rows of the product table as a MyBatis-Plus mapper over the Product
 * entity. Queries come in three forms: one inline annotated script, declared methods whose
 * arguments MyBatis binds by their @Param names, and default methods that build a
 * LambdaQueryWrapper and pass it to BaseMapper's selectList, selectOne or update. The mapper holds
 * no state, so calls need no particular order. The default methods differ in whether they skip
 * rows whose delete flag is set. They also differ in what they give back when nothing matches
 * (null, an empty string or a BusinessCheckException) and in how they pick a row when several
 * match.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.dto.FundProductRuleDto;
import com.calnelor.finance.dvas.dto.OpsParamDto;
import com.calnelor.finance.dvas.dto.OpsRecordRespDto;
import com.calnelor.finance.dvas.dto.ProductCompanyAdvanceConfigDto;
import com.calnelor.finance.dvas.dto.ProductDto;
import com.calnelor.finance.dvas.dto.ProductInfoDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CommonInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.FunderNameEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.IsAuditEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.AgreementInfoModel;
import com.calnelor.finance.dvas.model.ProductManageModel;
import com.calnelor.finance.dvas.vo.ProductManageListVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * @description: 产品信息表数据接口
 */
public interface ProductMapper extends BaseMapper<Product> {
    /**
     * 查询上架且未删除的产品，可按业务模式过滤
     *
     * @param busMode 业务模式
     * @return
     */
    @Select({"<script>",
            "SELECT * FROM product WHERE `status` = 1",
            "AND delete_flag = 0",
            "<if test='financeModel != null'>",
            "AND bus_mode_record_id = #{financeModel}",
            "</if>", "</script>"})
    List<Product> selectProductList(@Param("financeModel") Integer busMode);

    /**
     * The record id reaches the statement under the name productId, not under the Java parameter
     * name.
     */
    ProductInfoDto queryProductInfo(@Param("productId") Long productRecordId);

    /**
     * The list of codes reaches the statement under the name productCodeList.
     */
    List<Product> queryProductListByProductCodeId(@Param("productCodeList") List<String> productCodeList);

    /**
     * 根据审核状态查询产品列表
     *
     * @return
     */
    List<Product> queryProductListByIsAudit(@Param("isAudit") Integer isAudit);

    /**
     * 根据资金方、业务模式、审核状态查询产品列表
     *
     * @return
     */
    default List<Product> queryProductList(FunderNameEnum funder, BusModeRecordEnum busModeRecord, IsAuditEnum isAudit) {
        // The three conditions are joined with AND and none checks the delete flag, so
        // soft-deleted products with a matching funder, mode and audit state are returned too.
        LambdaQueryWrapper<Product> queryWrapper = new LambdaQueryWrapper<>();
        // The business mode value is a string, parsed here for the Integer column; a non-numeric
        // value throws NumberFormatException, and a null enum argument throws NullPointerException
        // before any query runs.
        queryWrapper.eq(Product::getFunderRecordId, funder.getCode())
                .eq(Product::getBusModeRecordId, Integer.parseInt(busModeRecord.getValue()))
                .eq(Product::getIsAudit, isAudit.getCode());
        List<Product> productList = this.selectList(queryWrapper);
        return productList;
    }


    /**
     * 根据productRecordId获取agreeType、ruleRecordId
     *
     * @param productRecordId
     * @return
     */
    FundProductRuleDto selectFundProductInfo(@Param("productRecordId") Long productRecordId);

    /**
     * 根据中心消费商id获取产品  未删除
     * @param centerConsumerRecordId
     * @param busModeRecordId
     * @return
     */
    List<Product> queryProductInfoByCenterConsumerRecordId(@Param("centerConsumerRecordId")Long centerConsumerRecordId, @Param("busModeRecordId")Integer busModeRecordId);

    /**
     * 根据中心消费商id修改产品拓展对象
     * @param product
     * @return
     */
    Integer updateProductExtByCenterConsumerRecordId(@Param("product") Product product);

    /**
     * 校验中心消费商id 已经存在的产品不可选择
     * @param productRecordId
     * @param companyRecordId
     * @return  已存在的垫款策略个数
     */
    Long verifyHadLoan(@Param("productRecordId") Long productRecordId,@Param("companyRecordId") Long companyRecordId);


    /**
     * 根据参数匹配产品信息
     * @param iPage
     * @param param
     * @param busModel
     * @return
     */
    List<OpsRecordRespDto> queryOptListByPage(IPage<OpsRecordRespDto> iPage,@Param("opsParam")OpsParamDto param,@Param("busModel")String busModel);

    /**
     * 查询共有多少消费商
     * @param productIds
     * @return
     */
    List<CenterConsumerInfo> selectCenterConsumer(@Param("productIds")List<Long> productIds);

    /**
     * 查询共有多少资金方
     * @param productIds
     * @return
     */
    List<FunderInfo> selectFunderList(@Param("productIds")List<Long> productIds);
    /**
     * 根据产品id和公司id查询产品垫款信息
     * @param productRecordId
     * @param companyRecordId
     * @return
     */
    ProductDto selectProductLoanById(@Param("productRecordId")Long productRecordId, @Param("companyRecordId")Long companyRecordId);

    /**
     *  查询协议模板
     * @param productRecordId
     * @return
     */
    List<AgreementInfoModel> selectProductAgreements(@Param("productRecordId")Long productRecordId);

    /**
     *  查询协议主约编码
     * @param productRecordId
     * @return
     */
    List<String> selectAgreementCode(@Param("productRecordId")Long productRecordId);

    /**
     * 根据产品id列表 查询产品信息
     * @param productIds
     * @return
     */
    default List<Product> queryProductInfos(@Param("productIds")List<Long> productIds) {
        // Matches record ids only, with no delete-flag filter, so deleted products in the list are
        // returned as well; rows come back in database order, not in the order of productIds.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<>();
        qw.in(Product::getRecordId, productIds);
        return this.selectList(qw);
    }

    /**
     * 通过产品编码获取产品信息
     * @param productCode
     * @return
     */
    default Product queryProductByCode(String productCode) {
        // Only rows whose delete flag equals NORMAL can match, so a product removed through
        // deleteProductByCode is no longer found by its code.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<>();
        qw.eq(Product::getProductCode, productCode)
                .eq(Product::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        List<Product> listProduct = this.selectList(qw);
        // When several live rows share the code, nothing orders them, so the first row the
        // database returns is used; an empty result yields null, which callers must check.
        if (listProduct.size() > 0) {
            return listProduct.get(0);
        }
        return null;
    }

    /**
     * 通过产品recordId 查找产品code
     * @param productRecordId
     * @return
     */
    String queryProductCodeByRecordId(@Param("productRecordId") Long productRecordId);

    /**
     * 通过产品 编码 查找recordId
     * @param productCode
     * @return
     */
    Long queryProductRecordIdByCode(@Param("productCode") String productCode);

    /**
     * 根据产品编码获取产品信息，列表返回
     * @param productCode
     * @return
     */
    List<CommonInfo> queryProductCommonInfoByCode(@Param("productCode") String productCode);

    /**
     * 根据产品名称获取产品编码
     * @param productName
     * @return
     */
    default String queryProductCodeByName(String productName) {
        // Matches by name alone, deleted rows included; selectOne expects at most one row, so two
        // products with the same name make the call fail rather than pick one.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<>();
        qw.eq(Product::getName, productName);
        Product product = this.selectOne(qw);
        // No match gives an empty string rather than null.
        if (product == null) {
            return "";
        }
        return product.getProductCode();
    }

    /**
     *  查询产品列表
     * @param page
     * @param productManageListVo
     * @return
     */
    List<ProductManageModel> queryProductManagePage(IPage<ProductManageModel> page, @Param("productManageListVo")ProductManageListVo productManageListVo);

    /**
     * 根据产品编码删除
     * @param productCode
     * @return
     */
    default boolean deleteProductByCode(String productCode) {
        // Only rows still flagged NORMAL are targeted, so a repeat call changes nothing and
        // returns false.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<>();
        qw.eq(Product::getProductCode, productCode)
        .eq(Product::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        // The blank Product carries only the delete flag, so the update writes that flag on the
        // matched rows instead of removing them; for example, two live rows with the code give
        // size 2 and true.
        Product product = new Product();
        product.setDeleteFlag(DeleteFlagEnum.DELETE.getFlag());
        int size = this.update(product, qw);
        return size > 0;
    }

    /**
     * 获取未删除的产品列表
     * @return
     */
    default List<Product> queryNotDeleteProductList() {
        // Status is not checked, so listed and unlisted products are both returned as long as they
        // are not deleted.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<>();
        qw.eq(Product::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        return this.selectList(qw);
    }


    /**
     * 获取上架产品列表
     * @return
     */
    default List<Product> queryProductOnShelfList(Long tenantRecordId) {
        // Status 1 is the same value that selectProductList filters on.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<>();
        qw.eq(Product::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag())
        .eq(Product::getStatus, 1);
        // ObjectUtils.isEmpty is true here only for null, so a null tenant lists products of every
        // tenant, while any id, including 0, narrows the list to that centerConsumerRecordId.
        if (!ObjectUtils.isEmpty(tenantRecordId)) {
            qw.eq(Product::getCenterConsumerRecordId, tenantRecordId)
                    .orderByDesc(Product::getTopFlag)
                    .orderByDesc(Product::getUpdateTime);
        } else {
            // Both branches put rows with the highest topFlag first, then the newest updateTime.
            qw.orderByDesc(Product::getTopFlag)
                    .orderByDesc(Product::getUpdateTime);
        }
        return this.selectList(qw);
    }

    /**
     * 根据资方id 查询对应的ruleRecordId
     * @return
     */
    default Long queryRuleIdByFunderId(@Param("funderRecordId") Long funderRecordId) {
        // Only ruleRecordId is selected, so the other fields of each fetched Product stay null;
        // the @Param annotation has no effect on a default method, which builds its own query.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<>();
        qw.eq(Product::getFunderRecordId, funderRecordId)
        .eq(Product::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag())
        .select(Product::getRuleRecordId);
        List<Product> list = this.selectList(qw);
        // No live product for the funder gives null; when several exist, the rule id of the first
        // row returned is used, and no ordering decides which row that is.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        return list.get(0).getRuleRecordId();
    }

    /**
     * 产品审核管理，中心消费商垫款垫付配置里获取产品信息
     * @param tenantRecordId
     * @return
     */
    List<ProductCompanyAdvanceConfigDto> queryProductByTenantId(@Param("tenantRecordId") Long tenantRecordId);

    /**
     * 通过产品id获取抵押分类
     * @param productRecordId
     * @return
     */
    String queryMortgageLevelByProduct(@Param("productRecordId") Long productRecordId);

    /**
     * 通过中心消费商id、公司id、产品编码 查询产品
     *
     * @param centerConsumerRecordId
     * @param companyRecordId
     * @param productCode
     * @return
     */
    List<Product> queryProductByCenterConsumerRecordId(@Param("centerConsumerRecordId") Long centerConsumerRecordId,
                                                       @Param("companyRecordId") Long companyRecordId,
                                                       @Param("productCode") String productCode);

    /**
     * 通过productCode 查找isAudit
     * @param productCode
     * @return
     */
    default Integer queryIsAuditByProductCode(String productCode) {
        // Unlike queryProductByCode this does not filter on the delete flag, so a deleted
        // product's audit state is still returned; only the isAudit column is fetched.
        LambdaQueryWrapper<Product> lqw = new LambdaQueryWrapper<>();
        lqw.eq(Product::getProductCode, productCode)
                .select(Product::getIsAudit);
        List<Product> products = this.selectList(lqw);
        // An unknown code throws BusinessCheckException with NO_MATCH_PRODUCT_INFO instead of
        // returning null.
        if (CollectionUtils.isEmpty(products)) {
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }
        return products.get(0).getIsAudit();
    }

    /**
     * Works like queryIsAuditByProductCode but returns the whole first matching row, deleted or
     * not, and throws the same exception when nothing matches.
     */
    default Product queryProductByctCode(String productCode) {
        LambdaQueryWrapper<Product> lqw = new LambdaQueryWrapper<>();
        lqw.eq(Product::getProductCode, productCode);
        List<Product> products = this.selectList(lqw);
        if (CollectionUtils.isEmpty(products)) {
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }
        return products.get(0);
    }

    /**
     * Every row with the mode is returned whatever its delete flag or status; because an empty
     * result throws, callers never receive an empty list.
     */
    default List<Product> queryProductByBusModeRecordId(Long busModeRecordId){
        LambdaQueryWrapper<Product> lqw = new LambdaQueryWrapper<>();
        lqw.eq(Product::getBusModeRecordId, busModeRecordId);
        List<Product> products = this.selectList(lqw);
        if (CollectionUtils.isEmpty(products)) {
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }
        return products;
    }
}
