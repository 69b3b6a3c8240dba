/*
 * Inherited CRUD access for message template rows, with no extra queries.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MsgTemplate;

public interface MsgTemplateMapper extends BaseMapper<MsgTemplate> {

}
