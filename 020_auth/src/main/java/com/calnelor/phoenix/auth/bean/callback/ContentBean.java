package com.calnelor.phoenix.auth.bean.callback;

import com.calnelor.phoenix.auth.bean.AuthResultResponseBean;

import lombok.Data;

/**
 * Content of a check-result callback: the platform's code (TXWRAU0001 fetched, TXWRAU0009 fetch
 * failed) and the result for one invoice.
 */
@Data
public class ContentBean {
    private String code;
    private AuthResultResponseBean result;
}
