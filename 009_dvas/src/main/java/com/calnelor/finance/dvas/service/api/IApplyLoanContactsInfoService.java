/*
 * Saves contact details that a third party filled in for a loan note, and pages through them by
 * application number.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.ApplyLoanContactsInfoDto;

/**
 * 第三方填写借条上的资料
 *
 */
public interface IApplyLoanContactsInfoService {

    boolean add(ApplyLoanContactsInfoDto applyLoanContactsInfoDto);

    Page<ApplyLoanContactsInfoDto> selectByPage(Integer pageNumber, Integer pageSize, String applyNo);

}
