package com.calnelor.finance.dvas.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
*
* @Description: 企业签约申请业务上下游信息表(LoanBusiness)表控制层
*/
@Controller
@RequestMapping("/v1/loanBusiness")
public class LoanBusinessController {

	
}
