package com.calnelor.finance.dvas.common.response;

import org.springframework.stereotype.Service;

/**
 * 响应服务类 of the common service; the controllers answer with Result directly.
 */
@Service
public class DvasResponseService {
}
