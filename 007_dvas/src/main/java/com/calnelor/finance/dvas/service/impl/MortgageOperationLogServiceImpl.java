/*
 * Records and reads the operation history of a mortgage claim. queryMortgageLogInfo loads the log
 * rows for one mortgage id, oldest first. It also looks up that mortgage and its funder and tenant
 * records, then copies each row into a DTO that names the row's creator as operator. insertLog
 * checks a view object, stamps both timestamps and picks the operator name from the status before
 * inserting one row through the log mapper.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.MortgageOperateLogDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.service.api.IMortgageOperationLogService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.vo.MortgageOperationLogVo;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * <p>
 * 债权操作记录表-实时查询  服务实现类
 * </p>
 *
 */
@Service
public class MortgageOperationLogServiceImpl extends ServiceImpl<MortgageOperationLogMapper, MortgageOperationLog> implements IMortgageOperationLogService {

    private static final Logger log = LoggerFactory.getLogger(MortgageOperationLogServiceImpl.class);

    @Autowired
    private MortgageOperationLogMapper logMapper;
    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private FunderInfoMapper funderInfoMapper;
    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    /**
     * 查询债权操作日志
     * @param mortgageRecordId
     * @return List<MortgageOperateLogDto>
     */
    public List<MortgageOperateLogDto> queryMortgageLogInfo(Long mortgageRecordId) {
        log.info("[执行债权操作日志进度查询]mortgageRecordId:{}", mortgageRecordId);

        // Rows are sorted by create time ascending, so the returned list reads as a timeline; an
        // id with no log rows yields an empty list.
        LambdaQueryWrapper<MortgageOperationLog> qw = new QueryWrapper<MortgageOperationLog>()
                .lambda()
                .eq(MortgageOperationLog::getMortgageRecordId, mortgageRecordId)
                .orderByAsc(MortgageOperationLog::getCreateTime);

        List<MortgageOperationLog> mortgageOperationLogs = logMapper.selectList(qw);

        // The mortgage and the funder and tenant rows it points to must all exist, because their
        // getters are called with no null check and selectById returns null for a missing id.
        Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
        LambdaQueryWrapper<MortgageTransRelation> lqw = new QueryWrapper<MortgageTransRelation>()
                .lambda().eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId);
        FunderInfo funderInfo = funderInfoMapper.selectById(mortgage.getFunderRecordId());
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(mortgage.getTenantRecordId());

        List<MortgageOperateLogDto> result = mortgageOperationLogs.stream().map(item -> {
            MortgageOperateLogDto mortgageOperateLogDto = new MortgageOperateLogDto();
            BeanUtils.copyProperties(item, mortgageOperateLogDto);
            // The operator shown is the log row's creator, so rows written by insertLog show
            // either the logged-in user name or 系统.
            mortgageOperateLogDto.setOperateBy(item.getCreateBy());
            // The funder code and tenant code are compared case-insensitively, using the same two
            // records for every row; only when they match is the copied status passed to
            // MortgageServiceImpl.softPayStatus.
            if (funderInfo.getFunderCode().equalsIgnoreCase(centerConsumerInfo.getTenantCode())) {
                MortgageServiceImpl.softPayStatus(mortgageOperateLogDto.getStatus());
            }
            return mortgageOperateLogDto;
        }).collect(Collectors.toList());
        return result;
    }

    /**
     * @param flag
     * @param status
     */
    private void softStatusDesc(boolean flag, Integer status) {
    }

    /**
     * 插入日志
     * @param operationLogVo
     * @return Boolean
     */
    @Override
    public Boolean insertLog(MortgageOperationLogVo operationLogVo) {
        // ObjectUtils.isEmpty is true for null, so a missing status or mortgage id ends the call
        // with false and writes nothing.
        if (ObjectUtils.isEmpty(operationLogVo.getStatus())) {
            log.warn("[债权状态不能为空]");
            return false;
        }
        if (ObjectUtils.isEmpty(operationLogVo.getMortgageRecordId())) {
            log.warn("[债权id不能为空]");
            return false;
        }
        MortgageOperationLog operationLog = new MortgageOperationLog();
        BeanUtils.copyProperties(operationLogVo, operationLog);
        // Both timestamps are set here after the property copy, so any times carried on the view
        // object are overwritten.
        operationLog.setCreateTime(DateUtil.getLocalDateTime());
        operationLog.setUpdateTime(DateUtil.getLocalDateTime());
        // An IntStream can be consumed only once, and the single anyMatch below uses it; the
        // Integer status is unboxed for the == comparison, so values compare by number.
        IntStream status = IntStream.of(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(), MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus());
        if (status.anyMatch(item -> item == operationLogVo.getStatus())) {
            operationLog.setCreateBy(UserUtils.getUserInfo().getUsername());
            operationLog.setUpdateBy(UserUtils.getUserInfo().getUsername());
        }
        // This runs after the user check, so 系统 wins for a status that matches both rules; a
        // status that matches neither keeps whatever createBy and updateBy the view object
        // carried.
        if (MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() < operationLogVo.getStatus()) {
            operationLog.setCreateBy("系统");
            operationLog.setUpdateBy("系统");
        }
        // insert returns the affected row count, and true is reported only when at least one row
        // was written.
        int size = logMapper.insert(operationLog);
        return size > 0;
    }

}
