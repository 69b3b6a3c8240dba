/*
 * Exposes a REST controller under /v1/statusNoticeLog that currently declares no endpoints.
 */
package com.calnelor.finance.dvas.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/statusNoticeLog")
public  class StatusNoticeLogController
{

}
