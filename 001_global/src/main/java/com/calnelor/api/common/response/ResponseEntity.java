package com.calnelor.api.common.response;

import lombok.Data;

/**
 * The user centre's answer envelope; callers read the payload from result.
 */
@Data
public class ResponseEntity<T> {

    private T result;
}
