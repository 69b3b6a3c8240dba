/*
 * Wraps four Feign clients for the user center, covering tenants, organizations, users and
 * companies, and turns each paged response into a plain list of the records on that page. Each
 * method passes the query and Pageable through unchanged, unwraps ResponseEntity.getResult() and
 * returns Page.getContent(), so paging metadata such as totals is dropped. Only the tenant lookup
 * logs its request, logs and rethrows client failures, and maps a null response to an empty list.
 */
package com.calnelor.finance.dvas.internal.usercenter;

import com.alibaba.fastjson.JSON;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.CompanyModel;
import com.calnelor.api.model.OrgModel;
import com.calnelor.api.model.TenantModel;
import com.calnelor.api.model.UserModel;
import com.calnelor.domain.company.CompanyDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.tenant.TenantDto;
import com.calnelor.domain.user.UserDto;
import com.calnelor.feign.global.company.CompanyFeignClient;
import com.calnelor.feign.global.org.OrgFeignClient;
import com.calnelor.feign.global.tenant.TenantFeignClient;
import com.calnelor.feign.global.user.UserFeignClient;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;

@Component
public class UserCenterHelper {

    private static final Logger log = LoggerFactory.getLogger(UserCenterHelper.class);

    @Autowired
    private TenantFeignClient tenantFeignClient;
    @Autowired
    private OrgFeignClient orgFeignClient;
    @Autowired
    private UserFeignClient userFeignClient;
    @Autowired
    private CompanyFeignClient companyFeignClient;
    /**
     * 查询用户中心租户列表
     * @param query 查询条件
     * @param pageable 分页参数
     * @return 租户列表
     */
    public List<TenantDto> queryTenantInfoPage(TenantModel.Request.Query query, Pageable pageable){
        // Both the query and the pageable are serialized to JSON for this log line on every call.
        log.info("[执行查询用户中心租户列表接口] query:{}, pageable:{}", JSON.toJSONString(query), JSON.toJSONString(pageable));
        ResponseEntity<Page<TenantDto>> page = null;
        // Any exception from the tenant client is logged and rethrown to the caller, so a failed
        // call is not mistaken for a page with no tenants.
        try {
            page = tenantFeignClient.page(query,pageable);
        } catch (Exception e) {
            log.warn("[调用服务响应失败-调用用户中心查询租户列表响应异常] e:{}",e);
            throw e;
        }
        // A null response from the client is treated as having no tenants rather than as an error.
        if (page == null) {
            return Collections.emptyList();
        }

        Page<TenantDto> result = page.getResult();
        List<TenantDto> tenants = result.getContent();
        return tenants;
    }

    /**
     * Unwraps the response the same way as the tenant lookup but has no logging or try block, so
     * client exceptions reach the caller as thrown.
     */
    public List<OrgDto> queryOrgInfoPage(OrgModel.Request.Query query, Pageable pageable){
        ResponseEntity<Page<OrgDto>> page = orgFeignClient.page(query, pageable);
        Page<OrgDto> result = page.getResult();
        List<OrgDto> orgs = result.getContent();
        return orgs;
    }

    /**
     * Returns only the requested page of users, so a caller that needs all users must advance the
     * Pageable itself.
     */
    public  List<UserDto> queryUserInfoPage(UserModel.Request.Query query, Pageable pageable){
        ResponseEntity<Page<UserDto>> page = userFeignClient.page(query, pageable);
        Page<UserDto> result = page.getResult();
        List<UserDto> userDtos = result.getContent();
        return userDtos;
    }

    /**
     * Companies come back as the content of a single page, as with the other lookups.
     */
    public List<CompanyDto> queryCompanyInfoPage(CompanyModel.Request.Query query, Pageable pageable){
        ResponseEntity<Page<CompanyDto>> page = companyFeignClient.page(query, pageable);
        Page<CompanyDto> result = page.getResult();
        List<CompanyDto> companyDtos = result.getContent();
        return companyDtos;
    }

}
