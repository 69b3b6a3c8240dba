/*
 * Looks up alarm log rows by funder code and company record id, either as the newest single
 * record, a filtered page or a plain list by status. The single-record lookups sort by creation
 * time descending, take the first row and copy its same-named properties into an AlarmLogDto. They
 * differ when nothing matches: one returns an empty DTO and the other returns null, so callers
 * must check each one differently.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.AlarmLogDto;
import com.calnelor.finance.dvas.entity.AlarmLog;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.Param;
import org.springframework.beans.BeanUtils;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface AlarmLogMapper extends BaseMapper<AlarmLog> {

       /**
        * Finds the newest matching alarm by createTime for the given type and status. When nothing
        * matches it returns a new AlarmLogDto with nothing copied rather than null, so a null
        * check cannot detect absence.
        */
       default AlarmLogDto queryRecordByCompanyIdAndFunderCode(String funderCode, Long companyRecordId, Integer alarmType, Integer alarmStatus){
           AlarmLogDto alarmLogDto = new AlarmLogDto();
           LambdaQueryWrapper<AlarmLog> qw =new LambdaQueryWrapper<AlarmLog>()
                   .eq(AlarmLog::getFunderCode,funderCode)
                   .eq(AlarmLog::getCompanyRecordId,companyRecordId)
                   .eq(AlarmLog::getType,alarmType)
                   .eq(AlarmLog::getStatus,alarmStatus)
                   .orderByDesc(AlarmLog::getCreateTime);
           List<AlarmLog> AlarmLogs = this.selectList(qw);
           if(AlarmLogs.size() <= 0){
               return alarmLogDto;
           }
           AlarmLog alarmLog = AlarmLogs.get(0);
           BeanUtils.copyProperties(alarmLog,alarmLogDto);
           return alarmLogDto;
       }


       /**
        * Has no body; the mapped statement receives the status and the list of string maps under
        * the names status and queryList.
        */
       List<AlarmLogDto> queryRecordByCompanyIdFunderCodeList(@Param(value ="status")Integer status,@Param(value ="queryList")List<Map<String, String>> queryList);

      /**
       * Matches on the exact pullTime string. Unlike the lookup above, it returns null when no row
       * exists.
       */
      default AlarmLogDto queryRecordByCompanyIdFunderCodePullTime(String funderCode, Long companyRecordId, String pullTime){
          LambdaQueryWrapper<AlarmLog> qw =new LambdaQueryWrapper<AlarmLog>()
                  .eq(AlarmLog::getFunderCode,funderCode)
                  .eq(AlarmLog::getCompanyRecordId,companyRecordId)
                  .eq(AlarmLog::getPullTime,pullTime)
                  .orderByDesc(AlarmLog::getCreateTime);
          List<AlarmLog> alarmLogs = this.selectList(qw);
          if(alarmLogs.size() <= 0){
             return null;
          }
          AlarmLogDto alarmLogDto = new AlarmLogDto();
          AlarmLog alarmLog = alarmLogs.get(0);
          BeanUtils.copyProperties(alarmLog,alarmLogDto);
          return alarmLogDto;
      }

      /**
       * Filters on funder code and company id only, with no tax number. Type, startDate and
       * endDate are added only when given, and the dates bound createTime inclusively, so a row
       * created exactly at startDate or endDate is kept. Newest rows come first. current and
       * pageSize are unboxed into the Page and must not be null.
       */
      default IPage<AlarmLog> queryAlarmLogByTaxNum(String funderCode, Long companyRecordId, Integer current, Integer pageSize, Integer type, String startDate, String endDate){
          LambdaQueryWrapper<AlarmLog> qw= new LambdaQueryWrapper<AlarmLog>()
                  .eq(AlarmLog::getFunderCode, funderCode)
                  .eq(AlarmLog::getCompanyRecordId,companyRecordId);
          if(type != null){
              qw.eq(AlarmLog::getType,type);
          }
          if (StringUtils.isNotEmpty(startDate)) {
              qw.ge(AlarmLog::getCreateTime,startDate);
          }
          if (StringUtils.isNotEmpty(endDate)) {
              qw.le(AlarmLog::getCreateTime,endDate);
          }
          qw.orderByDesc(AlarmLog::getCreateTime);
          Page<AlarmLog>  alarmLogPage = new Page<>(current,pageSize);
          IPage<AlarmLog> alarmLogIPage =selectPage(alarmLogPage,qw);
          return alarmLogIPage;
      }

     /**
      * Returns all rows with the given status, unsorted and unpaged.
      */
     default List<AlarmLog> queryRecordByStatus(Integer status){
         LambdaQueryWrapper<AlarmLog> qw =new LambdaQueryWrapper<AlarmLog>().eq(AlarmLog::getStatus,status);
         return selectList(qw);
     }

}
