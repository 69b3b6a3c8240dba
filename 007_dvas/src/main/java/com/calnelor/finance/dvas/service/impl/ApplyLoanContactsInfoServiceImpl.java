/*
 * Saves and pages contact details that third parties attach to loan applications. Adding a record
 * stamps one instant as both create and update time, and succeeds only when one row is inserted.
 * Paging filters by application number only when one is given and sorts newest first. Each entity
 * is converted to a DTO while the page metadata is kept.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.ApplyLoanContactsInfoDto;
import com.calnelor.finance.dvas.entity.ApplyLoanContactsInfo;
import com.calnelor.finance.dvas.repository.ApplyLoanContactsInfoMapper;
import com.calnelor.finance.dvas.service.api.IApplyLoanContactsInfoService;

import java.time.LocalDateTime;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 第三方填写的借条联络信息 (apply_loan_contacts_info)
 */
@Service
public class ApplyLoanContactsInfoServiceImpl extends ServiceImpl<ApplyLoanContactsInfoMapper, ApplyLoanContactsInfo>
        implements IApplyLoanContactsInfoService {
    private static final Logger log = LoggerFactory.getLogger(ApplyLoanContactsInfoServiceImpl.class);

    @Autowired
    private ApplyLoanContactsInfoMapper applyLoanContactsInfoMapper;

    @Override
    public boolean add(ApplyLoanContactsInfoDto applyLoanContactsInfoDto) {
        log.info("[新增借条联络信息] dto:{}", JSON.toJSONString(applyLoanContactsInfoDto));
        ApplyLoanContactsInfo applyLoanContactsInfo = new ApplyLoanContactsInfo();
        BeanUtils.copyProperties(applyLoanContactsInfoDto, applyLoanContactsInfo);
        // One instant is used for both timestamps, so a new row's create and update times match
        // exactly.
        LocalDateTime now = LocalDateTime.now();
        applyLoanContactsInfo.setCreateTime(now);
        applyLoanContactsInfo.setUpdateTime(now);
        return applyLoanContactsInfoMapper.insert(applyLoanContactsInfo) == 1;
    }

    /**
     * 按申请编号 (为空时不限) 分页, 新的在前
     */
    @Override
    public Page<ApplyLoanContactsInfoDto> selectByPage(Integer pageNumber, Integer pageSize, String applyNo) {
        // The isNotBlank flag drops the filter for a null, empty or whitespace-only applyNo. For
        // example, " " lists every application.
        LambdaQueryWrapper<ApplyLoanContactsInfo> queryWrapper = new LambdaQueryWrapper<ApplyLoanContactsInfo>()
                .eq(StringUtils.isNotBlank(applyNo), ApplyLoanContactsInfo::getApplyNo, applyNo)
                .orderByDesc(ApplyLoanContactsInfo::getCreateTime);
        // pageNumber is passed as the 1-based current page of MyBatis-Plus's Page, together with
        // pageSize, both unchanged.
        Page<ApplyLoanContactsInfo> page = applyLoanContactsInfoMapper.selectPage(new Page<>(pageNumber, pageSize), queryWrapper);
        // Current, size and total are copied so the DTO page reports the same paging as the query.
        Page<ApplyLoanContactsInfoDto> result = new Page<>(page.getCurrent(), page.getSize(), page.getTotal());
        result.setRecords(page.getRecords().stream().map(applyLoanContactsInfo -> {
            ApplyLoanContactsInfoDto dto = new ApplyLoanContactsInfoDto();
            BeanUtils.copyProperties(applyLoanContactsInfo, dto);
            return dto;
        }).collect(Collectors.toList()));
        return result;
    }
}
