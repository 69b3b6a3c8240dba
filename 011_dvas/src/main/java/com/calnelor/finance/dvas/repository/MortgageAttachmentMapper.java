/*
 * Inherited CRUD access for mortgage attachment rows, with no extra queries.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageAttachment;

public interface MortgageAttachmentMapper extends BaseMapper<MortgageAttachment> {

}
