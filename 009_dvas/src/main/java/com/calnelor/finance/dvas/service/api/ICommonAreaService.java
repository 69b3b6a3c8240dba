package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.model.CommonAreaModel;

import java.util.List;

public interface ICommonAreaService {
    /**
     * 根据父级id查找公共区域信息
     * @param parentId
     * @param level
     * @return
     */
    List<CommonAreaModel> queryCommonAreaList(Integer parentId, String level);

    /**
     * 根据地址id查询地址详情
     * @param code
     * @return
     */
    String queryNameByCode(String code);

    /**
     * 查询行政区域树形结构数据
     * @return
     */
    List<CommonAreaModel> queryDistrictTreeData();

    void redisPing();

    /**
     * Returns a primitive int, so there is no null result.
     */
    int redisDistributedLock();
}
