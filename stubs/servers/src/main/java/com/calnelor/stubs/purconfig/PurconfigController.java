/*
 * Stand-in for the purconfig (purchaser configuration) service under /ms/api/v1/purconfig, as the
 * auth service's Feign clients call it (the client API interfaces of stubs/purconfig-client):
 * configuration items of a group or one of its companies, check blocks of tax numbers, and the
 * user centre's companies and orgs. Configuration items and blocks are kept in memory and put in
 * through POST /ms/api/v1/purconfig/stub/configItems and /stub/authBlocks (stand-in only); the
 * companies and orgs are those of the user-centre stand-in (UcenterStore). Code 1 is success.
 */
package com.calnelor.stubs.purconfig;

import com.calnelor.purconfig.client.api.AuthBlockApi;
import com.calnelor.purconfig.client.api.ConfigItemApi;
import com.calnelor.purconfig.client.api.UcenterApi;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.FindAuthBlock;
import com.calnelor.purconfig.client.model.FindAuthBlockDetail;
import com.calnelor.purconfig.client.model.FindAuthBlockPram;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.purconfig.client.model.config.item.ConfigItemListResponse;
import com.calnelor.stubs.ucenter.UcenterStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Answers come only from what this process holds: configuration items and tax-number blocks exist
 * just after a POST to the /stub endpoints and are lost on restart, and companies and orgs are
 * read from UcenterStore rather than from a user centre. Items are matched by code, group and
 * company, so posting the same three again replaces the earlier item. Blocks are keyed by group
 * and tax number. A lookup of a company's item falls back to the group-level item when the company
 * has none.
 */
@RestController
@RequestMapping("/ms/api/v1/purconfig")
public class PurconfigController implements ConfigItemApi, AuthBlockApi, UcenterApi {

    /** A configuration item as it is put in: its code, group, company (none: the whole group) and JSON content. */
    public static class ConfigItemEntry {
        public ConfigItemCodeEnum configItemCode;
        public Long groupId;
        public Long companyId;
        public String configContent;
    }

    /** The block status (1 open, 2 blocked) of a tax number of a group. */
    public static class AuthBlockEntry {
        public Long groupId;
        public String companyTaxNo;
        public Integer status;
    }

    private final List<ConfigItemEntry> configItems = new CopyOnWriteArrayList<>();

    private final Map<String, Integer> authBlocks = new ConcurrentHashMap<>();

    private final UcenterStore ucenter;

    public PurconfigController(UcenterStore ucenter) {
        this.ucenter = ucenter;
    }

    @PostMapping("/stub/configItems")
    public ConfigItemListResponse addConfigItems(@RequestBody List<ConfigItemEntry> items) {
        for (ConfigItemEntry item : items) {
            configItems.removeIf(e -> e.configItemCode == item.configItemCode && Objects.equals(e.groupId, item.groupId)
                    && Objects.equals(e.companyId, item.companyId));
            configItems.add(item);
        }
        return list(items.stream().map(PurconfigController::bean).collect(Collectors.toList()));
    }

    @PostMapping("/stub/authBlocks")
    public Response<List<FindAuthBlockDetail>> addAuthBlocks(@RequestBody List<AuthBlockEntry> blocks) {
        blocks.forEach(block -> authBlocks.put(block.groupId + ":" + block.companyTaxNo, block.status));
        return blocks(blocks.stream().map(block -> detail(block.companyTaxNo, block.status)).collect(Collectors.toList()));
    }

    /** The company's own item, else the group's; code 0 when neither is configured. */
    @Override
    public ConfigItemResponse getConfigItem(ConfigItemRequest request) {
        Optional<ConfigItemEntry> item = find(request, request.getCompanyId());
        if (!item.isPresent() && request.getCompanyId() != null) {
            item = find(request, null);
        }
        ConfigItemResponse response = new ConfigItemResponse();
        response.setCode(item.isPresent() ? 1 : 0);
        response.setMessage(item.isPresent() ? "成功" : "配置项不存在");
        response.setResult(item.map(PurconfigController::bean).orElse(null));
        return response;
    }

    /** Every item of the code, narrowed to the group and company when they are given. */
    @Override
    public ConfigItemListResponse getConfigItemList(ConfigItemRequest request) {
        return list(configItems.stream()
                .filter(e -> request.getConfigItemCode() == null || e.configItemCode == request.getConfigItemCode())
                .filter(e -> request.getGroupId() == null || request.getGroupId().equals(e.groupId))
                .filter(e -> request.getCompanyId() == null || request.getCompanyId().equals(e.companyId))
                .map(PurconfigController::bean).collect(Collectors.toList()));
    }

