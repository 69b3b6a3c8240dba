/*
 * Exposes two POST endpoints. The first sends a message: it matches the title query parameter
 * against the names of the MessageTemplateEnum constants and passes the match, with the validated
 * request body, to MessageService. The second hands a template DTO to the template service for
 * insertion. Both wrap the service result with DvasResponseService.success, and the three injected
 * collaborators hold no request state here.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.MsgTemplateDto;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.message.MessageService;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.IMsgTemplateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.Optional;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
  *  前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/msgTemplate")
@Api(tags = "消息管理")
public class MsgTemplateController {

    @Autowired
    private DvasResponseService dvasResponseService;
    @Autowired
    private MessageService messageService;
    @Autowired
    private IMsgTemplateService msgTemplateService;


    /**
     * The title must equal a constant's getName() exactly. The long ApiParam text only lists the
     * expected names for the API docs.
     */
    @PostMapping("/sendMessage")
    @ApiOperation(value = "推送消息", notes = "推送消息")
    public ResponseEntity<Resp> sendMessage(
            @ApiParam(value = "推送消息", required = true)@Valid @RequestBody MessageInfoReq messageInfoReq,
            @RequestParam(name = "title")
            @ApiParam(required = true, value = "债权转让提交成功提醒, 核心企业确权通过, 上海银行审核通过-供应商, 上海银行审核通过-核心企业, 核心企业退回, 上海银行审核退回, 上海银行放款, 放款, 到期提醒（20天提醒）, 到期提醒（7天提醒）, 到期提醒, 逾期提醒，债权转让列表导出成功") String title) {
        // The stream is lazy and findFirst short-circuits, so messageService.sendMessage runs only
        // for the first constant whose name matches, and not at all when none does.
        Optional<Boolean> b = Arrays.stream(MessageTemplateEnum.values()).filter(item ->  item.getName().equals(title))
                .map(item -> {
                    Boolean boo = messageService.sendMessage(item, messageInfoReq);
                    return boo;
                }).findFirst();
        // An unmatched title yields an empty Optional, so the caller gets a success response
        // carrying false rather than an error.
        Boolean bool = b.orElse(false);
        return dvasResponseService.success(bool);
    }

    /**
      * 添加模板列表
     * @param msgTemplateDto
     * @return
     */
    @PostMapping("/addMsgTemplate")
    @ApiOperation(value = "新增消息模板", notes = "新增消息模板")
    public ResponseEntity<Resp> addMsgTemplate(@RequestBody MsgTemplateDto msgTemplateDto) {
        // The body has no @Valid here, so no bean validation runs before the DTO reaches
        // insetMsgTemplate.
        return dvasResponseService.success(msgTemplateService.insetMsgTemplate(msgTemplateDto));
     }



}
