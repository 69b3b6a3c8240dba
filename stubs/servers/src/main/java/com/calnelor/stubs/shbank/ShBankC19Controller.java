/*
 * Stand-in for the Shanghai bank's "c19" JSON account API (e-accounts for supply-chain finance), as
 * 010 ShBankAccountApi calls it: POST {host}/i2dbank/<Op>.API with a UTF-8 JSON body and the
 * headers channels (the channel, shbank.acc_customer), signData and signCert. signCert must be the
 * channel's certificate (classpath:shbank/channel-cert.pem, the certificate of the callers'
 * shbank.acc_pfx_path) and signData its SHA256withRSA signature, in Base64, over the UTF-8
 * URL-encoding of body + "---" + key (stubs.shbank.key, the callers' shbank.acc_key); the stand-in
 * meltevo SignUtil signs that way. The answer is {resultCode, resultDesc, data}, "00000000" on
 * success; the open-account data carries "00000001" when the application is taken.
 * Accounts, SMS codes, projects and contracts live in ShBankStore and come from what was sent:
 * an account is opened and audited from its application (every required field present: audit
 * passed, "20"; otherwise rejected, "12", with the missing fields marked "0" in auditDetailStat),
 * becomes active when the company transfers the activation amount from its bound account (see
 * ShBankStubController), and is then credited and debited. SMS codes go to the legal person's or
 * the operator's mobile and are used up by the operation that checks them. The stand-in's own
 * error codes: E000001 signature refused, E000002 field missing, E000003 no such account,
 * E000004 balance too low, E000005 operation not offered, E000006 no such project or contract,
 * E000007 project not authorised, E000008 account already open, E000009 account not active,
 * E000011 no authorisation code applied for, E000012 project already authorised, E000013
 * activation transfer not yet received, E000014 no signing account; and the bank's E910006 (SMS
 * code wrong), E310024 (active account: bound card cannot be changed directly), E150002 (bound
 * account already active), E530001 (signing account already open).
 */
package com.calnelor.stubs.shbank;

