/*
 * Funds an active e-account through the Shanghai Bank transfer endpoint, then withdraws part of it
 * with the operator's SMS code, first wrong and then right. Finally it lists today's e-account
 * transactions to check that both movements appear.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.assertj.core.groups.Tuple;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * D17 withdrawals: money in the company's active e-account is withdrawn to its bound public
 * account with the operator's SMS code, and the e-account's transactions show it.
 */
class WithdrawalTest extends ShBankJobTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    void withdrawsWithTheOperatorsCodeAndListsTheTransaction() {
        // The account receives 1000.00 before the withdrawal, so that 100.50 fits within the
        // balance.
        Applicant a = activeAccount();
        standIn(HttpMethod.POST, "/shbank/stub/transfers", Map.of("toEAcctNo", a.eAcctNo, "fromAccount", "31000001",
                "fromName", "上海银行保理放款", "amount", "1000.00"));

        // The code is requested for the loan and then read from the applicant's mobile; wrongCode
        // returns a value that differs from it.
        assertThat(get("/v1/shBankAcc/getDyAuthCode?loanRecordId=" + a.loan.getRecordId())).containsEntry("result", true);
        String code = smsCode(a.mobile);
        String wrongCode = wrongCode(code);
        // A HashMap, because Map.of is immutable and authCode is put in twice.
        Map<String, Object> withdrawal = new HashMap<>(Map.of("loanRecordId", a.loan.getRecordId(), "withDrawAmount", "100.50"));
        withdrawal.put("authCode", wrongCode);
        // The same request is refused with 5071 under the wrong code and accepted under the right
        // one.
        assertThat(post("/v1/withdraw/apply", withdrawal)).containsEntry("code", "5071");
        withdrawal.put("authCode", code);
        assertThat(post("/v1/withdraw/apply", withdrawal)).containsEntry("result", true);

        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        List<Map<String, Object>> transactions = (List<Map<String, Object>>) get("/v1/withdraw/transaction/list?loanRecordId="
                + a.loan.getRecordId() + "&startDate=" + today + "&endDate=" + today).get("result");
        // With start and end both today, the list must hold the 100.50 debit and the 1000.00
        // credit.
        assertThat(transactions).extracting(t -> t.get("txnDrcr"), t -> t.get("txnAmt"))
                .contains(Tuple.tuple("借", "100.50"), Tuple.tuple("贷", "1000.00"));
    }
}
