package com.calnelor.finance.dvas.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
  *  前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/productCreditInfo")
public class ProductCreditInfoController {

}
