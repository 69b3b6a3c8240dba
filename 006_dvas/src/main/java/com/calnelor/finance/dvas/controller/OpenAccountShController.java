package com.calnelor.finance.dvas.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

//开户接口
@Controller
@RequestMapping(value = "/openAccountSh")
public class OpenAccountShController {

}
