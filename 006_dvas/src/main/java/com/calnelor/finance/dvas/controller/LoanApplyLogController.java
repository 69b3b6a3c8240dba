/*
 * Registers a Spring MVC controller at /loanApplyLog with no handler methods.
 */
package com.calnelor.finance.dvas.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/loanApplyLog")
public class LoanApplyLogController {


}
