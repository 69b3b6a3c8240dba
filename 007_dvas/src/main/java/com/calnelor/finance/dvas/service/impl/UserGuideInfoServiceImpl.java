/*
 * Tracks, per account, which guide types carry a guide flag of zero. getUserNotGuideList returns
 * those types. setUserNtGuide puts a type into that set, either by inserting a row or by resetting
 * a flag of one to zero.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.entity.UserGuideInfo;
import com.calnelor.finance.dvas.repository.UserGuideInfoMapper;
import com.calnelor.finance.dvas.service.api.IUserGuideInfoService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 */
@Service
public class UserGuideInfoServiceImpl extends ServiceImpl<UserGuideInfoMapper, UserGuideInfo> implements IUserGuideInfoService {

    @Autowired
    private UserGuideInfoMapper userGuideInfoMapper;

    @Override
    public List<String> getUserNotGuideList(Long accountId) {
        // Selects only this account's rows whose flag equals CommonConstant.ZERO. An account with
        // no such rows gets an empty list, never null.
        LambdaQueryWrapper<UserGuideInfo> queryWrapper = new LambdaQueryWrapper<UserGuideInfo>()
                .eq(UserGuideInfo::getAccountId, accountId)
                .eq(UserGuideInfo::getGuideFlag,CommonConstant.ZERO);
        List<UserGuideInfo> userGuideInfos = userGuideInfoMapper.selectList(queryWrapper);
        List<String> types = new ArrayList<>();
        // Keeps the mapper's row order, and any duplicate type values come through as well.
        userGuideInfos.forEach(item -> types.add(item.getType()));
        return types;
    }

    @Override
    public void setUserNtGuide(Long accountId, String type){
        // Built up front but used only when no row exists yet.
        UserGuideInfo userGuideInfo = new UserGuideInfo();
        userGuideInfo.setAccountId(accountId);
        userGuideInfo.setGuideFlag(CommonConstant.ZERO);
        userGuideInfo.setType(type);
        // Matches on account and type regardless of flag, so an existing row is found whatever its
        // state.
        LambdaQueryWrapper<UserGuideInfo> queryWrapper = new LambdaQueryWrapper<UserGuideInfo>()
                .eq(UserGuideInfo::getAccountId, accountId)
                .eq(UserGuideInfo::getType,type);
        List<UserGuideInfo> userGuideInfos = userGuideInfoMapper.selectList(queryWrapper);
        if (userGuideInfos.isEmpty()){
            userGuideInfoMapper.insert(userGuideInfo);
        }else if (CommonConstant.ONE.intValue() == userGuideInfos.get(0).getGuideFlag().intValue()){
            UserGuideInfo guideInfo = userGuideInfos.get(0);
            guideInfo.setGuideFlag(CommonConstant.ZERO);
            userGuideInfoMapper.updateById(guideInfo);
        }
    }
}
