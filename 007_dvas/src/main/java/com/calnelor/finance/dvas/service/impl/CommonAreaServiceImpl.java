/*
 * Serves province, city and district rows from common_area, either as one level under a given
 * parent or as a full nested tree. The tree loads every row once ordered by code, groups the rows
 * by parent code, then recurses from the top parent "0", so each level keeps code order. Two Redis
 * self-checks share only the RedisUtils helper with the area queries.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.CommonArea;
import com.calnelor.finance.dvas.model.CommonAreaModel;
import com.calnelor.finance.dvas.repository.CommonAreaMapper;
import com.calnelor.finance.dvas.service.api.ICommonAreaService;
import com.calnelor.finance.dvas.util.RedisUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 省市区 (common_area): 第 1 级 (省) 的上级编码为 "0"
 */
@Service
public class CommonAreaServiceImpl extends ServiceImpl<CommonAreaMapper, CommonArea> implements ICommonAreaService {
    private static final Logger log = LoggerFactory.getLogger(CommonAreaServiceImpl.class);

    private static final String TOP_PARENT_CODE = "0";

    /**
     * Fixed key for the read-write check, so repeated pings overwrite the same entry, each written
     * with the expiry argument 60.
     */
    private static final String REDIS_PING_KEY = "dvas:redis:ping";

    /**
     * Fixed key for the lock check, so every caller contends for the same single lock.
     */
    private static final String REDIS_LOCK_KEY = "dvas:redis:lock";

    @Autowired
    private CommonAreaMapper commonAreaMapper;

    @Autowired
    private RedisUtils redisUtils;

    /**
     * 某一级中上级编码为 parentCode 的地区
     */
    @Override
    public List<CommonAreaModel> queryCommonAreaList(Integer level, String parentCode) {
        LambdaQueryWrapper<CommonArea> queryWrapper = new LambdaQueryWrapper<CommonArea>()
                .eq(CommonArea::getLevel, level)
                .eq(CommonArea::getParentCode, parentCode)
                .orderByAsc(CommonArea::getCode);
        // Results are ordered by code. An unknown level or parent yields an empty list, not null.
        return commonAreaMapper.selectList(queryWrapper).stream().map(this::toModel).collect(Collectors.toList());
    }

    @Override
    public String queryNameByCode(String code) {
        return commonAreaMapper.queryNameByCode(code);
    }

    /**
     * 全部地区按上级编码组成的树, 根为各省
     */
    @Override
    public List<CommonAreaModel> queryDistrictTreeData() {
        List<CommonArea> areas = commonAreaMapper.selectList(new LambdaQueryWrapper<CommonArea>().orderByAsc(CommonArea::getCode));
        // Rows with a null parent code are filtered out because groupingBy throws on a null key.
        // Such rows therefore never appear in the tree.
        Map<String, List<CommonArea>> childrenByParent = areas.stream()
                .filter(area -> area.getParentCode() != null)
                .collect(Collectors.groupingBy(CommonArea::getParentCode));
        return buildTree(TOP_PARENT_CODE, childrenByParent);
    }

    /**
     * 写入并读回一个键, 记录结果
     */
    @Override
    public void redisPing() {
        String value = LocalDateTime.now().toString();
        redisUtils.set(REDIS_PING_KEY, value, 60L);
        Object readBack = redisUtils.get(REDIS_PING_KEY);
        log.info("[redis读写测试] write:{}, read:{}", value, readBack);
    }

    /**
     * 取 60 秒的分布式锁: 取得时释放并返回 1, 已被占用时返回 0
     */
    @Override
    public int redisDistributedLock() {
        // Setting the key only if absent, with the expiry in the same call, makes acquisition
        // atomic. The 60-second expiry frees the key if the process stops before the delete below.
        boolean locked = redisUtils.setNxExpire(REDIS_LOCK_KEY, LocalDateTime.now().toString(), 60L, TimeUnit.SECONDS);
        if (!locked) {
            log.info("[redis分布式锁] 锁已被占用");
            return 0;
        }
        redisUtils.delete(REDIS_LOCK_KEY);
        return 1;
    }

    /**
     * Recursively turns the children of parentCode into models, each carrying its own subtree. A
     * code with no children returns null, not an empty list, so leaves have null children.
     * Example: with groups {"0":[11], "11":[1101]}, buildTree("0") gives [11 → [1101 → null]].
     */
    private List<CommonAreaModel> buildTree(String parentCode, Map<String, List<CommonArea>> childrenByParent) {
        List<CommonArea> children = childrenByParent.get(parentCode);
        if (children == null) {
            return null;
        }
        return children.stream().map(area -> {
            CommonAreaModel model = toModel(area);
            model.setChildren(buildTree(area.getCode(), childrenByParent));
            return model;
        }).collect(Collectors.toList());
    }

    private CommonAreaModel toModel(CommonArea commonArea) {
        CommonAreaModel model = new CommonAreaModel();
        // Only same-named properties are copied; children is left for buildTree to fill.
        BeanUtils.copyProperties(commonArea, model);
        return model;
    }
}
