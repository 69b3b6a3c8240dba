/*
 * Stand-in for the notice (message) service under /ms/api/v1/notice, as the auth service's
 * MessageClient calls it (the client API interface of stubs/notice-client): a message operation
 * of type I (insert) puts the message in a user's inbox, kept in memory and answered with its id.
 * GET /ms/api/v1/notice/stub/messages?userId= (stand-in only) lists a user's inbox.
 */
package com.calnelor.stubs.notice;

import com.calnelor.notice.client.api.MessageApi;
import com.calnelor.notice.client.model.MsDoBase;
import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.notice.client.model.MsOperateMessageResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ms/api/v1/notice")
public class NoticeController implements MessageApi {

    private final List<MsOperateMessageRequest> messages = new CopyOnWriteArrayList<>();

    @Override
    public MsOperateMessageResponse operateMessage(MsOperateMessageRequest request) {
        MsOperateMessageResponse response = new MsOperateMessageResponse();
        if (request.getDoType() != MsDoBase.DoTypeEnum.I || request.getUserId() == null) {
            response.setCode(0);
            response.setMessage(request.getUserId() == null ? "接收人不能为空" : "不支持的操作类型");
            return response;
        }
        int id;
        synchronized (messages) {
            messages.add(request);
            id = messages.size();
        }
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(id);
        return response;
    }

    @GetMapping("/stub/messages")
    public List<MsOperateMessageRequest> messages(@RequestParam("userId") Long userId) {
        return messages.stream().filter(m -> userId.equals(m.getUserId())).collect(Collectors.toList());
    }
}
