package com.calnelor.phoenix.auth.client.middle.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A message for the inbox of the message centre: title, content, the receiving user ids and extra
 * parameters.
 */
@Data
public class MessageMiddleRequest {
    private String title;
    private String content;
    private List<Long> receiverIds;
    private Map<String, String> extendParam;
}
