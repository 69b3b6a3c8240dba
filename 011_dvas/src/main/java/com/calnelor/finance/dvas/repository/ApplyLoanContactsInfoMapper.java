package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.ApplyLoanContactsInfoDto;
import com.calnelor.finance.dvas.entity.ApplyLoanContactsInfo;

/**
 * <p>
 *  申请贷款联络信息 Mapper 接口
 * </p>
 *
 */
public interface ApplyLoanContactsInfoMapper extends BaseMapper<ApplyLoanContactsInfo> {

    /**
     * 分页查询联络信息
     *
     * @param page           分页条件
     * @param createUserName 用户名
     */
    Page<ApplyLoanContactsInfoDto> selectPageByCreateUserName(Page<?> page, String createUserName);
}
