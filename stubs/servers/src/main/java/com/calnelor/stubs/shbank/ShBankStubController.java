/*
 * Stand-in-only routes of the Shanghai bank stand-in, for the bank's side of things that no
 * program sends: the SMS inbox (the code last sent to a mobile, as the phone would show it), an
 * incoming transfer to an e-account (money paid in by the company; the activation amount paid
 * from the bound account before the deadline activates the account or completes a change of the
 * bound account), a credit agreement granted by the bank (with its project code and the
 * project's contracts), the repayment in full of a granted loan (by its channel loan number), and a
 * look at an account.
 */
package com.calnelor.stubs.shbank;

import com.calnelor.stubs.StubSupport;
import com.calnelor.stubs.shbank.ShBankStore.Account;
import com.calnelor.stubs.shbank.ShBankStore.Contract;
import com.calnelor.stubs.shbank.ShBankStore.CreditAgreement;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Objects;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/shbank/stub")
public class ShBankStubController {

    private final ShBankStore store;

    public ShBankStubController(ShBankStore store) {
        this.store = store;
    }

    @GetMapping("/sms")
    public ResponseEntity<Map<String, Object>> sms(@RequestParam("mobile") String mobile) {
        String code = store.smsCodes.get(mobile);
        return code == null ? ResponseEntity.status(HttpStatus.NOT_FOUND).body(StubSupport.map("mobile", mobile))
                : ResponseEntity.ok(StubSupport.map("mobile", mobile, "code", code));
    }

    /** {toEAcctNo, fromAccount, fromName, fromBank, amount, usage} */
    @PostMapping("/transfers")
    public ResponseEntity<Map<String, Object>> transfer(@RequestBody Map<String, String> transfer) {
        synchronized (store) {
            Account account = store.byEAcctNo(transfer.get("toEAcctNo")).orElse(null);
            BigDecimal amount = transfer.get("amount") == null ? null : new BigDecimal(transfer.get("amount"));
            if (account == null || amount == null || amount.signum() <= 0) {
                return ResponseEntity.badRequest().body(StubSupport.map("message", "no such e-account or no amount"));
            }
            store.book(account, "C", amount, transfer.get("fromAccount"), transfer.get("fromName"), transfer.get("fromBank"),
                    Objects.toString(transfer.get("usage"), "转入"));
            String activatingAccount = account.pendingAccount != null ? account.pendingAccount : account.account;
            if ((!account.active || account.pendingAccount != null) && activatingAccount.equals(transfer.get("fromAccount"))
                    && amount.compareTo(account.activationAmount) == 0 && !LocalDate.now().isAfter(account.actiDeadline)) {
                account.active = true;
                if (account.pendingAccount != null) {
                    account.account = account.pendingAccount;
                    account.acctBank = account.pendingAcctBank;
                    account.pendingAccount = null;
                    account.pendingAcctBank = null;
                }
            }
            return ResponseEntity.ok(view(account));
        }
    }

    @PostMapping("/agreements")
    public CreditAgreement agreement(@RequestBody CreditAgreement agreement) {
        for (Contract contract : agreement.contracts) {
            contract.createTime = System.currentTimeMillis();
        }
        store.agreements.put(agreement.agreementNo, agreement);
        return agreement;
    }

    /** {channelLoanNo} */
    @PostMapping("/repayments")
    public ResponseEntity<Map<String, Object>> repayment(@RequestBody Map<String, String> repayment) {
        synchronized (store) {
            Map<String, String> loan = store.loans.get(repayment.get("channelLoanNo"));
            if (loan == null || loan.get("LoanNo") == null) {
                return ResponseEntity.badRequest().body(StubSupport.map("message", "no such granted loan"));
            }
            loan.put("RepaymentId", store.newNumber("RP"));
            loan.put("RepaymentDate", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
            return ResponseEntity.ok(StubSupport.map("repaymentId", loan.get("RepaymentId")));
        }
    }

    @GetMapping("/accounts/{agreementNumber}")
    public ResponseEntity<Map<String, Object>> account(@PathVariable("agreementNumber") String agreementNumber) {
        Account account = store.accounts.get(agreementNumber);
        return account == null ? ResponseEntity.notFound().build() : ResponseEntity.ok(view(account));
    }

    private static Map<String, Object> view(Account account) {
        return StubSupport.map("agreementNumber", account.agreementNumber, "auditAllStat", account.auditAllStat,
                "eAcctNo", account.eAcctNo, "operatorId", account.operatorId, "operatorMobile", account.operatorMobile,
                "account", account.account, "pendingAccount", account.pendingAccount,
                "activationAmount", account.activationAmount == null ? null : account.activationAmount.toPlainString(),
                "actiDeadline", Objects.toString(account.actiDeadline, null), "active", account.active,
                "balance", account.balance.toPlainString());
    }
}
