package com.calnelor.finance.dvas.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
*
* @Description: 融资签约申请收款方信息表(LoanReceiptorInfo)表控制层
*/
@Controller
@RequestMapping("/loanReceiptorInfo")
public class LoanReceiptorInfoController {

}
