/*
 * Gathers the module's shared constants in one class: groups of mortgage and payment-apply status
 * codes, two maps that turn a filter type into one of those groups, and nested holders of string
 * keys, URL templates, date patterns, numbers and fixed texts. Each status list is built once, in
 * textual order during class initialization, from the getStatus() codes of the enums it imports.
 * Each map entry points at one of those same list objects rather than at a copy. Every member is
 * static, so all callers share a single copy of each list and array. The only method turns any
 * object into text by joining it to the empty string.
 */
package com.calnelor.finance.dvas.constant;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.paymentApply.PaymentPayStatusEnum;
import com.calnelor.finance.dvas.enums.paymentApply.PaymentSubmitStatusEnum;

import java.util.List;

/**
 * The status lists and both maps are public static but not final, and Lists.newArrayList returns
 * an ordinary mutable ArrayList, so an add, remove or reassignment anywhere changes what every
 * other reader sees; callers should only read them.
 */
public class CommonConstant
{

    /**
     * Groups overlap: CAPITAL_AUDITING_PENDING and OP_AUDITING_PASS sit both here and in
     * opAuditPassStatus, so one record can match more than one of these filters.
     */
    public static List<Integer> enterprisePassStatus = Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(), MortgageStatusEnum.OP_AUDITING_PASS.getStatus());
    /**
     * capitalPassStatus is exactly noRepaymentStatus plus repaymentStatus (3 + 1 = 4 codes) and
     * holds the same four codes as payableAllStatus, but they are three separate list objects, so
     * a change to one group has to be repeated in the others.
     */
    public static List<Integer> capitalPassStatus = Lists.newArrayList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus(),
            MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
    /**
     * Holds rejections from all three audit stages, while opAuditRejectStatus further down holds
     * only two of them and leaves ENTERPRISE_AUDITING_REJECT out.
     */
    public static List<Integer> rejectStatus = Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(), MortgageStatusEnum.OP_AUDITING_REJECT.getStatus());
    public static List<Integer> noRepaymentStatus = Lists.newArrayList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus());
    /**
     * Kept as a one-element list so callers can use contains() or pass it the same way as the
     * larger groups.
     */
    public static List<Integer> repaymentStatus = Lists.newArrayList(MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
    public static List<Integer> payableAllStatus = Lists.newArrayList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus(),
            MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
    /**
     * Unlike its neighbours this is a single boxed Integer, not a list, so match it with equals
     * rather than contains; == between two Integer objects is only reliable inside the -128..127
     * cache.
     */
    public static Integer opAuditPendingStatus = MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus();
    /**
     * opAuditPendingStatus (1 code), opAuditPassStatus (6) and opAuditRejectStatus (2) together
     * give the 9 codes of opAllStatus, each once, so the three groups split the full list exactly.
     */
    public static List<Integer> opAuditPassStatus = Lists.newArrayList(MortgageStatusEnum.OP_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus(),
            MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
    public static List<Integer> opAuditRejectStatus = Lists.newArrayList(MortgageStatusEnum.OP_AUDITING_REJECT.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus());
    /**
     * Same nine codes as the three op groups above, in a different order; the order matters only
     * to code that reads by position.
     */
    public static List<Integer> opAllStatus = Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
            MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
            MortgageStatusEnum.OP_AUDITING_PASS.getStatus(), MortgageStatusEnum.OP_AUDITING_REJECT.getStatus());
    /**
     * sdeAuditPendingStatus (1), sdeAuditPassBankStatus (11) and sdeAuditRejectStatus (3) add up
     * to the 15 codes of sdeAuditAll with no code repeated.
     */
    public static List<Integer> sdeAuditPendingStatus = Lists.newArrayList(MortgageStatusEnum.PENDING_OP_AUDIT.getStatus()
    );
    /**
     * Equals sdeAuditPassBankStatus minus ENTERPRISE_AUDITING, 10 codes against 11, so pending
     * plus this plus reject gives 14 codes, one short of sdeAuditAll; ENTERPRISE_AUDITING is
     * matched only by sdeAuditAll and the Bank variant.
     */
    public static List<Integer> sdeAuditPassStatus = Lists.newArrayList(MortgageStatusEnum.OP_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
            MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
            MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus(),
            MortgageStatusEnum.SIGNED.getStatus());
    public static List<Integer> sdeAuditPassBankStatus = Lists.newArrayList(MortgageStatusEnum.OP_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(), MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus(),
            MortgageStatusEnum.REPAYMENT_LOAN.getStatus(), MortgageStatusEnum.SIGN_CONTRACT.getStatus(),
            MortgageStatusEnum.SIGNING.getStatus(), MortgageStatusEnum.SIGNED.getStatus());
    public static List<Integer> sdeAuditRejectStatus = Lists.newArrayList(MortgageStatusEnum.OP_AUDITING_REJECT.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus());
    /**
     * A code added to any sde group has to be added here too, or a filter on all statuses would
     * miss records that a narrower filter finds.
     */
    public static List<Integer> sdeAuditAll = Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
            MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
            MortgageStatusEnum.OP_AUDITING_PASS.getStatus(), MortgageStatusEnum.OP_AUDITING_REJECT.getStatus(),
            MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus(),
            MortgageStatusEnum.SIGNED.getStatus(), MortgageStatusEnum.PENDING_OP_AUDIT.getStatus());
    /**
     * UN_SUBMITTED (1), TO_SUBMITTED (1) and HAD_SUBMITTED (11) split the 13 codes of ALL with no
     * overlap, and ALL lists them in the same order.
     */
    public static List<Integer> UN_SUBMITTED = Lists.newArrayList(PaymentApplyStatusEnum.INITIAL_STATE.getStatus());
    public static List<Integer> TO_SUBMITTED = Lists.newArrayList(PaymentApplyStatusEnum.DRAFT.getStatus());
    public static List<Integer> HAD_SUBMITTED = Lists.newArrayList(PaymentApplyStatusEnum.PYT_APPLYING.getStatus(),
            PaymentApplyStatusEnum.PYT_REJECT.getStatus(), PaymentApplyStatusEnum.YIHAI_REJECT.getStatus(),
            PaymentApplyStatusEnum.PASS.getStatus(), PaymentApplyStatusEnum.PAYED.getStatus(),
            PaymentApplyStatusEnum.FUNDER_PASS.getStatus(), PaymentApplyStatusEnum.FUNDER_REJECT.getStatus(),
            PaymentApplyStatusEnum.PAYED_LENGING.getStatus(), PaymentApplyStatusEnum.SDE_APPLYING.getStatus(),
            PaymentApplyStatusEnum.SDE_PASS.getStatus(), PaymentApplyStatusEnum.SDE_REJECT.getStatus());
    public static List<Integer> ALL = Lists.newArrayList(PaymentApplyStatusEnum.INITIAL_STATE.getStatus(),
            PaymentApplyStatusEnum.DRAFT.getStatus(), PaymentApplyStatusEnum.PYT_APPLYING.getStatus(),
            PaymentApplyStatusEnum.PYT_REJECT.getStatus(), PaymentApplyStatusEnum.YIHAI_REJECT.getStatus(),
            PaymentApplyStatusEnum.PASS.getStatus(), PaymentApplyStatusEnum.PAYED.getStatus(),
            PaymentApplyStatusEnum.FUNDER_PASS.getStatus(), PaymentApplyStatusEnum.FUNDER_REJECT.getStatus(),
            PaymentApplyStatusEnum.PAYED_LENGING.getStatus(), PaymentApplyStatusEnum.SDE_APPLYING.getStatus(),
            PaymentApplyStatusEnum.SDE_PASS.getStatus(), PaymentApplyStatusEnum.SDE_REJECT.getStatus());
    /**
     * Maps a PaymentSubmitStatusEnum type to its group. Guava's builder throws
     * NullPointerException on a null key or value, and build() throws IllegalArgumentException on
     * a repeated key; either would fail class initialization. The lists must stay declared above
     * this field, because if moved below they would still be null when the builder runs. The map
     * cannot change, but the lists inside it can; get() with any other type returns null.
     */
    public static ImmutableMap <Integer, List <Integer>> PAYMENT_SUBMIT_MAP = new ImmutableMap.Builder <Integer, List <Integer>>()
            .put(PaymentSubmitStatusEnum.UNSUBMITTED.getType(), UN_SUBMITTED)
            .put(PaymentSubmitStatusEnum.TO_SUBMIT.getType(), TO_SUBMITTED)
            .put(PaymentSubmitStatusEnum.SUBMITTED.getType(), HAD_SUBMITTED)
            .put(PaymentSubmitStatusEnum.ALL.getType(), ALL)
            .build();
    /**
     * PENDING_PAY (10), PAYING (1) and PAID (2) cover the 13 codes of PAY_ALL once each: PASS
     * counts as paying, while FUNDER_PASS and SDE_PASS still count as pending.
     */
    public static List <Integer> PENDING_PAY = Lists.newArrayList(PaymentApplyStatusEnum.INITIAL_STATE.getStatus(),
            PaymentApplyStatusEnum.DRAFT.getStatus(), PaymentApplyStatusEnum.PYT_APPLYING.getStatus(),
            PaymentApplyStatusEnum.PYT_REJECT.getStatus(), PaymentApplyStatusEnum.YIHAI_REJECT.getStatus(),
            PaymentApplyStatusEnum.FUNDER_PASS.getStatus(), PaymentApplyStatusEnum.FUNDER_REJECT.getStatus(),
            PaymentApplyStatusEnum.SDE_APPLYING.getStatus(), PaymentApplyStatusEnum.SDE_PASS.getStatus(),
            PaymentApplyStatusEnum.SDE_REJECT.getStatus());
    public static List <Integer> PAYING = Lists.newArrayList(PaymentApplyStatusEnum.PASS.getStatus());
    public static List <Integer> PAID = Lists.newArrayList(PaymentApplyStatusEnum.PAYED.getStatus(),
            PaymentApplyStatusEnum.PAYED_LENGING.getStatus());
    /**
     * Same 13 codes in the same order as ALL, but a separate list, so editing one does not edit
     * the other.
     */
    public static List <Integer> PAY_ALL = Lists.newArrayList(PaymentApplyStatusEnum.INITIAL_STATE.getStatus(),
            PaymentApplyStatusEnum.DRAFT.getStatus(), PaymentApplyStatusEnum.PYT_APPLYING.getStatus(),
            PaymentApplyStatusEnum.PYT_REJECT.getStatus(), PaymentApplyStatusEnum.YIHAI_REJECT.getStatus(),
            PaymentApplyStatusEnum.PASS.getStatus(), PaymentApplyStatusEnum.PAYED.getStatus(),
            PaymentApplyStatusEnum.FUNDER_PASS.getStatus(), PaymentApplyStatusEnum.FUNDER_REJECT.getStatus(),
            PaymentApplyStatusEnum.PAYED_LENGING.getStatus(), PaymentApplyStatusEnum.SDE_APPLYING.getStatus(),
            PaymentApplyStatusEnum.SDE_PASS.getStatus(), PaymentApplyStatusEnum.SDE_REJECT.getStatus());
    /**
     * Follows the same builder rules as PAYMENT_SUBMIT_MAP, with PaymentPayStatusEnum types as
     * keys; a type outside the four entries gets null from get().
     */
    public static ImmutableMap <Integer, List <Integer>> PAYMENT_PAY_MAP = new ImmutableMap.Builder <Integer, List <Integer>>()
            .put(PaymentPayStatusEnum.PENDING_PAY.getType(), PENDING_PAY)
            .put(PaymentPayStatusEnum.PAYING.getType(), PAYING)
            .put(PaymentPayStatusEnum.PAID.getType(), PAID)
            .put(PaymentPayStatusEnum.ALL.getType(), PAY_ALL)
            .build();

    /**
     * This is an overload, not an override of Object.toString, because it is static and takes an
     * argument. String concatenation gives toString(12) = "12" and toString(null) = "null", the
     * same text as Str.NULL, so the result is never a null reference. EMPTY is declared further
     * down, but as a compile-time constant it is inlined, so that order does not matter here.
     */
    public static final String toString(Object object) {
        return EMPTY + object;
    }
    //********************************************基础常量*************************************************//
    /**
     * 字符常量
     */
    public class Str
    {
        //搜索参数
        public static final String PURCHASER = "purchaser";
        /**
         * Str is an inner class, not a static nested one; it can still hold these fields because
         * static final String literals are constant variables. Its private constructor keeps it
         * from being instantiated outside CommonConstant.
         */
        public static final String SELLER = "seller";
        public static final String VALUE_1 = "1";
        public static final String VALUE_2 = "2";
        public static final String VALUE_5 = "5";
        /**
         * Keeps the leading zero as text; parsing it to an int gives 6 and drops the zero.
         */
        public static final String VALUE_0_6 = "06";
        public static final String VALUE_9 = "9";
        public static final String PAGE_NO = "pageNo";
        public static final String TAX_CATEGORY = "taxCategory";
        public static final String INDUSTRY_ISSUE_TYPE = "industryIssueType";
        public static final String INVOICE_MEDIUM = "invoiceMedium";
        public static final String INVOICE_TYPE = "invoiceType";
        public static final String BUSINESS_EXTEND = "businessExtend";
        public static final String EXT = "--ext";
        public static final String INVOICE = "invoice";
        public static final String SETTLEMENT = "settlement";

        public static final String PAY_APPLY = "payApply";

        public static final String VALUE_0 = "0";
        public static final String VALUE_365 = "365";

        public static final String ASSET_NUMBER = "assetNumber";
        public static final String SINGLE = "SINGLE";

        public static final String SPLIT = "_";

        /**
         * SPLIT_1 and SPLIT_POINT are regex metacharacters, so String.split needs them escaped:
         * unescaped, "ab".split("|") gives ["a", "b"], and "a.b".split(".") gives an empty array
         * because every character counts as a delimiter.
         */
        public static final String SPLIT_1 = "|";

        public static final String CROSS_BAR = "-";

        public static final String SPLIT_COMMA = ",";
        public static final String SPLIT_POINT = ".";

        /**
         * Inside a String.format pattern a literal percent sign must be written "%%", not this
         * single character.
         */
        public static final String PERCENT_SIGN = "%";

        public static final String PUBLIC = "//public/";

        public static final String MD5_SECRET = "<MD5_SECRET>";

        public static final String NULL = "null";
        private Str()
        {
        }
    }

    /**
     * 数字常量
     */
    public class Number
    {
        /**
         * Inside CommonConstant this holder shadows java.lang.Number, so within this file an
         * unqualified Number means this class, and the library type needs its full name.
         */
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_15 = 15;
        public static final int VALUE_30 = 30;
        public static final int VALUE_31 = 31;
        public static final int VALUE_100 = 100;
        public static final int VALUE_FILE_SIZE = 256000;
        public static final int VALUE_200 = 200;
        public static final int VALUE_365 = 365;
        public static final int VALUE_500 = 500;
        public static final int VALUE_10000 = 10000;
        public static final int VALUE_2999 = 2999;
        public static final int YI_XING_SIZE = 1000;
        /**
         * 90L × 24 × 60 × 60 = 7,776,000, the number of seconds in 90 days; the L suffix makes the
         * product long arithmetic.
         */
        public static final long VALUE_3_MONTH = 90L * 24 * 60 * 60;
        private Number()
        {
        }
    }

    /**
     * 长整型数字
     */
    public class LongNumber
    {
        /**
         * Repeats a subset of Number's values as longs; LongNumber.VALUE_1 and Number.VALUE_1 are
         * distinct constants, so changing one leaves the other as it is.
         */
        public static final long VALUE_0 = 0;
        public static final long VALUE_1 = 1;
        public static final long VALUE_2 = 2;
        public static final long VALUE_3 = 3;
        public static final long VALUE_4 = 4;
        public static final long VALUE_5 = 5;
        public static final long VALUE_15 = 15;
        public static final long VALUE_100 = 100;
        public static final long VALUE_200 = 200;
        public static final long VALUE_500 = 500;
        public static final long VALUE_10000 = 10000;
        public static final long VALUE_2999 = 2999;
        private LongNumber()
        {
        }
    }

    /**
     * 查询条件常量
     */
    public class QW
    {
        /**
         * Values are snake_case column names, except UPDATETIME and INFO_ID, which are camelCase
         * and so differ in form from the rest.
         */
        public static final String SYS = "sys";
        public static final String FUNDER_RECORD_ID = "funder_record_id";
        public static final String COMPANY_RECORD_ID = "company_record_id";
        public static final String END_TIME = "end_time";
        public static final String RECORD_ID = "record_id";
        public static final String FUNDER_CODE = "funder_code";
        public static final String DATA_SUB_STATUS = "data_sub_status";
        public static final String STATUS = "status";
        public static final String ID = "id";
        public static final String PULL_STATUS = "pull_status";
        public static final String CREATE_TIME = "create_time";
        public static final String UPDATETIME = "updateTime";
        /**
         * GT holds ">=" and LT holds "<=": both are inclusive, so a condition built from either
         * also matches the bound value itself.
         */
        public static final String GT = ">=";
        public static final String LT = "<=";
        /**
         * BATCH_SIZE and LIMIT_100 share the number 100 but are separate literals; changing
         * BATCH_SIZE does not change the SQL fragment.
         */
        public static final int BATCH_SIZE = 100;
        public static final int BATCH_SIZE_MIN = 50;
        public static final String LIMIT_100 = "limit 100";
        public static final String LIMIT_1 = "limit 1";
        public static final String INFO_ID = "infoId";
        private QW ()
        {}
    }

    /**
     * HTTP常量
     */
    public class Http
    {
        public static final String X_APP_TOKEN = "x-app-token";
        //头部
        public static final String HTTP = "http://";
        public static final String HTTPS = "https://";
        public static final String CFCA = "CFCA";

        public static final String CODE = "code";
        /**
         * STATUS_200, CODE_200 and CONTRACT_200 are strings, so compare them with equals against
         * text, not with the int 200.
         */
        public static final String STATUS_200 = "200";
        /**
         * Holds the same text as the top-level INVOICE_SUCCESS_CODE; they are two literals, so a
         * change must be made in both.
         */
        public static final String CODE_200 = "INVOICE0200";
        public static final String CONTRACT_200 = "ELCCZZ0200";
        /**
         * Same text as SUCESS below; the collect-notify pair of code and message goes together, as
         * does the fail pair.
         */
        public static final String COLLECT_NOTIFY_SUCCESS_CODE = "0000";
        public static final String COLLECT_NOTIFY_SUCCESS_MESSAGE = "接收消息成功";
        public static final String COLLECT_NOTIFY_FAIL_CODE = "1609";
        public static final String COLLECT_NOTIFY_FAIL_MESSAGE = "接收消息失败";
        public static final String MESSAGE = "message";
        public static final String CONTRACT_FILE_URL = "contractFileUrl";
        public static final String RESULT = "result";

        public static final String OBJ = "obj";

        public static final String SELLER_INVOICE_ITEMVO_LIST = "sellerInvoiceItemVOList";
        //成功
        public static final String SUCESS = "0000";
        //上海数据总线
        public static final String SUCESS_SH = "00000000";
        /**
         * Holds the text meaning "authorized", compared as a whole string; the other SUCESS_SH
         * values are codes.
         */
        public static final String SUCESS_SH_AUTH = "已授权";
        public static final String SUCESS_SH_5 = "E530001";
        public static final String SUCESS_S = "S";
        //预览
        public static final String SALESBILLID = "salesbillId";
        public static final String APP_ID = "appId";
        public static final String PAGE_SIZE = "pageSize";
        public static final String PAGE_NO = "pageNo";

        public static final String CHANNEL_SOURCE = "channelSource";
        public static final String COOP_SELLER = "COOP_SELLER";

        public static final String TABLE_NAME = "creditTable";
        //请求地址拼接
        //采购方
        public static final String PURCHASER_URL = "/invoice/v1/pool/input/invoices";
        //采购方详情
        public static final String PURCHASER_DETAIL_URL = "%s/%s/invoice/v1/pool/input/invoices/%s/details?appId=%s&businessFlag=true";
        //销售方
        public static final String SELLER_URL = "/invoice/v1/pool/output/invoices";
        //销售方详情
        public static final String SELLER_DETAIL_URL = "%s/%s/invoice/v1/pool/output/invoices/%s/details?appId=%s&businessFlag=true";
        //电子合同签署链接
        public static final String ECONTRACT_SIGN_URL = "/%s/enterprise/v1/econtract/contracts/signature?appId=%s";
        /**
         * Templates are filled by String.format in placeholder order: the create and sign
         * templates take two values, the first into the path and the second into appId, so
         * format(ECONTRACT_CREATE_URL, "t1", "a9") gives
         * "/t1/enterprise/v1/econtract/contracts?appId=a9". The two detail templates above take
         * four values. Passing fewer arguments than %s placeholders throws
         * MissingFormatArgumentException.
         */
        public static final String ECONTRACT_CREATE_URL = "/%s/enterprise/v1/econtract/contracts?appId=%s";

        public static final String SETTLEMENT_URL = "/settlement/v1/list/settlement";

        public static final String SETTLEMENT_DETAIL_URL = "/settlement/v1/list/settlement/detail";

        /**
         * ORG_TEXTWARE_URL and TUHU_UCENTER_BIND_COMPANY_URL start without "/", unlike the
         * templates above, so whatever is put in front of them has to end with a slash; each takes
         * one value.
         */
        public static final String ORG_TEXTWARE_URL = "authentication/%s/taxware/v1/input/authentication/company/archives-info";

        public static final String TUHU_UCENTER_BIND_COMPANY_URL = "global/v2/tenants/%s/companies/bind";
        //分隔符
        public static final String SPLIT = "/";
        public static final String SPLIT_1 = "?";
        /**
         * Written as 20 * 1000 and folded to 20000 at compile time.
         */
        public static final int TIME = 20 * 1000;
        //BI上传生成OSS文件路径
        public static final String BI_OSS_FILE_SUM_PREFIX = "BI_report_prod/supplier_invoice_sum/%s/%s";
        /**
         * Each BI path takes two values: format(BI_OSS_FILE_DETAIL_PREFIX, "a", "b") gives
         * "BI_report_prod/supplier_invoice_detail/a/b".
         */
        public static final String BI_OSS_FILE_DETAIL_PREFIX = "BI_report_prod/supplier_invoice_detail/%s/%s";
        public static final String BI_OSS_FILE_COMPANY = "BI_report_prod/company/%s/%s";
        public static final String BI_OSS_FILE_CORE_COMPANY = "BI_report_prod/core_company/%s/%s";

        public static final String BI_OSS_FILE_CORE_COMPANY_FOR_UPDATE = "BI_report_prod/core_company_forUpdate/%s/%s";
        private Http()
        {
        }
    }


    /**
     * 时间常量
     */
    public class Time
    {
        /**
         * D and Y are pattern fragments: Y + "MM" + D gives "yyyy-MM-dd", the same text as
         * DATE_FORMAT.
         */
        public static final String D = "-dd";

        public static final String Y = "yyyy-";

        /**
         * yyyy/MM/dd HH:mm:ss
         */
        public static final String NORMAL = "yyyy/MM/dd HH:mm:ss";

        /**
         * yyyy/MM/dd HH:mm:ss.SSS
         */
        public static final String NORMAL_1 = "yyyy/MM/dd HH:mm:ss.SSS";
        /**
         * DATE_FORMAT uses dashes and NORMAL uses slashes, so text formatted with one fails to
         * parse with the other.
         */
        public static final String DATE_FORMAT = "yyyy-MM-dd";
        /**
         * Eight digits with no separators; CERTIFICATE_TIME_DATE_FORMATE is written in this shape.
         */
        public static final String DATE_STRING_FORMAT = "yyyyMMdd";
        public static final String DATE_YYYY_MM = "yyyyMM";
        public static final String DATE_YYYY = "yyyy";
        private Time()
        {
        }
    }

    //********************************************基础常量*************************************************//

    /**
     * 缓存常量
     */
    public class Cache
    {
        public static final String PREFIX = "dvas-";
        private Cache()
        {
        }
    }

    /**
     * Unlike Str or Http this holder is a static nested class. Its arrays are final only as
     * references, so any caller can still overwrite their elements for everyone.
     */
    public static class Bean
    {
        public static final String[] MORTGAGE = {"recordId", "createTime", "updateTime", "amount"};
        /**
         * Comma-separated name lists: splitting on COMMA gives 4 names here and 3 for
         * SH_STTE_NO_PARAM, which is the same list without extendFiles.
         */
        public static final String COMMON_PUSH_DATA_NO_PARAM = "fileId,fileSignKey,md5Digest,extendFiles";
        public static final String SH_STTE_NO_PARAM = "fileId,fileSignKey,md5Digest";
        /**
         * Suffixes are lowercase and carry no dot, so a file's extension must have the dot removed
         * and its case matched before it is compared to these.
         */
        public static final String[] VIDEO_SUFFIX = {"avi", "mp4", "mpeg", "mov", "wmf"};
        private Bean()
        {
        }
    }

    public static class Pattern
    {
        /**
         * A DecimalFormat pattern with thousands grouping, at least one integer digit and exactly
         * two decimals: format(1234567.891) gives "1,234,567.89" and format(0.5) gives "0.50"
         * under the default HALF_EVEN rounding, in a locale whose grouping symbol is a comma.
         */
        public static final String MONERY = ",##0.00";
        private Pattern()
        {
        }
    }

    public static class Redis
    {
        public static final String DISTRIBUTED_LOCK = "lock:distributedLock";
    }

    //空
    public static final String EMPTY = "";
    //负1
    public static final Integer MINUS_ONE = -1;
    //0
    public static final Integer ZERO = 0;
    //1
    public static final Integer ONE = 1;
    //2
    public static final Integer TWO = 2;
    //3
    public static final Integer THREE = 3;

    //4
    public static final Integer FOUR = 4;

    public static final Integer FIVE = 5;

    public static final Integer SIX = 6;

    //7
    public static final Integer SEVEN = 7;
    //8
    public static final Integer EIGHT = 8;
    //9
    public static final Integer NINE = 9;
    //10
    public static final Integer TEN = 10;
    //11
    public static final Integer ELEVEN = 11;
    //50
    public static final Integer FIFTY = 50;
    //100
    public static final Integer ONE_HUNDRED = 100;

    /**
     * These are boxed Integers: Integer.valueOf caches -128..127, so == happens to work for
     * MINUS_ONE through ONE_HUNDRED but not for ONE_THOUSAND and above, where equals is needed.
     * Being boxed, none of them are compile-time constants, so they cannot serve as switch case
     * labels.
     */
    public static final Integer ONE_THOUSAND = 1000;

    public static final Integer TEN_THOUSAND = 10000;

    public static final Integer TWENTY_THOUSAND = 20000;
    //点号
    public static final String POINT = ".";
    //杠
    public static final String CROSS_BAR = "-";
    //冒号
    public static final String COLON = ":";
    //英文逗号--分割
    public static final String COMMA = ",";
    //斜杠-用于文件名拼接
    public static final String SEPARATE = "/";
    //异常错误key
    public static final String EXCEPTION = "exception";
    //正常返回值的data部分
    public static final String DATA = "data";

    //不存在
    public static final String NOT_EXIST = "not_exist";

    /**
     * A boxed Integer 1, separate from the string success codes in Http and TAX_WARE_SUCCESS.
     */
    public static final Integer SUCCESS = 1;
    //税务系统成功参数
    public static final String TAX_WARE_SUCCESS = "TXWR000000";
    //有值时间，固定值日期-2099
    public static final String FIXED_TERM_FLAG = "2099";

    //PDF后缀
    public static final String PDF_SUFFIX = "pdf";
    //CSV后缀
    public static final String CSV_SUFFIX = "csv";

    //产品白名单
    public static final String PRODUCT_WHITE = "product_white";

    //提前还款灰度开关
    public static final String ADVANCE_PAYMENT = "advance_payment";

    //债权转让企业确认灰度开关
    public static final String ENTERPRISE_REVIEW = "enterprise_review";

    //最大付款金额
    public static final String APPLY_PAY_AMOUNT = "applyPayAmount";
    //折扣金额
    public static final String DISCOUNT_AMOUNT = "discountAmount";
    //	线上产品的融资利率
    public static final String INTEREST_RATE = "interestRate";
    //付款截止日期
    public static final String APPLY_PAY_DATE = "applyPayDate";

    /**
     * Key for System.getProperty, which returns the JVM's working directory.
     */
    public static final String USER_DIR = "user.dir";

    /**
     * XLSX_SUFFIX begins with a dot while PDF_SUFFIX and CSV_SUFFIX do not, so only the latter two
     * need POINT when joined to a name.
     */
    public static final String XLSX_SUFFIX = ".xlsx";

    /**
     * Holds the text meaning "permanent"; the date constant below is written in
     * DATE_STRING_FORMAT's shape, and its year equals FIXED_TERM_FLAG.
     */
    public static final String CERTIFICATE_TIME = "永久";
    //事物标志日期
    public static final String CERTIFICATE_TIME_DATE_FORMATE = "20991230";

    public static final String ALL_PRODUCT = "所有产品";

    public static final String INVOICE_IMAGE_NAME = "发票影像";

    /**
     * Five column titles in this order: company name, tenant name, product name, tax number,
     * failure reason.
     */
    public static final String[] HEADER = {"公司名称", "租户名称", "产品名称", "税号", "失败原因"};

    /**
     * Ends with "/", so a file name can be appended directly.
     */
    public static final String MORTGAGE_TEMP_DIR = "mortgageFile/";

    public static final String EXPORT_2_EXCEL_MORTGAGE_RECORD_FILE_NAME_PREFIX = "债权转让导出列表-";

    public static final String EXPORT_2_EXCEL_ASSETS_MORTGAGE_RECORD_FILE_NAME_PREFIX = "资产管理导出列表-";

    public static final String EXPORT_2_EXCEL_MORTGAGE_Payment_RECORD_FILE_NAME_PREFIX = "提前回款申请列表-";

    public static final String EXPORT_2_EXCEL_FUNDER_DATA_SUB_RECORD_FILE_NAME_PREFIX = "数据订阅导出列表-";

    public static final String EXPORT_2_EXCEL_PAYABLE_MORTGAGE_RECORD_FILE_NAME_PREFIX = "应付账款导出列表-";

    public static final String EXPORT_2_EXCEL_PAYMENT_MANAGE_RECORD_FILE_NAME_PREFIX = "付款管理导出列表-";

    public static final String OPERATE_EXPORT_2_EXCEL_MORTGAGE_RECORD_FILE_NAME_PREFIX = "运营审核导出列表-";

    public static final String DOWNLOAD_EXPORT_2_EXCEL_MORTGAGE_RECORD_FILE_NAME_PREFIX = "债权资产包-";

    public static final String EXPORT_2_EXCEL_SDE_LIST_FILE_NAME_PREFIX = "运营审核列表-";

    public static final String EXPORT_2_EXCEL_STAPLES_CREDIT_FILE_NAME_PREFIX = "额度管理导出列表-";

    public static final String EXPORT_2_EXCEL_STAPLES_FINANCE_APPLY_FILE_NAME_PREFIX = "贷款管理导出列表-";

    /**
     * Both export suffixes include the dot; EXPORT_2_EXCEL_MORTGAGE_RECORD_FILE_SUFFIX_UP holds
     * the same text as XLSX_SUFFIX.
     */
    public static final String EXPORT_2_EXCEL_MORTGAGE_RECORD_FILE_SUFFIX = ".xls";

    public static final String EXPORT_2_EXCEL_MORTGAGE_RECORD_FILE_SUFFIX_UP = ".xlsx";

    public static final int EXCEL_COLUMN_WIDTH = 25;

    public static final Integer EXPORT_LIMIT_SIZE = 1000;

    public static final String FILENAME_SPLIT_STR = "_";

    public static final String FILENAME_SUFFIX_STR = "YL";

    /**
     * "156" is the ISO 3166-1 numeric code and "CN" the alpha-2 code for China; they are two forms
     * of the same country.
     */
    public static final String CN_COUNTRY_CODE = "156";

    public static final String CN_EARNING_OWNER_COUNTRY = "CN";

    public static final String ACCOUNT_REC_TRANSFER_TEMPLATE_CODE = "AccountRecTransfer";

    public static final String SH_BANK_ERROR = "shBankError";

    public static final String CONTRACT_DATA_URL = "contractDataUrl";

    public static final String SYSTEM_OPERATOR = "系统";

    public static final String INVOICE_SUCCESS_CODE = "INVOICE0200";

    public static final String AMOUNT = "amount";

    /**
     * Negative, so adding it to a day count moves back seven days.
     */
    public static final Integer SYNC_OFFSET_DAY = -7;

    /**
     * 1800 = 30 × 60 and 2592000 = 30 × 24 × 3600, so read as seconds they are half an hour and
     * thirty days; the industry and district values are equal but separate.
     */
    public static final long E_ACC_NO_EXPIRE_TIME = 1800L;

    public static final long INDUSTRY_EXPIRE_TIME = 2592000L;

    public static final long DISTRICT_EXPIRE_TIME = 2592000L;

    public static final String XFORCE_SAAS_TOKEN = "xforce-saas-token";

    /**
     * Boxed Integers 1 and 0, so match them with equals; a null status matches neither.
     */
    public static class CompanyInfoStatus
    {
        public static final Integer ACTIVED = 1;

        public static final Integer INACTIVED = 0;

        private CompanyInfoStatus(){}
    }

    /**
     * AMOUNT here holds the same text as the top-level AMOUNT, as separate fields.
     */
    public static class EmailCommonConstant{
        public static final String CURRENT_DATE = "currentDate";
        public static final String COMPANY_NAME = "companyName";
        public static final String PAY_NO = "payNo";
        public static final String PLAN_PAY_DATE = "planPayDate";
        public static final String AMOUNT = "amount";
        public static final String DISPLAY_NAME = "displayName";
        public static final String FILE_URL = "fileUrl";
        public static final String ACCOUNT_REC_TRANSFER_EMAIL_TITLE = "应收账款转让通知 - 【示例企业】";
        public static final String REC_TRANSFER_SENDER_NAME = "示例平台供应链数据增值服务平台";
    }

    /**
     * DEFAULT_REG_DATE follows DATE_FORMAT's yyyy-MM-dd shape.
     */
    public static class MyBankCommonConstant{
        public static final String CHARSET = "charset";
        public static final String SIGN_TYPE = "sign_type";
        public static final String DATA_OBJECT = "dataobject";
        public static final String APP_ID = "app_id";
        public static final String DEFAULT_REG_DATE = "1970-01-01";
        public static final String ISV = "示例平台";
        public static final String JSON_NAME = "json";
        public static final String RSA2 = "RSA2";
    }

    public static class OperateCommonConstant{
        public static final String UPLOAD_ZD_FILE_BATCH = "批量上传中登查重文件";
        public static final String DEL_ZD_FILE = "删除中登查重文件";
    }

    public static class WilmarConstant{
        /**
         * SUPPLIER_HEADER has four titles (supplier name, supplier tax number, then two names kept
         * as they stand) and ENTERPRISE_CONFIG_HEADER has seven; array order is column order, and
         * the elements can be overwritten by any caller.
         */
        public static final String[] SUPPLIER_HEADER = {"供应商名称", "供应商税号", "e快付", "云e保"};
        public static final String[] ENTERPRISE_CONFIG_HEADER = {"配置维度", "工厂名称", "工厂税号", "人员工号", "人员代码", "人员姓名", "审批权限"};
        public static final String SUPPLIER_MANAGEMENT = "supplier_management";
    }

    public static class SafeDownloadConstant{
        public static final String ASSERT_OPERATION_TITLE = "资产运营审核";
        public static final String ASSERT_OPERATION_CONTENT = "资产运营审核导出-";
        public static final String DATA_SUPPLIER_CODE = "DS_DAAS";
        public static final String TARGET_BUS_CODE = "TB_DAAS";
    }
}
