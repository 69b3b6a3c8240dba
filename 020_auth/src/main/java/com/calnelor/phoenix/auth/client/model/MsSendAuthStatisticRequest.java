package com.calnelor.phoenix.auth.client.model;

/**
 * 发送勾选统计查询(已废弃)
 */
public class MsSendAuthStatisticRequest {
}
