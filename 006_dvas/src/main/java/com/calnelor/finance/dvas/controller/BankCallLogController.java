/*
 * Maps /v1/bankCallLog on a plain @Controller with no handler methods, so the @RestController path
 * prefix does not apply.
 */
package com.calnelor.finance.dvas.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/v1/bankCallLog")
public class BankCallLogController {
}
