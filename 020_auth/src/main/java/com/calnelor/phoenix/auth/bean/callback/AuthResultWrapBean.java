package com.calnelor.phoenix.auth.bean.callback;

import lombok.Data;

/**
 * Body of a check-result callback: the content is itself JSON, read as a ContentBean.
 */
@Data
public class AuthResultWrapBean {
    private String content;
}
