/*
 * Builds the ResponseEntity<Resp> replies for error cases. Business check failures and business
 * errors are sent with HTTP 200 and a failure code in the body. fail returns HTTP 500 with
 * Message.FAIL's code and name.
 */
package com.calnelor.finance.dvas.mybank.response;

import com.calnelor.finance.dvas.mybank.enums.Message;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 响应服务类
 **/
@Service
public class DvasResponseService {

    /**
     * 业务检查失败
     */
    public ResponseEntity<Resp> businessCheckFail(final Message message, Object args) {
        // args becomes the message text. String.valueOf turns a null args into the text "null",
        // and the result is left null.
        Resp resp = new Resp(message, String.valueOf(args), null);
        return new ResponseEntity<>(resp, HttpStatus.OK);
    }

    /**
     * 业务错误返回
     */
    public ResponseEntity<Resp> businessError(String code, String message) {
        // The result is an empty string here, whereas businessCheckFail sets it to null.
        Resp resp = new Resp(code, message, "");
        return new ResponseEntity<>(resp, HttpStatus.OK);
    }

    /**
     * 错误
     */
    public ResponseEntity<Resp> fail(Object args) {
        Resp resp = new Resp(Message.FAIL, Message.FAIL.getName(), args);
        return new ResponseEntity<>(resp, HttpStatus.INTERNAL_SERVER_ERROR);
    }

}
