/*
 * Saves and reads a company's shareholders. Saving is one step in a chain and runs only when the
 * previous step reported success. It then replaces the company's shareholder rows: all existing
 * rows are deleted, and one row is inserted per submitted shareholder. Reading copies each stored
 * row into a model and renders the certificate expiry date as text.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.CompanyRegisteredInfoDto;
import com.calnelor.finance.dvas.entity.AccountShareholderInfo;
import com.calnelor.finance.dvas.model.AccountShareholderInfoModel;
import com.calnelor.finance.dvas.repository.AccountShareholderInfoMapper;
import com.calnelor.finance.dvas.service.api.IAccountShareholderInfoService;
import com.calnelor.finance.dvas.vo.AccountShareholderInfoVo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 开户企业股东信息 (account_shareholder_info)
 */
@Service
public class AccountShareholderInfoServiceImpl extends ServiceImpl<AccountShareholderInfoMapper, AccountShareholderInfo>
        implements IAccountShareholderInfoService {
    private static final Logger log = LoggerFactory.getLogger(AccountShareholderInfoServiceImpl.class);

    /**
     * This mapper is used both for the delete-then-insert write and for the read query.
     */
    @Autowired
    private AccountShareholderInfoMapper accountShareholderInfoMapper;

    /**
     * 保存开户信息中的股东: 公司原有股东先删除再写入。前一步骤失败 (previousResult 为 false) 时不保存, 返回 false。
     */
    @Override
    public Boolean saveShareHolderInfo(CompanyRegisteredInfoDto registeredInfoDto, IAuthorizedUser authorizedUser, Boolean previousResult) {
        // Boolean.TRUE.equals treats null like false, so a missing previous result also skips
        // saving without throwing.
        if (!Boolean.TRUE.equals(previousResult)) {
            log.warn("[保存股东信息]---前一步骤未成功, 不保存股东信息");
            return false;
        }
        Long companyRecordId = registeredInfoDto.getCompanyRecordId();
        // Expects the DTO's shareholder wrapper and its list to be present. An empty list leaves
        // the company with no shareholders once the delete below has run.
        List<AccountShareholderInfoVo> shareholderInfoVos = registeredInfoDto.getAccountShareholderInfos().getList();
        log.info("[保存股东信息] companyRecordId:{}, shareholders:{}", companyRecordId, JSON.toJSONString(shareholderInfoVos));
        // Deleting first makes a resubmission replace the old list instead of appending duplicate
        // shareholders.
        accountShareholderInfoMapper.deleteByCompanyRecordId(companyRecordId);
        shareholderInfoVos.forEach(shareholderInfoVo -> {
            AccountShareholderInfo accountShareholderInfo = new AccountShareholderInfo();
            BeanUtils.copyProperties(shareholderInfoVo, accountShareholderInfo);
            // The company id is set after the copy, so each inserted row belongs to this company
            // whatever the VO carried.
            accountShareholderInfo.setCompanyRecordId(companyRecordId);
            accountShareholderInfoMapper.insert(accountShareholderInfo);
        });
        // Returns true whenever the previous step succeeded. The per-row insert counts are not
        // checked.
        return true;
    }

    /**
     * 证件到期日按 yyyy-MM-dd 返回
     */
    @Override
    public List<AccountShareholderInfoModel> queryShareholderInfoByCompanyId(Long companyId) {
        return accountShareholderInfoMapper.queryShareholderInfoByCompanyId(companyId).stream().map(accountShareholderInfo -> {
            AccountShareholderInfoModel model = new AccountShareholderInfoModel();
            // BeanUtils skips properties whose types differ, so the string expiry field stays null
            // here until it is set below.
            BeanUtils.copyProperties(accountShareholderInfo, model);
            if (accountShareholderInfo.getCertificateExpireDate() != null) {
                // ISO_DATE renders the stored date as yyyy-MM-dd. When the stored date is null,
                // the model's expiry date stays null.
                model.setCertificateExpireDate(accountShareholderInfo.getCertificateExpireDate().format(DateTimeFormatter.ISO_DATE));
            }
            return model;
        }).collect(Collectors.toList());
    }
}
