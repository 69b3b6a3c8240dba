/*
 * Reads platform notices. Two queries filter by publish state and target audience, and the second
 * also narrows the result to a list of center record ids. A third query returns notice history
 * rows driven by a query object.
 */
package com.calnelor.finance.dvas.repository.communal;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.dto.PlatformNoticeDto;
import com.calnelor.finance.dvas.dto.communal.PlatformNoticeQuery;
import com.calnelor.finance.dvas.dto.communal.PlatformNoticeResponse;
import com.calnelor.finance.dvas.entity.PlatformNotice;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PlatformNoticeMapper extends BaseMapper<PlatformNotice> {

    /**
     * 解析条件，获取平台通知数据
     * @param type 1-已发布，2-待发布
     * @param inform 通知对象：1-供应商；2-资金方
     */
    List<PlatformNoticeDto> queryPlatformNotice(@Param("type") Integer type, @Param("inform") Integer inform);

    /**
     * 解析条件，获取平台通知数据
     * @param type 1-已发布，2-待发布
     * @param inform 通知对象：1-供应商；2-资金方
     */
    List<PlatformNoticeDto> queryPlatformNoticeByCenter(@Param("type") Integer type, @Param("inform") Integer inform, @Param("centerRecordIdList") List<Long> centerRecordIdList);

    /**
     * 查询平台需求通知历史内容列表
     *
     * @param platformNoticeQuery
     * @return
     */
    List<PlatformNoticeResponse> queryPlatformNoticeListPage(PlatformNoticeQuery platformNoticeQuery);

}
