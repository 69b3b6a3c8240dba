/*
 * Saves invoice tasks in their starting state and reads back the oldest batch that is ready for a
 * response, both through AutInvoiceTaskDao. A row saved by insertInvoiceTask is not returned by
 * queryTaskList until three things hold: its handle flag is success, its JMS status is still not
 * handled, and its tax bill and serial numbers are non-empty. Until then it keeps the not handled
 * and not responded flags set at insert.
 */
package com.calnelor.phoenix.auth.service;

import com.calnelor.phoenix.auth.common.enums.HandleFlag;
import com.calnelor.phoenix.auth.common.enums.HandleResultFlag;
import com.calnelor.phoenix.auth.common.enums.JmsStatus;
import com.calnelor.phoenix.auth.repository.dao.AutInvoiceTaskDao;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskExample;
import com.calnelor.xplatframework.utils.date.DateUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AuthInvoiceTaskService {

    @Resource
    private AutInvoiceTaskDao autInvoiceTaskDao;

    /**
     * Builds a new task with the id the caller passes in, records creation time and user, and
     * returns the result of the DAO's insertSelective.
     */
    public int insertInvoiceTask(Long id, int interfaceType,
                                 String invoiceNo, String invoiceCode, Long userId, String userName,
                                 String bussinessNo, String sendMsg) {
        AutInvoiceTaskEntity interfaceEntity = new AutInvoiceTaskEntity();

        interfaceEntity.setId(id);
        interfaceEntity.setInterfaceType(interfaceType);
        interfaceEntity.setHandleFlag(HandleFlag.NOT_HANDLE.value());//未处理
        interfaceEntity.setHandleResultFlag(HandleResultFlag.NOT_RESPONSE.value()); //未响应
        interfaceEntity.setSendMsg(sendMsg);//编码的数据信息
        interfaceEntity.setInvoiceCode(invoiceCode);
        interfaceEntity.setInvoiceNo(invoiceNo);
        interfaceEntity.setCreateTime(DateUtil.now());
        interfaceEntity.setCreateUserId(userId);
        interfaceEntity.setCreateUserName(userName);

        return autInvoiceTaskDao.insertSelective(interfaceEntity);
    }


    public List<AutInvoiceTaskEntity> queryTaskList() {
        AutInvoiceTaskExample example = new AutInvoiceTaskExample();
        AutInvoiceTaskExample.Criteria criteria = example.createCriteria();
        // Only tasks that were handled successfully but have no response yet qualify. They must
        // also have both tax bill number and serial number filled, and a JMS status that is still
        // unhandled.
        criteria.andHandleFlagEqualTo(HandleFlag.SUCCESS_HANDLE.value());
        criteria.andHandleResultFlagEqualTo(HandleResultFlag.NOT_RESPONSE.value());
        criteria.andTaxBillNoNotEqualTo("");
        criteria.andSerialNoNotEqualTo("");
        criteria.andJmsStatusEqualTo(JmsStatus.NOT_HANDLE.value());
        // Oldest tasks come first, and only one window of at most 1000 rows is read. Since the
        // offset is always 0, rows past the first 1000 are not returned until earlier rows stop
        // matching the criteria.
        example.setOrderByClause(" create_time asc");
        example.setOffset(0);
        example.setLimit(1000);

        return autInvoiceTaskDao.selectByExample(example);
    }

}
