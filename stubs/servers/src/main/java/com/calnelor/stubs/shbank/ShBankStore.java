/*
 * Stand-in for the Shanghai bank's own records behind its two APIs (the "c19" JSON account API and
 * the "mc" XML cash-management API): the e-accounts opened through C19SCrAccount2th with their
 * audit result, bound public account, activation amount and deadline, operator, balance and
 * transactions; the SMS codes the bank sent; the projects (credit contracts) with the contracts an
 * operator signs; the credit agreements the bank granted; and the mc sessions, receivables, loans,
 * financing applications and uploaded files. All of it is kept in memory and is filled only from
 * what the programs sent, plus what the stand-in-only routes of ShBankStubController put in (the
 * bank's side: credit agreements, incoming transfers).
 */
package com.calnelor.stubs.shbank;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

@Component
public class ShBankStore {

    /** An e-account, keyed by its agreement number (the company's credit code). */
    public static class Account {
        public String agreementNumber;
        public String companyName;
        /** The whole open-account request as it was sent (field name to value). */
        public Map<String, Object> request;
        public String auditAllStat;
        /** Per checked request field: "1" accepted, "0" missing. */
        public Map<String, String> auditDetail = new LinkedHashMap<>();
        public String auditDesc;
        public String eAcctNo;
        public String custNo;
        public String operatorId;
        public String operatorMobile;
        /** The bound public account and its bank. */
        public String account;
        public String acctBank;
        /** A requested change of the bound account, waiting for its activation transfer. */
        public String pendingAccount;
        public String pendingAcctBank;
        public BigDecimal activationAmount;
        public LocalDate actiDeadline;
        public boolean active;
        public boolean signAccountOpen;
        public BigDecimal balance = BigDecimal.ZERO;
        public final List<Map<String, String>> transactions = new ArrayList<>();
    }

    /** A credit agreement the bank granted to a company (put in through the stand-in route). */
    public static class CreditAgreement {
        public String agreementNo;
        public String creditRef;
        public String taxNo;
        public String customerName;
        public String t24Id;
        public String busiModeId;
        public String limitAmt;
        public String limitStart;
        public String limitEnd;
        public String loanRate;
        /** The project (contract) code of the agreement; its contracts are signed through c19. */
        public String contractId;
        /** Core enterprise (buyer) of the agreement, for the core-enterprise query. */
        public String buyerTaxNo;
        public String buyerName;
        public String buyerAccount;
        public List<Contract> contracts = new ArrayList<>();
        /** Operators that confirmed the project's authorisation code. */
        public final List<String> authorizedOperators = new ArrayList<>();
    }

    /** A contract of a project. */
    public static class Contract {
        public String contractNo;
        public String contractName;
        public String status = "0";
        public long createTime = System.currentTimeMillis();
        public Long activeTime;
        public String signedBy;
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HHmmss");

    private final SecureRandom random = new SecureRandom();

    private final AtomicLong numbers = new AtomicLong(System.currentTimeMillis() % 100000000L);

    /** Agreement number to account. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();

    /** Mobile to the last SMS code sent to it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** Agreement number of the operator's account + "/" + project code to its authorisation code. */
    public final Map<String, String> projectCodes = new ConcurrentHashMap<>();

    /** Agreement number to credit agreement. */
    public final Map<String, CreditAgreement> agreements = new ConcurrentHashMap<>();

    /** mc session id to the time it was issued. */
    public final Map<String, LocalDateTime> sessions = new ConcurrentHashMap<>();

    /** mc uploads: file name to content. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** mc receivables (MCTaBkPusReqEx sellers' documents) by document number. */
    public final Map<String, Map<String, String>> receivables = new ConcurrentHashMap<>();

    /** mc loans (applyFinancingLoan) by channel loan number. */
    public final Map<String, Map<String, String>> loans = new ConcurrentHashMap<>();

    /** mc financing applications (MCFinaOpeApp) by business application number. */
    public final Map<String, Map<String, String>> applications = new ConcurrentHashMap<>();

    public String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public String newNumber(String prefix) {
        return prefix + numbers.incrementAndGet();
    }

    /** A small amount between 0.01 and 0.99 that the company transfers to activate an account. */
    public BigDecimal newActivationAmount() {
        return BigDecimal.valueOf(1 + random.nextInt(99), 2);
    }

    public Optional<Account> byEAcctNo(String eAcctNo) {
        return accounts.values().stream().filter(a -> a.eAcctNo != null && a.eAcctNo.equals(eAcctNo)).findFirst();
    }

    public Optional<Account> byOperator(String operatorId) {
        return accounts.values().stream().filter(a -> a.operatorId != null && a.operatorId.equals(operatorId)).findFirst();
    }

    public Optional<CreditAgreement> projectOf(String contractId) {
        return agreements.values().stream().filter(a -> a.contractId != null && a.contractId.equals(contractId)).findFirst();
    }

    public Optional<Contract> contract(String contractNo) {
        return agreements.values().stream().flatMap(a -> a.contracts.stream())
                .filter(c -> c.contractNo.equals(contractNo)).findFirst();
    }

    /** Checks and uses up the SMS code sent to the mobile. */
    public boolean useCode(String mobile, String code) {
        return mobile != null && code != null && smsCodes.remove(mobile, code);
    }

    /** Books a transaction on the account: "C" credit (money in), "D" debit (money out). */
    public synchronized void book(Account account, String drcr, BigDecimal amount, String oppAc, String oppName, String oppBank, String usage) {
        account.balance = "C".equals(drcr) ? account.balance.add(amount) : account.balance.subtract(amount);
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> txn = new LinkedHashMap<>();
        txn.put("txnDate", now.format(DAY));
        txn.put("txnTime", now.format(TIME));
        txn.put("txnDrcr", drcr);
        txn.put("txnAmt", amount.toPlainString());
        txn.put("hisBal", account.balance.toPlainString());
        txn.put("oppAc", oppAc);
        txn.put("oppacName", oppName);
        txn.put("oppbrName", oppBank);
        txn.put("usage", usage);
        txn.put("remark", usage);
        txn.put("bookingDate", now.format(DAY));
        txn.put("vouNo", newNumber("V"));
        account.transactions.add(txn);
    }
}
