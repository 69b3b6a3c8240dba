/*
 * Resolves the product record ids the current tenant may use, taking them from a different table
 * for each role code. getProductByRoleCode reads the tenant id from UserUtils and checks the role
 * code. Operations users get products from the user-product relation rows, service-center users
 * get the active products of their center, and company users get the products behind their active
 * loans. An empty result raises a business check exception; otherwise duplicate ids are removed
 * before the list is returned.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.UserProductRelation;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.RoleCodeEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.UserProductRelationMapper;
import com.calnelor.finance.dvas.service.api.IUserProductRelationService;
import com.calnelor.finance.dvas.util.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 用户产品关联
 */
@Service
public class UserProductRelationServiceImpl extends ServiceImpl<UserProductRelationMapper, UserProductRelation> implements IUserProductRelationService {

    private static final Logger log = LoggerFactory.getLogger(UserProductRelationServiceImpl.class);

    @Autowired
    private UserProductRelationMapper userProductRelationMapper;
    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private LoanMapper loanMapper;


    @Override
    public List<Long> getProductByRoleCode(Long roleCode) {
        long tenantId = UserUtils.getUserInfo().getTenantId();
        log.info("==x==>根据[{}]角色编码获取产品id>>>>>>>>start:roleCode:[{}],tenantId:[{}]", RoleCodeEnum.getNameByCode(roleCode), roleCode, tenantId);
        if (ObjectUtil.isNull(tenantId)) {
            throw new BusinessCheckException(Message.TENANT_Id_IS_NULL);
        }
        // The list starts empty, so a role code matching none of the three branches ends in the
        // NO_MATCH_PRODUCT_INFO exception below.
        List<Long> list = new ArrayList<>();
        // 用户产品关联表中配置的产品
        if (RoleCodeEnum.OM_USER.getCode().equals(roleCode)) {
            LambdaQueryWrapper<UserProductRelation> queryWrapper = new LambdaQueryWrapper<UserProductRelation>()
                    .eq(UserProductRelation::getRoleCode, roleCode)
                    .eq(UserProductRelation::getTenantRecordId, tenantId);
            // 获取关联产品
            List<UserProductRelation> userProductRelations = userProductRelationMapper.selectList(queryWrapper);
            // Rows are filtered by both role code and tenant. One product can appear in several
            // rows, which is why the result is deduplicated at the end.
            list = userProductRelations.stream().map(UserProductRelation::getProductRecordId).collect(Collectors.toList());
        }
        // 服务中心
        if (RoleCodeEnum.CENTER_USER.getCode().equals(roleCode)) {
            CenterConsumerInfo consumerInfo = centerConsumerInfoMapper.selectOne(new LambdaQueryWrapper<CenterConsumerInfo>()
                    .eq(CenterConsumerInfo::getTenantRecordId, tenantId));

            // If the tenant has no center consumer row, an empty CenterConsumerInfo supplies the
            // record id, so the code avoids dereferencing null. Only products with status 1 are
            // kept.
            List<Product> products = productMapper.selectList(new LambdaQueryWrapper<Product>()
                    .eq(Product::getCenterConsumerRecordId, Optional.ofNullable(consumerInfo).orElse(new CenterConsumerInfo()).getRecordId())
                    .eq(Product::getStatus, 1));
            list = products.stream().map(Product::getRecordId).collect(Collectors.toList());
        }
        // 企业
        if (RoleCodeEnum.COMPANY_USER.getCode().equals(roleCode)) {
            // Here the tenant id is matched against the loan's company record id. Two active loans
            // on the same product yield that product id twice.
            List<Loan> loans = loanMapper.selectList(new LambdaQueryWrapper<Loan>()
                    .eq(Loan::getCompanyRecordId, tenantId)
                    .eq(Loan::getStatus, 1));
            list = loans.stream().map(Loan::getProductRecordId).collect(Collectors.toList());
        }
        if (CollUtil.isEmpty(list)) {
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }
        // CollUtil.distinct keeps the order in which ids first appear, so [5, 7, 5] becomes [5,
        // 7].
        return CollUtil.distinct(list);
    }
}
