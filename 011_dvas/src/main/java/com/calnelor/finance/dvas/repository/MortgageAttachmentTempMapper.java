/*
 * Inherited CRUD access for temporary mortgage attachment rows, with no extra queries.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageAttachmentTemp;

public interface MortgageAttachmentTempMapper extends BaseMapper<MortgageAttachmentTemp> {

}