import com.calnelor.stubs.SimplePdf;
import com.calnelor.stubs.StubSupport;
import com.calnelor.stubs.shbank.ShBankStore.Account;
import com.calnelor.stubs.shbank.ShBankStore.Contract;
import com.calnelor.stubs.shbank.ShBankStore.CreditAgreement;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ShBankC19Controller {

    static final String SUCCESS = "00000000";

    private static final String OPEN_ACCOUNT_TAKEN = "00000001";

    /** The open-account fields the audit checks. */
    private static final List<String> AUDITED_FIELDS = Arrays.asList("agreementNumber", "companyName", "companyImg",
            "confirmationDate", "scopeOfBus", "agreementMoney", "industry", "regDist", "regStrentDoor", "regTePhone",
            "account", "acctBank", "legPerId", "corpName", "corpIdLimitDate", "corpMobile", "corpIdFrontImg", "corpIdBackImg");

    private static final DateTimeFormatter BASIC = DateTimeFormatter.BASIC_ISO_DATE;

    private static final int ACTIVATION_DAYS = 10;

    private final ShBankStore store;

    private final ObjectMapper objectMapper = new ObjectMapper();

    private final X509Certificate channelCertificate;

    private final String channel;

    private final String key;

    public ShBankC19Controller(ShBankStore store, @Value("${stubs.shbank.channel}") String channel,
                               @Value("${stubs.shbank.key}") String key) throws Exception {
        this.store = store;
        this.channel = channel;
        this.key = key;
        try (InputStream in = new ClassPathResource("shbank/channel-cert.pem").getInputStream()) {
            channelCertificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @PostMapping("/i2dbank/{op}.API")
    public Map<String, Object> call(@PathVariable("op") String op, @RequestBody String body,
                                    @RequestHeader(value = "channels", required = false) String channels,
                                    @RequestHeader(value = "signData", required = false) String signData,
                                    @RequestHeader(value = "signCert", required = false) String signCert) throws IOException {
        if (!channel.equals(channels) || !signedByChannel(body, signData, signCert)) {
            return answer("E000001", "签名验证失败", null);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> request = objectMapper.readValue(body, Map.class);
        synchronized (store) {
            switch (op) {
                case "C19SendMobileCodeInq": return sendMobileCode(request);
                case "C19SCrAccount2th": return openAccount(request);
                case "C19CompanyChannelAuditInfoInq": return auditInfo(request);
                case "C19FixAuditStatInfo": return fixAudit(request);
                case "C19SCrAccountStInq": return accountByIdNo(request);
                case "C19AccStInq": return accountState(request);
                case "C19ActivateAccInq": return renewActivation(request);
                case "C19AccReAmountInq": return balance(request);
                case "C19AccPayDetailsInq": return transactions(request);
                case "C19SdDyCodeInq": return operatorCode(request);
                case "C19WithDrawalsInq": return withdraw(request);
                case "C19UpdateBankAccount": return updateBankAccount(request);
                case "C19UpdateBindCard": return updateBindCard(request);
                case "C19ActivationBindCard": return bindCardActivation(request);
                case "C19ComOpenSignAcct": return openSignAccount(request);
                case "C19ComApplySignCode": return applySignCode(request);
                case "C19QuerySignCode": return querySignCode(request);
                case "C19ComConfirmSignCode": return confirmSignCode(request);
                case "C19ComContractInfoInq": return contracts(request);
                case "C19ComSignContract": return signContract(request);
                case "C19DownContractFile": return contractFile(request);
                default: return answer("E000005", "接口未开通: " + op, null);
            }
        }
    }

    private boolean signedByChannel(String body, String signData, String signCert) {
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(signCert)));
            if (!certificate.equals(channelCertificate)) {
                return false;
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(certificate.getPublicKey());
            signature.update(URLEncoder.encode(body + "---" + key, "UTF-8").getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(signData));
        } catch (Exception refused) {
            return false;
        }
    }

    // ---- account opening ----

    private Map<String, Object> sendMobileCode(Map<String, Object> request) {
        String mobile = text(request, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return answer("E000002", "手机号码不正确", null);
        }
        // The code is only kept in smsCodes for the operation that checks it. This stub sends no
        // text message, unlike the bank, which delivers the code to the mobile by SMS.
        store.smsCodes.put(mobile, store.newCode());
        return answer(SUCCESS, "验证码已发送", null);
    }

    private Map<String, Object> openAccount(Map<String, Object> request) {
        String agreementNumber = text(request, "agreementNumber");
        if (agreementNumber == null || text(request, "corpMobile") == null) {
            return answer("E000002", "缺少必填字段: agreementNumber, corpMobile", null);
        }
        Account existing = store.accounts.get(agreementNumber);
        if (existing != null && "20".equals(existing.auditAllStat)) {
            return answer(SUCCESS, "交易成功", StubSupport.map("resultCode", "E000008", "resultDesc", "该企业已开立对公在线业务账户"));
        }
        if (!store.useCode(text(request, "corpMobile"), text(request, "dynamicCode"))) {
            return answer(SUCCESS, "交易成功", StubSupport.map("resultCode", "E910006", "resultDesc", "短信验证码验证失败"));
        }
        Account account = new Account();
        account.agreementNumber = agreementNumber;
        account.companyName = text(request, "companyName");
        account.request = request;
        audit(account);
        store.accounts.put(agreementNumber, account);
        return answer(SUCCESS, "交易成功", StubSupport.map("resultCode", OPEN_ACCOUNT_TAKEN, "resultDesc", "开户申请已受理",
                "agreementNumber", agreementNumber));
    }

    /** Decides the audit from the application; a passed account gets its e-account and activation amount. */
    private void audit(Account account) {
        account.auditDetail.clear();
        List<String> missing = new ArrayList<>();
        for (String field : AUDITED_FIELDS) {
            boolean present = text(account.request, field) != null;
            account.auditDetail.put(field, present ? "1" : "0");
            if (!present) {
                missing.add(field);
            }
        }
        Object owners = account.request.get("earningOwnerList");
        boolean owner = owners instanceof List && !((List<?>) owners).isEmpty();
        account.auditDetail.put("earningOwner", owner ? "1" : "0");
        if (!owner) {
            missing.add("earningOwnerList");
        }
        if (!missing.isEmpty()) {
            account.auditAllStat = "12";
            account.auditDesc = "资料不全: " + String.join(",", missing);
            return;
        }
        account.auditAllStat = "20";
        account.auditDesc = "审核通过";
        account.account = text(account.request, "account");
        account.acctBank = text(account.request, "acctBank");
        account.operatorMobile = text(account.request, "checkerMobile") != null ? text(account.request, "checkerMobile") : text(account.request, "corpMobile");
        if (account.eAcctNo == null) {
            account.eAcctNo = "6231" + String.format("%012d", Long.parseLong(store.newNumber("").trim()));
            account.custNo = store.newNumber("T24");
            account.operatorId = store.newNumber("OP");
        }
        newActivation(account);
    }

    private void newActivation(Account account) {
        account.activationAmount = store.newActivationAmount();
        account.actiDeadline = LocalDate.now().plusDays(ACTIVATION_DAYS);
    }

    private Map<String, Object> auditInfo(Map<String, Object> request) {
        Account account = store.accounts.get(String.valueOf(request.get("agreementNumber")));
        if (account == null) {
            return answer("E000003", "无此开户申请", null);
        }
        Map<String, Object> data = StubSupport.map("agreementNumber", account.agreementNumber, "auditAllStat", account.auditAllStat,
                "auditDetailStat", json(account.auditDetail), "auditDesc", account.auditDesc);
        if ("20".equals(account.auditAllStat)) {
            data.putAll(StubSupport.map("acctNo", account.eAcctNo, "acctName", account.companyName, "custNo", account.custNo,
                    "subBranchNo", "310000", "subBranchName", "上海银行营业部", "amount", account.activationAmount.toPlainString(),
                    "actiDeadline", account.actiDeadline.format(BASIC), "operatorId", account.operatorId));
        }
        return answer(SUCCESS, "交易成功", data);
    }

    private Map<String, Object> fixAudit(Map<String, Object> request) {
        Account account = store.accounts.get(String.valueOf(request.get("agreementNumber")));
        if (account == null) {
            return answer("E000003", "无此开户申请", null);
        }
        if (!"12".equals(account.auditAllStat)) {
            return answer("E000002", "开户申请未被拒绝, 无需重传", null);
        }
        request.forEach((name, value) -> {
            if (value != null && name.endsWith("Img")) {
                account.request.put(name, value);
            }
        });
        audit(account);
        return answer(SUCCESS, "交易成功", null);
    }

    private Map<String, Object> accountByIdNo(Map<String, Object> request) {
        Account account = store.accounts.get(String.valueOf(request.get("idNo")));
        if (account == null || account.eAcctNo == null) {
            return answer("E000003", "该证件号未开立账户", null);
        }
        return answer(SUCCESS, "交易成功", StubSupport.map("idNo", account.agreementNumber, "eAcctNo", account.eAcctNo,
                "eAcctName", account.companyName, "custNo", account.custNo, "subBranchNo", "310000",
                "subBranchName", "上海银行营业部", "amount", account.activationAmount.toPlainString(),
                "actiDeadline", account.actiDeadline.format(BASIC), "companyAuditStat", account.auditAllStat,
                "auditDesc", account.auditDesc));
    }

    private Map<String, Object> accountState(Map<String, Object> request) {
        return withAccount(request, account -> answer(SUCCESS, "交易成功", account.active ? SUCCESS : "E000009"));
    }

    private Map<String, Object> renewActivation(Map<String, Object> request) {
        return withAccount(request, account -> {
            if (account.active) {
                return answer("E150002", "绑定对公账号已激活", null);
            }
            newActivation(account);
            return answer(SUCCESS, "交易成功", StubSupport.map("amount", account.activationAmount.toPlainString(),
                    "actiDeadline", account.actiDeadline.format(BASIC)));
        });
    }

    // ---- money ----

    private Map<String, Object> balance(Map<String, Object> request) {
        return withAccount(request, account -> answer(SUCCESS, "交易成功",
                StubSupport.map("eAcctNo", account.eAcctNo, "amount", account.balance.toPlainString())));
    }

    private Map<String, Object> transactions(Map<String, Object> request) {
        String start = text(request, "startDate");
        String end = text(request, "endDate");
        return withAccount(request, account -> answer(SUCCESS, "交易成功", account.transactions.stream()
                .filter(t -> (start == null || t.get("txnDate").compareTo(start) >= 0) && (end == null || t.get("txnDate").compareTo(end) <= 0))
                .collect(Collectors.toList())));
    }

    private Map<String, Object> operatorCode(Map<String, Object> request) {
        return withOperator(request, account -> {
            // As with the other codes, nothing is sent to the operator's mobile in this stub. The
            // code waits in smsCodes, and only the masked number comes back.
            store.smsCodes.put(account.operatorMobile, store.newCode());
            return answer(SUCCESS, "验证码已发送", account.operatorMobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        });
    }

    private Map<String, Object> withdraw(Map<String, Object> request) {
        return withAccount(request, account -> {
            if (!account.active) {
                return answer("E000009", "账户未激活", null);
            }
            if (!store.useCode(account.operatorMobile, text(request, "dynamicCode"))) {
                return answer("E910006", "短信验证码验证失败", null);
            }
            BigDecimal amount = StubSupport.decimal(text(request, "amount"));
            if (amount == null || amount.signum() <= 0) {
                return answer("E000002", "提现金额不正确", null);
            }
            if (amount.compareTo(account.balance) > 0) {
                return answer("E000004", "可用余额不足", null);
            }
            // A withdrawal here only books a debit on the e-account in ShBankStore. No money
            // reaches the bound account, unlike the bank, which transfers the amount out to it.
            store.book(account, "D", amount, account.account, account.companyName, account.acctBank,
                    Objects.toString(text(request, "usage"), "提现"));
            return answer(SUCCESS, "交易成功", StubSupport.map("flowNo", store.newNumber("WD"), "channelFlowNo", text(request, "channelFlowNo")));
        });
    }

    // ---- bound account ----

    private Map<String, Object> updateBankAccount(Map<String, Object> request) {
        return withAccount(request, account -> {
            if (account.active) {
                return answer("E310024", "对公在线业务账户已激活,无法直接修改绑定卡", null);
            }
            if (text(request, "account") == null || text(request, "acctBank") == null) {
                return answer("E000002", "缺少必填字段: account, acctBank", null);
            }
            account.account = text(request, "account");
            account.acctBank = text(request, "acctBank");
            return answer(SUCCESS, "交易成功", null);
        });
    }

    private Map<String, Object> updateBindCard(Map<String, Object> request) {
        return withOperator(request, account -> {
            if (text(request, "account") == null || text(request, "acctBank") == null) {
                return answer("E000002", "缺少必填字段: account, acctBank", null);
            }
            if (!store.useCode(account.operatorMobile, text(request, "dynamicCode"))) {
                return answer("E910006", "短信验证码验证失败", null);
            }
            account.pendingAccount = text(request, "account");
            account.pendingAcctBank = text(request, "acctBank");
            newActivation(account);
            return answer(SUCCESS, "交易成功", StubSupport.map("amount", account.activationAmount.toPlainString(),
                    "actiDeadline", account.actiDeadline.format(BASIC)));
        });
    }

    private Map<String, Object> bindCardActivation(Map<String, Object> request) {
        return withOperator(request, account -> {
            if (account.pendingAccount != null) {
                return answer("E000013", "等待绑定账户打款激活", StubSupport.map("amount", account.activationAmount.toPlainString(),
                        "actiDeadline", account.actiDeadline.format(BASIC)));
            }
            return answer(account.active ? "E150002" : "E000009", account.active ? "绑定对公账号已激活" : "账户未激活", null);
        });
    }

    // ---- projects and contracts ----

    private Map<String, Object> openSignAccount(Map<String, Object> request) {
        return withOperator(request, account -> {
            if (account.signAccountOpen) {
                return answer("E530001", "签约账户已开立", null);
            }
            account.signAccountOpen = true;
            return answer(SUCCESS, "交易成功", null);
        });
    }

    private Map<String, Object> applySignCode(Map<String, Object> request) {
        return withProject(request, (account, project) -> {
            if (!account.signAccountOpen) {
                return answer("E000014", "未开立签约账户", null);
            }
            String code = store.newCode();
            store.projectCodes.put(account.agreementNumber + "/" + project.contractId, code);
            // The same code is kept for querySignCode and for the operator's mobile. No SMS goes
            // out in this stub, unlike the bank.
            store.smsCodes.put(account.operatorMobile, code);
            return answer(SUCCESS, "验证码已发送", null);
        });
    }

    private Map<String, Object> querySignCode(Map<String, Object> request) {
        String code = store.projectCodes.get(text(request, "idNo") + "/" + text(request, "projectCode"));
        return code == null ? answer("E000011", "未申请项目授权验证码", null) : answer(SUCCESS, "交易成功", StubSupport.map("checkCode", code));
    }

    private Map<String, Object> confirmSignCode(Map<String, Object> request) {
        return withProject(request, (account, project) -> {
            if (project.authorizedOperators.contains(account.operatorId)) {
                return answer("E000012", "该项目已授权", null);
            }
            String key = account.agreementNumber + "/" + project.contractId;
            String signCode = text(request, "signCode");
            if (signCode == null || !store.projectCodes.remove(key, signCode)) {
                return answer("E910006", "短信验证码验证失败", null);
            }
            store.smsCodes.remove(account.operatorMobile, signCode);
            project.authorizedOperators.add(account.operatorId);
            Map<String, Object> answer = answer(SUCCESS, "交易成功", null);
            answer.put("flowNo", store.newNumber("SC"));
            return answer;
        });
    }

    private Map<String, Object> contracts(Map<String, Object> request) {
        String contractNo = text(request, "contractNo");
        return withProject(request, (account, project) -> answer(SUCCESS, "交易成功", project.contracts.stream()
                .filter(c -> contractNo == null || c.contractNo.equals(contractNo))
                .map(c -> StubSupport.map("projectCode", project.contractId, "contractNo", c.contractNo, "contractName", c.contractName,
                        "contractStatus", c.status, "createTime", String.valueOf(c.createTime),
                        "activeTime", c.activeTime == null ? null : String.valueOf(c.activeTime)))
                .collect(Collectors.toList())));
    }

    private Map<String, Object> signContract(Map<String, Object> request) {
        Account account = store.byOperator(text(request, "operatorId")).orElse(null);
        Contract contract = store.contract(Objects.toString(text(request, "contractNo"), "")).orElse(null);
        if (account == null || contract == null) {
            return answer(account == null ? "E000003" : "E000006", account == null ? "无此经办人" : "无此合同", null);
        }
        CreditAgreement project = store.agreements.values().stream().filter(a -> a.contracts.contains(contract)).findFirst().orElseThrow();
        if (!project.authorizedOperators.contains(account.operatorId)) {
            return answer("E000007", "项目未授权", null);
        }
        if (!"1".equals(contract.status)) {
            contract.status = "1";
            contract.activeTime = System.currentTimeMillis();
            contract.signedBy = account.companyName;
        }
        Map<String, Object> answer = answer(SUCCESS, "交易成功", null);
        answer.put("flowNo", store.newNumber("CS"));
        return answer;
    }

    private Map<String, Object> contractFile(Map<String, Object> request) {
        Contract contract = store.contract(Objects.toString(text(request, "contractNo"), "")).orElse(null);
        if (contract == null || !store.byOperator(text(request, "operatorId")).isPresent()) {
            return answer("E000006", "无此合同", null);
        }
        // The file is a small PDF made here by SimplePdf, listing the contract's number, name,
        // status, signer and activation time. It is not the contract document the bank returns.
        byte[] pdf = SimplePdf.of("Contract " + contract.contractNo, "Name: " + contract.contractName,
                "Status: " + ("1".equals(contract.status) ? "signed" : "not signed"),
                "Signed by: " + Objects.toString(contract.signedBy, "-"),
                "Active since: " + Objects.toString(contract.activeTime, "-"));
        return answer(SUCCESS, "交易成功", Base64.getEncoder().encodeToString(pdf));
    }

    // ---- helpers ----

    private interface AccountStep {
        Map<String, Object> apply(Account account);
    }

    private interface ProjectStep {
        Map<String, Object> apply(Account account, CreditAgreement project);
    }

    private Map<String, Object> withAccount(Map<String, Object> request, AccountStep step) {
        return store.byEAcctNo(text(request, "eAcctNo")).map(step::apply).orElseGet(() -> answer("E000003", "无此账户", null));
    }

    /** The account of the request's operator. */
    private Map<String, Object> withOperator(Map<String, Object> request, AccountStep step) {
        return store.byOperator(text(request, "operatorId")).map(step::apply).orElseGet(() -> answer("E000003", "无此经办人", null));
    }

    /** The operator's account and the project, which must be one of the operator's company. */
    private Map<String, Object> withProject(Map<String, Object> request, ProjectStep step) {
        return withOperator(request, account -> {
            CreditAgreement project = store.projectOf(Objects.toString(text(request, "projectCode"), "")).orElse(null);
            if (project == null || !account.agreementNumber.equals(project.taxNo)) {
                return answer("E000006", "无此项目", null);
            }
            return step.apply(account, project);
        });
    }

    private static String text(Map<String, Object> request, String name) {
        Object value = request.get(name);
        return value == null || value.toString().isEmpty() ? null : value.toString();
    }

    private String json(Object value) {
        try {
            return objectMapper.writeValueAsString(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> answer(String code, String desc, Object data) {
        return StubSupport.map("resultCode", code, "resultDesc", desc, "data", data);
    }
}
