/*
 * Persists one exception log row for a failed open API authentication request. The row takes its
 * user and tenant from the request, its group from the invoice when one is given, and a JSON copy
 * of the request. For an AuthException it also stores a JSON response built from the exception's
 * result code.
 */
package com.calnelor.phoenix.auth.service.exceptionlog;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.AuthRequestBean;
import com.calnelor.phoenix.auth.common.enums.ExceptionTypeEnum;
import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.auth.repository.dao.AutExceptionLogDao;
import com.calnelor.phoenix.auth.repository.model.AutExceptionLogEntity;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.model.Response;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 服务类
 */
@Service
public class ExceptionLogServiceImpl implements ExceptionLogService {

    private static final Logger log = LoggerFactory.getLogger(ExceptionLogServiceImpl.class);

    @Autowired
    private IDGenerator iDGenerator;

    @Autowired
    private AutExceptionLogDao autExceptionLogDao;

    @Override
    public void saveOpenApiAuthLog(Exception e, PimInvoiceBean pimInvoiceBean, AuthRequestBean authRequestBean) {
        log.debug("saveOpenApiAuthLog, e：{}；pimInvoiceBean：{}，authRequestBean：{}",e,pimInvoiceBean,authRequestBean);
        AutExceptionLogEntity entity = new AutExceptionLogEntity();
        entity.setId(iDGenerator.nextId());
        entity.setCreateTime(new Date());
        // The request and its user bean are read without null checks, so callers must pass both.
        entity.setCreateUserId(authRequestBean.getUserBean().getSysUserId());
        entity.setCreateUserName(authRequestBean.getUserBean().getSysUserName());
        // The user's group id is only the fallback; a non-null invoice replaces it with the
        // invoice's purchaser group, even when that value is null.
        Long groupId = authRequestBean.getUserBean().getGroupId();
        if(null != pimInvoiceBean){
            groupId = pimInvoiceBean.getPurchaserGroupId();
        }
        entity.setTenantNo(authRequestBean.getTenantCode());
        entity.setGorupId(groupId);
        entity.setExceptionType(ExceptionTypeEnum.OPEN_API_AUTH.value());
        entity.setInvoiceCode(authRequestBean.getInvoiceCode());
        entity.setInvoiceNo(authRequestBean.getInvoiceNo());
        String requestMsg = JsonUtils.writeObjectToJson(authRequestBean);
        // Request JSON longer than 5000 characters is cut to its first 5000, so a 5200-character
        // body keeps only characters 0 to 4999.
        if(requestMsg.length() > 5000){
            entity.setRequestMsg(requestMsg.substring(0,5000));
        }else{
            entity.setRequestMsg(requestMsg);
        }
        // Only AuthException carries a result code, so other exceptions leave the response message
        // unset and keep just their message in the exception column.
        if(null != e && e instanceof AuthException){
            AuthException authException = (AuthException)e;
            Response response = new Response();
            response.setCode(authException.getResultCode().getCode());
            response.setMessage(authException.getResultCode().getMessage());
            entity.setResponseMsg(JsonUtils.writeObjectToJson(response));
        }
        entity.setExceptionMsg(null != e ? e.getMessage() : null);
        log.debug("saveOpenApiAuthLog entity data: {}",entity);
        int rs = autExceptionLogDao.insertSelective(entity);
        log.debug("saveOpenApiAuthLog row nums: {}",rs);
    }
}
