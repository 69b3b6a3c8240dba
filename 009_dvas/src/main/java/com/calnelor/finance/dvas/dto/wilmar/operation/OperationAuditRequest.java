/*
 * Wraps a list of audit decisions so several claims can be approved or rejected in one request.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Data
public class OperationAuditRequest implements Serializable {
    private static final long serialVersionUID = -8326044997366858664L;


    private List<OperationAuditDto> datas;  // 请求体信息

}