    /** The block status of each tax number asked for that has one. */
    @Override
    public Response<List<FindAuthBlockDetail>> findAuthBlock(FindAuthBlock request) {
        List<FindAuthBlockDetail> details = new ArrayList<>();
        for (FindAuthBlockPram param : request.getFindParams() == null ? new ArrayList<FindAuthBlockPram>() : request.getFindParams()) {
            Integer status = authBlocks.get(param.getGroupId() + ":" + param.getCompanyTaxNo());
            if (status != null) {
                details.add(detail(param.getCompanyTaxNo(), status));
            }
        }
        return blocks(details);
    }

    /** The companies that have an org in the tenant, those whose name contains the name asked for. */
    @Override
    public UcenterResponse<List<Company>> getAllCompanyListByCondition(CompanyRequest request) {
        if (!ucenter.tenant(request.getTenantId()).isPresent()) {
            return ucenter(0, "租户不存在", null);
        }
        List<Company> companies = ucenter.data().orgs.stream()
                .filter(org -> request.getTenantId().equals(org.tenantId) && org.companyId != null)
                .map(org -> org.companyId).distinct()
                .map(ucenter::company).flatMap(Optional::stream)
                .filter(c -> request.getCompanyName() == null || c.companyName.contains(request.getCompanyName()))
                .map(c -> company(c, request.getTenantId())).collect(Collectors.toList());
        return ucenter(1, "成功", companies);
    }

    /** The tenant's orgs; of them the user's, and those of one company, when asked. */
    @Override
    public UcenterResponse<List<Org>> getAllOrgListByCondition(OrgRequest request) {
        List<UcenterStore.Org> orgs;
        if (request.getUserId() != null) {
            Optional<UcenterStore.User> user = ucenter.user(request.getUserId()).filter(u -> Objects.equals(u.tenantId, request.getTenantId()));
            if (!user.isPresent()) {
                return ucenter(0, "用户不存在", null);
            }
            orgs = ucenter.orgsOf(user.get());
        } else {
            orgs = ucenter.data().orgs.stream().filter(org -> Objects.equals(org.tenantId, request.getTenantId())).collect(Collectors.toList());
        }
        List<Org> result = orgs.stream()
                .filter(org -> request.getCompanyId() == null || request.getCompanyId().equals(org.companyId))
                .map(org -> {
                    Org view = new Org();
                    view.setOrgId(org.orgId);
                    view.setCompanyId(org.companyId);
                    Optional.ofNullable(org.companyId).flatMap(ucenter::company).ifPresent(c -> {
                        view.setTaxNum(c.taxNum);
                        view.setCompanyName(c.companyName);
                    });
                    return view;
                }).collect(Collectors.toList());
        return ucenter(1, "成功", result);
    }

    @Override
    public UcenterResponse<Company> getCompanyInfoByTaxNum(String taxNum) {
        Optional<UcenterStore.Company> company = ucenter.data().companies.stream().filter(c -> Objects.equals(c.taxNum, taxNum)).findFirst();
        if (!company.isPresent()) {
            return ucenter(0, "公司不存在", null);
        }
        Long tenantId = ucenter.data().orgs.stream().filter(org -> company.get().companyId.equals(org.companyId))
                .map(org -> org.tenantId).findFirst().orElse(null);
        return ucenter(1, "成功", company(company.get(), tenantId));
    }

    private Optional<ConfigItemEntry> find(ConfigItemRequest request, Long companyId) {
        return configItems.stream().filter(e -> e.configItemCode == request.getConfigItemCode()
                && Objects.equals(e.groupId, request.getGroupId()) && Objects.equals(e.companyId, companyId)).findFirst();
    }

    private static ConfigitemBean bean(ConfigItemEntry item) {
        ConfigitemBean bean = new ConfigitemBean();
        bean.setGroupId(item.groupId);
        bean.setCompanyId(item.companyId);
        bean.setConfigContent(item.configContent);
        return bean;
    }

    private static ConfigItemListResponse list(List<ConfigitemBean> beans) {
        ConfigItemListResponse response = new ConfigItemListResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(beans);
        return response;
    }

    private static FindAuthBlockDetail detail(String companyTaxNo, Integer status) {
        FindAuthBlockDetail detail = new FindAuthBlockDetail();
        detail.setCompanyTaxNo(companyTaxNo);
        detail.setStatus(status);
        return detail;
    }

    private static Response<List<FindAuthBlockDetail>> blocks(List<FindAuthBlockDetail> details) {
        Response<List<FindAuthBlockDetail>> response = new Response<>();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(details);
        return response;
    }

    private static Company company(UcenterStore.Company c, Long tenantId) {
        Company company = new Company();
        company.setCompanyId(c.companyId);
        company.setCompanyName(c.companyName);
        company.setTaxNum(c.taxNum);
        company.setHostTenantId(tenantId);
        return company;
    }

    private static <T> UcenterResponse<T> ucenter(int code, String message, T result) {
        UcenterResponse<T> response = new UcenterResponse<>();
        response.setCode(code);
        response.setMessage(message);
        response.setResult(result);
        return response;
    }
}
