package com.calnelor.phoenix.auth.client.middle.model;

import java.util.List;

import lombok.Data;

/**
 * Accounts (tax numbers) whose device online status is asked.
 */
@Data
public class DeviceOnlineRequest {
    private List<String> accounts;
}
