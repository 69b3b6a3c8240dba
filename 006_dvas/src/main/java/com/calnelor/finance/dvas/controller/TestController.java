/*
 * Handles GET /test by calling a local HTTP endpoint, printing the serialized response to standard
 * output, and returning a success response with no payload.
 */
package com.calnelor.finance.dvas.controller;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class TestController {



  @Autowired
  private DvasResponseService dvasResponseService;

  private  RestTemplate restTemplate = new  RestTemplate();



  @GetMapping(value = "/test")
  public ResponseEntity<Resp> createPreCredit() {
    // RestTemplate's default error handler throws on 4xx or 5xx statuses, so the success response
    // below is reached only after a non-error reply.
    ResponseEntity<String> response = restTemplate.getForEntity("http://localhost:8084/test/testAuthSms",  String.class);
    System.out.println("response:" + JSON.toJSONString(response));
    // The fetched body is never passed on.
    return dvasResponseService.success(null);
  }


}
