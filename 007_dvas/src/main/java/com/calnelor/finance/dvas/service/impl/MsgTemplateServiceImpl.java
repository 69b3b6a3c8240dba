/*
 * Stores message templates. The one custom method copies a MsgTemplateDto into a new MsgTemplate
 * entity and inserts it through the injected mapper, next to the generic CRUD inherited from
 * ServiceImpl.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.MsgTemplateDto;
import com.calnelor.finance.dvas.entity.MsgTemplate;
import com.calnelor.finance.dvas.repository.MsgTemplateMapper;
import com.calnelor.finance.dvas.service.api.IMsgTemplateService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 消息模板表 服务实现类
 * </p>
 *
 */
@Service
public class MsgTemplateServiceImpl extends ServiceImpl<MsgTemplateMapper, MsgTemplate> implements IMsgTemplateService {

    private static final Logger logger = LoggerFactory.getLogger(MsgTemplateServiceImpl.class);
    @Autowired
    private MsgTemplateMapper msgTemplateMapper;

    public Boolean insetMsgTemplate(MsgTemplateDto msgTemplateDto) {
        logger.debug("insetMsgTemplate param is :{}", JSON.toJSON(msgTemplateDto));
        MsgTemplate msgTemplate = new MsgTemplate();
        // Spring copies only properties whose names and types match between the DTO and the
        // entity; any others stay unset on the new entity.
        BeanUtils.copyProperties(msgTemplateDto,msgTemplate);
        msgTemplateMapper.insert(msgTemplate);
        // True is returned whenever insert comes back without throwing; the affected-row count is
        // not checked.
        return true;
    }
}
