/*
 * Writes audit log rows asynchronously and reads them back one page at a time. Both insertAuditLog
 * overloads build an AuditLog entity inside CompletableFuture.runAsync, stamp createBy and
 * createTime, and pass it to the mapper, so the calling thread returns before the row is written.
 * queryAuditLogListPage builds a query whose filters are all optional, orders it by creation time,
 * pages it through the same mapper, and copies each entity into an AuditLogResponse.
 */
package com.calnelor.finance.dvas.service.impl.communal;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditLogListRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditLogRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditLogResponse;
import com.calnelor.finance.dvas.entity.AuditLog;
import com.calnelor.finance.dvas.repository.communal.AuditLogMapper;
import com.calnelor.finance.dvas.service.api.communal.IAuditLogService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 通用服务实现类
 * </p>
 *
 */
@Service
public class AuditLogServiceImpl extends ServiceImpl<AuditLogMapper, AuditLog> implements IAuditLogService {

    @Autowired
    private AuditLogMapper auditLogMapper;

    /**
     * Copies the request into a new entity by matching property names, then sets createBy and
     * createTime. The future from runAsync is not kept, so the caller neither waits for the insert
     * nor sees its exceptions.
     */
    public void insertAuditLog(AuditLogRequest auditLogRequest) {
        CompletableFuture.runAsync(() ->{
            AuditLog auditLog = new AuditLog();
            BeanUtils.copyProperties(auditLogRequest, auditLog);
            // Set after copyProperties, so any createBy copied from the request is replaced by the
            // request's user name.
            auditLog.setCreateBy(auditLogRequest.getUserName());
            auditLog.setCreateTime(DateUtil.getLocalDateTime());
            auditLogMapper.insert(auditLog);
        });
    }

    /**
     * Fills each column from explicit arguments and from the authorized user's account, tenant and
     * name, with createBy set to the same user name. runAsync without an executor runs on the
     * common ForkJoinPool, so the row may not exist yet when this method returns.
     */
    @Override
    public void insertAuditLog(IAuthorizedUser authorizedUser, String appCode,String operatorName, String dataMsg, String operatorMsg,
                               Integer status, String errorMsg){
        CompletableFuture.runAsync(() -> {
            AuditLog auditLog = new AuditLog();
            auditLog.setAppCode(appCode);
            auditLog.setAccountId(authorizedUser.getAccountId());
            auditLog.setUserName(authorizedUser.getUserName());
            auditLog.setTenantId(authorizedUser.getTenantId());
            auditLog.setTenantName(authorizedUser.getTenantName());
            auditLog.setOperatorName(operatorName);
            auditLog.setDataMsg(dataMsg);
            auditLog.setOperatorMsg(operatorMsg);
            auditLog.setCreateBy(authorizedUser.getUserName());
            auditLog.setCreateTime(DateUtil.getLocalDateTime());
            auditLog.setStatus(status);
            auditLog.setErrorMsg(errorMsg);
            auditLogMapper.insert(auditLog);
        });
    }

    public IPage<AuditLogResponse> queryAuditLogListPage(AuditLogListRequest auditLogListRequest) {
        LambdaQueryWrapper<AuditLog> auditLogQw = new LambdaQueryWrapper<>();

        String appCode = auditLogListRequest.getAppCode();
        // Each filter is added only when its value is non-blank, so an empty or whitespace-only
        // field leaves that column unfiltered instead of matching empty values.
        if(StringUtils.isNotBlank(appCode)){
            auditLogQw.eq(AuditLog::getAppCode, appCode);
        }

        String accountId = auditLogListRequest.getAccountId();
        if(StringUtils.isNotBlank(accountId)){
            auditLogQw.eq(AuditLog::getAccountId, accountId);
        }

        String tenantId = auditLogListRequest.getTenantId();
        if(StringUtils.isNotBlank(tenantId)){
            auditLogQw.eq(AuditLog::getTenantId, tenantId);
        }

        String operatorName = auditLogListRequest.getOperatorName();
        if(StringUtils.isNotBlank(operatorName)){
            auditLogQw.eq(AuditLog::getOperatorName, operatorName);
        }

        Integer status = auditLogListRequest.getStatus();
        // Only null skips the status filter, so zero is still matched as a value.
        if(null != status){
            auditLogQw.eq(AuditLog::getStatus, status);
        }

        //按创建时间降序排序
        auditLogQw.orderByDesc(AuditLog::getCreateTime);

        // Page number and page size come straight from the request, and selectPage fills the
        // records and total on the returned page.
        Page<AuditLog> page = new Page<>();
        page.setCurrent(auditLogListRequest.getCurrent());
        page.setSize(auditLogListRequest.getSize());
        IPage<AuditLog> auditLogIPage = auditLogMapper.selectPage(page, auditLogQw);

        List<AuditLog> records = auditLogIPage.getRecords();
        // Each entity is copied into a response by matching property names, and entity properties
        // that the response lacks are dropped.
        List<AuditLogResponse> AuditLogResponseList = records.stream().map(item -> {
            AuditLogResponse auditLogResponse = new AuditLogResponse();
            BeanUtils.copyProperties(item, auditLogResponse);
            return auditLogResponse;
        }).collect(Collectors.toList());

        // A new page carries the query result's paging figures with the converted records, so
        // callers get response objects instead of entities.
        IPage<AuditLogResponse> resultPage = new Page<>();
        resultPage.setCurrent(auditLogIPage.getCurrent());
        resultPage.setPages(auditLogIPage.getPages());
        resultPage.setRecords(AuditLogResponseList);
        resultPage.setSize(auditLogIPage.getSize());
        resultPage.setTotal(auditLogIPage.getTotal());
        return resultPage;
    }
}
