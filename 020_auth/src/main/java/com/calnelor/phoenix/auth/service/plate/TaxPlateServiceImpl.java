/*
 * Reports tax plate online status for the companies a purchaser user can see. Organisations come
 * from UcenterClient and are reduced to their distinct non-empty tax numbers. Those numbers are
 * queried in one call to the device-online map. Each returned tax number becomes an entry whose
 * status is the switcher override when present, otherwise the device value. Totals for all, online
 * and offline entries are computed from the list. Every early failure returns SEND_AUTH_FAIL with
 * a fixed message and no result.
 */
package com.calnelor.phoenix.auth.service.plate;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.client.UcenterClient;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateCompanyMain;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateInfo;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateInfoResponse;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateOnlineStatusRequest;
import com.calnelor.phoenix.auth.common.enums.AuthReqCode;
import com.calnelor.phoenix.auth.common.switcher.TaxPlateOnlineSwitcher;
import com.calnelor.phoenix.auth.service.request.TaxNoInfoQueryService;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.UcenterResponse;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class TaxPlateServiceImpl implements TaxPlateService {

    private static final Logger log = LoggerFactory.getLogger(TaxPlateServiceImpl.class);
    @Autowired
    private TaxPlateOnlineSwitcher taxPlateOnlineSwitcher;
    @Autowired
    private TaxNoInfoQueryService taxNoInfoQueryService;

    @Autowired
    private UcenterClient ucenterClient;

    @Override
    public MsTaxPlateInfoResponse listTaxPlateOnlineStatus(MsTaxPlateOnlineStatusRequest request) {
        log.info("listTaxPlateOnlineStatus入参:{}", request);
        MsTaxPlateInfoResponse response = new MsTaxPlateInfoResponse();
        // Both IDs are needed because they build the OrgRequest. Without them the call stops
        // before any remote lookup.
        if (request.getPurchaserGroupId() == null || request.getSysUserId() == null) {
            return response.code(AuthReqCode.SEND_AUTH_FAIL.getCode())
                    .message("尚未获取到用户信息");
        }
        OrgRequest orgRequest = new OrgRequest(request.getPurchaserGroupId()).
                setUserId(request.getSysUserId());
        UcenterResponse<List<Org>> uResponse = ucenterClient.getAllOrgListByCondition(orgRequest);
        if (!UcenterResponse.isSuccess(uResponse)) {
            return response.code(AuthReqCode.SEND_AUTH_FAIL.getCode())
                    .message("获取公司信息失败");
        }
        // Organisations with a null or empty tax number are dropped, since they cannot be matched
        // against tax plates.
        List<Org> result = uResponse.getResult().stream().filter(org -> StringUtils.isNotEmpty(org.getTaxNum()))
                .collect(Collectors.toList());
        log.info("listTaxPlateOnlineStatus结果:{}", result);
        // Duplicates are removed so each number is sent once. For example, orgs with A, A and B
        // produce "A,B".
        List<String> taxNoList = result.stream().map(Org::getTaxNum).distinct().collect(Collectors.toList());
        if (CollectionUtils.isEmpty(taxNoList)) {
            return response.code(AuthReqCode.SEND_AUTH_FAIL.getCode())
                    .message("该账户尚未查询到公司税号信息");
        } else {
            Map<String, Boolean> deviceOnlineMap = taxNoInfoQueryService.getDeviceOnlineMap(String.valueOf(request.getPurchaserGroupId()),
                    String.join(",", taxNoList));
            // An empty device map ends with an error even though companies were found.
            if (deviceOnlineMap.isEmpty()) {
                return response.code(AuthReqCode.SEND_AUTH_FAIL.getCode())
                        .message("该账户尚未查询到税盘信息");
            }
            MsTaxPlateInfo plateInfo = new MsTaxPlateInfo();
            List<MsTaxPlateCompanyMain> resultList = Lists.newArrayList();
            //获取公司名称
            Map<String, Org> companyInfoMap = result.stream()
                    .collect(Collectors.toMap(Org::getTaxNum, x -> x, (k1, k2) -> k1));
            // Entries follow the keys of the device map, not the org list. A returned tax number
            // with no matching org gets an empty company name.
            deviceOnlineMap.forEach((key, value) -> {
                MsTaxPlateCompanyMain companyMain = new MsTaxPlateCompanyMain();
                Boolean isOn = taxPlateOnlineSwitcher.isOn(key);
                companyMain.setCompanyTaxNo(key);
                companyMain.setCompanyName(companyInfoMap.get(key) == null ? ""
                        : companyInfoMap.get(key).getCompanyName());
                // A non-null switcher value overrides the device value, matching the rule used by
                // the invoice pre-check.
                companyMain.setOnlineStatus(null != isOn ? isOn : value);
                resultList.add(companyMain);
            });
            // For example, three entries with two online statuses give countAll 3, countOnline 2
            // and countOffline 1.
            plateInfo.setCountAll(resultList.size());
            long countOnline = resultList.stream().filter(MsTaxPlateCompanyMain::getOnlineStatus).count();
            long countOffline = resultList.stream().filter(r -> !r.getOnlineStatus()).count();
            // Counts are narrowed from long to int for the response model.
            plateInfo.setCountOnline((int) countOnline);
            plateInfo.setCountOffline((int) countOffline);
            plateInfo.setCompanyList(resultList);
            return response.code(AuthReqCode.SUCCESS.getCode())
                    .message(AuthReqCode.SUCCESS.getDesc())
                    .result(plateInfo);
        }
    }

}
