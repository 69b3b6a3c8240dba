// Stand-in for the test route that dvas' TestController calls as written,
// http://localhost:8084/test/testAuthSms (this machine's stand-in servers' port). A plain
// stand-in: it keeps the number of calls in memory and answers {code: 1, message, result: the
// number of this call}.
package com.calnelor.stubs.testsms;

import com.calnelor.stubs.StubSupport;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestAuthSmsController {

    private final AtomicLong calls = new AtomicLong();

    @GetMapping("/test/testAuthSms")
    public Map<String, Object> testAuthSms() {
        return StubSupport.answer(1, "success", calls.incrementAndGet());
    }
}
