/*
 * Defines a fixed catalogue of result codes, each constant pairing a code string with a text that
 * is either a short lowercase key such as "user.login.fail" or a ready Chinese message, sometimes
 * holding {} slots for values. Every constant passes its two strings to the single constructor,
 * which stores them in private fields; getCode and getName hand them back unchanged and toString
 * joins them. Codes are roughly grouped by leading digits: 0xxx general request outcomes, 1xxx
 * third-party variants, and 5xxx upward business, bank, billing and import errors. Code values
 * repeat across constants and are not declared in numeric order, so a constant is identified by
 * its identifier rather than by its code.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 消息返回码
 */
public enum Message {
	
    /**
     * 成功
     */
    SUCCESS("0000", "success"),

    /**
     * 失败
     */
    FAIL("0001", "fail"),

    /**
     * 签名错误。
     */
    PARAM_SGIN_ERROR("0002", "param.sign.error"),

    /**
     * 参数校验错误。
     */
    PARAM_CHECK_ERROR("0003", "param.check.error"),

    /**
     * 查询无结果。
     */
    SEARCH_NOTHING("0004", "search.no.result"),
    
    /**
     * 未登陆。
     */
    NO_LOGIN("0005", "user.not.login"),
    /**
     * tenantId is null。
     */
    TENANT_Id_IS_NULL("000500", "tenantId.is.null"),

    /**
     * 登录失败。
     */
    LOGIN_FAIL("0006", "user.login.fail"),

    /**
     * 试用认证验证失败
     */
    TRIAL_VERIFY_FAIL("0007", "trial.verify.fail"),

    /**
     * 令牌过期。
     */
    TOKEN_TIMEOUT("0010", "token.timeout"),
    
    /**
     * 资源校验失败
     */
    RESOURCE_CHECK_FAIL("0100", "resource.check.fail"),

    /**
     * 第三方失败
     */
    THRID_FAIL("1001", "fail"),
    
    /**
     * 第三方签名错误。
     */
    THRID_PARAM_SGIN_ERROR("1002", "param.sign.error"),
    
    /**
     * 第三方参数校验错误。
     */
    THRID_PARAM_CHECK_ERROR("1003", "param.check.error"),
    
    /**
     * 第三方用户不存在错误。
     */
    THRID_USER_NOT_EXIST("1004", "user.not.exist"),
    
    
    /**
     * 第三方公司不存在错误。
     */
    THRID_COMPANY_NOT_EXIST("1005", "company.not.exist"),
    
    
    /**
     * 第三方部门不存在错误。
     */
    THRID_ORG_NOT_EXIST("1006", "org.not.exist"),
    

    /**
     * 第三方用户已经存在
     */
    THRID_USER_EXIST("1007", "user.already.exist"),
    
    
    /**
     * 第三方公司已经存在
     */
    THRID_COMPANY_EXIST("1008", "company.already.exist"),
    
    /**
     * 第三方部门已经存在
     */
    THRID_ORG_EXIST("1009", "org.already.exist"),
    
    /**
     * 第三方查询无结果。
     */
    THRID_SEARCH_NOTHING("1010", "search.no.result"),  
    
    /**
     * 未完成授信协议签署
     */
    NO_AGREEMENT_SIGN_ERR("5000","您当前未完成授信协议签署,请签署完成后再进行债权转让"),

    /**
     * 未选择结算单
     */
    NO_SETTLEMENT_ERR("5001","请勾选单据进行提交"),
    
    /**
     * 请选择待提交的结算单进行转让申请
     */
    NO_MATCH_SETTLEMENT_ERR("5002", "请选择待提交的结算单进行转让申请"),
    
    /**
     * 融资金额大于可融金额，请重新填写
     */
    NO_MATCH_SETTLEMENT_AMOUNT_ERR("5003", "结算单号：{} 本次融资金额大于可融资金额，请重新填写"),
    /**
     * 融资金额大于可融金额，请重新填写
     */
    NO_MATCH_INVOICE_AMOUNT_ERR("5004", "结算单号：{} (发票号码：{} 发票代码：{}) 本次融资金额大于发票可融资金额，请重新填写"),
    
    /**
     * 融资金额范围内的结算单
     */
    LOAN_FINANCE_AMOUNT_ERR("5005", "本次融资金额超过剩余授信额度：￥{}，请您勾选金额范围内的结算单"),
    
    /**
     * 核心企业授信额度剩余
     */
    PRODUCT_FINANCE_AMOUNT_ERR("5006", "核心企业授信额度剩余：￥{}，请您在剩余额度范围内勾选融资，或联系核心企业提升额度"),
    
    /**
     * 产品金额信息
     */
    PRODUCT_AMOUNTINFODTO_IS_NULL("5016", "产品融资金额信息为空"),
    
    /**
     * 产品最长付款宽限期
     */
    PAY_DATE_ERR("5008", "到期付款日超过核心企业最长付款账期+宽限期，您最晚可以选择{}，请您重新填写"),
    
    /**
     * 无发票影像文件
     */
    NO_INVOICE_FILE_ERR("5009", "{}张发票无发票影像，请勾选“仅看无影像”查看明细，补充影像后进行债权转让"),
    
    /**
     * 无合同/订单
     */
    NO_SETTLEMENT_FILE_ERR("5010", "{}张结算单无合同/订单影像，请勾选“仅看无影像”查看明细，补充影像后进行债权转让"),
    /**
     * 超出核心企业单笔授信额度
     */
    PRODUCT_SINGLE_LIMIT_ERR("5010", "核心企业单笔授信额度：￥{}，请您在单笔授信额度范围内勾选融资，或联系核心企业提升单笔授信额度"),
    
    /**
     * 债权状态异常，无法移除
     */
    SETTLEMENT_USED_ERR("5012", "债权状态异常，无法移除"),
    /**
     * 债权状态异常，无法取消
     */
    SETTLEMENT_CANCEL_ERR("5013", "债权状态异常，无法进行本次操作"),
    /**
     * 未查询到对应的债权转让记录或债权转让记录状态已发生变更
     */
    NO_MORTGAGE_RECORD("5014", "未查询到对应的债权转让记录或债权转让记录状态已发生变更"),
    
    /**
     * 申请放款金额大于可放款金额
     */
    INSUFFICIENT_AMOUNT("5015", "申请放款金额不能大于可放款金额"),
    
    /**
     * Unlike its neighbours, this constant has no Javadoc; the text says the status is abnormal
     * and a new application is only possible after the item has been returned. Code 5017 follows
     * 5015 here, while 5016 is declared earlier, beside 5006. Declaration order decides ordinal()
     * and the order of values(), so neither matches code order. The text has no {} slot, so
     * getName already yields the final wording.
     */
    SETTLEMENT_REAPPLY_ERR("5017", "状态异常，退回后才能重新申请"),
    /**
     * 结算单下无发票
     */
    NO_INVOICE_ERR("5018", "结算单下无发票，请勾选发票后进行提交"),
    /**
     * 请填写原因后进行本次操作
     */
    NO_REASON_ERR("5019", "请填写原因后进行本次操作"),
    /**
     * 您勾选的结算单到期付款日为XX，请选择截止15个工作日到期的结算单
     */
    PAY_DATE_START_ERR("5020", "您勾选的结算单【{}】到期付款日为{}，请选择截止15个工作日到期的结算单"),
    /**
     * 发票本次融资金额为0，请移除后再进行操作
     */
    NO_MATCH_INVOICE_AMOUNT_SUBMIT_ERR("5021", "结算单号：{} (发票号码：{} 发票代码：{}) 发票本次融资金额为0，请移除后再进行操作"),

    
    /**
     * 该产品无匹配资方和订阅数据
     */
    FUNDER_RULE_EMPTY("5030", "该产品无匹配资方和订阅数据"),
    
    /**
     * 解码生成合同文件异常
     */
    DECODE_GENERATE_CONTRACT_FILE_EXCEPTION("5031", "解码生成合同文件异常"),
    
    /**
     * 未查询到还款计划记录
     */
    NOT_FOUND_PLAN_DATA("5032", "未查询到还款计划记录"),
    
    /**
     * 未查询到匹配的融资记录
     */
    NO_MATCH_LOAN_RECORD_ERROE("5033", "未查询到匹配的融资记录"),
    /**
     * 调用宜信预授信额度确认接口异常
     */
    CALL_CREDIT_EASE_PRE_ERROR("5034", "调用宜信预授信额度确认接口异常"),
    
    /**
     * 处理宜信推送还款计划异常
     */
    PROCESS_YX_REPAYMENT_PLAN_EXCEPTION("5035", "处理宜信推送还款计划异常"),
    
    /**
     * 调用宜信查询还款结果异常
     */
    CALL_REPAYMENT_RESULT_ERROR("5036", "调用宜信查询还款结果异常"),
    
    /**
     * 预授信额度确认失败
     */
    CONFIRM_PRE_CREDIT_ERROR("5037", "预授信额度确认失败"),
    /**
     * 上传文件异常
     */
    UPLOAD_FILE_EXCEPTION("5038", "上传文件异常"),
    /**
     * 当前公司当前产品已有未完成融资记录
     */
    HAD_EXIST_LOAN_RECORD("5039", "当前公司当前产品已有未完成融资记录"),
    /**
     * 未查询到匹配的消息模板
     */
    QUERY_MESSAGE_TEMPLATE_EXCEPTION("5040", "未查询到匹配的消息模板"),
    /**
     * 债权转让记录日志更新失败
     */
    MORTGAGE_OPERATION_RECORD("5041", "债权转让记录日志更新失败"),
    /**
     * 文件csv格式有误
     */
    FILE_CSV_ERR("5042", "请上传cvs格式文件"),
    /**
     * csv文件内容为空
     */
    FILE_CSV_EMPTY_ERR("5043", "cvs文件内容为空"),
    /**
     * 可用授信额度不足
     */
    REMANDING_CREDIT_INSUFFICIENT("5044", "可用授信额度不足"),
    /**
     * 无匹配发票数据
     */
    INVOICE_DATA_EMPTY("5045", "无匹配发票数据"),
    /**
     * 未完成融资合同签约
     */
    NO_CONTRACT_NO_ERR("5046", "您当前未完成融资合同签约，请签约完成后再进行操作"),
    
    /**
     * The two {} slots stand for the start and end of the contract signing validity period, in
     * that order, joined by " - ". Nothing in this enum fills them: getName returns the template
     * exactly as declared. Whoever builds the final message must supply both values positionally;
     * supplying only one leaves the second {} visible to the user. For example, filling it with a
     * start date A and an end date B gives a sentence saying the signing was valid from A to B,
     * has expired, and must be renewed before a financing application can be made.
     */
    NO_CONTRACT_NO_TIME_ERR("5047", "您合同签署有效期为{} - {}，已经超出有效期，请您进行续签合同，否则无法进行融资申请"),
    
    /**
     * The single {} sits inside the 【】 brackets and takes the core enterprise's name; the text
     * says that enterprise's agreement signing has expired and the user should ask it to renew. As
     * with the other templated constants, the slot comes back unfilled from getName. toString
     * would show the brackets with {} still inside, followed by "(5048)".
     */
    NO_PRODUCT_AGREEMENT_ERR("5048", "当前核心企业【{}】，协议签署已过期请联系核心企业续签合同"),
    /**
     * 发票状态异常
     */
    INVOICE_STATUS_ERR("5052", "{}张发票状态异常，请移除后重新提交！"),
    /**
     * 提交记录不能为空
     */
    REQUEST_DATA_EMPTY("5049", "提交记录不能为空"),
    /**
     * 债权转让记录ID不能为空
     */
    MORTGAGE_ID_EMPTY("5050", "债权转让记录ID不能为空"),
    /**
     * 操作类型不能为空或不正确
     */
    OPERATE_TYPE_ERR("5051", "操作类型不能为空或不正确"),
    /**
     * 公司不在白名单中
     */
    NOT_MATCH_WHITE_LIST("5052", "当前公司不在白名单列表"),
    /**
     * 匹配不到产品信息
     */
    NO_MATCH_PRODUCT_INFO("5053", "无匹配产品信息"),
    
    /**
     * 债权没有绑定发票跟债权记录
     */
    MORTGAGE_NO_INVOICE_RECORD("5054", "债权没有绑定的发票记录"),
    
    /**
     * 匹配不到核心企业信息
     */
    NO_MATCH_CENTER_CONSUMER_INFO("5055", "无匹配核心企业信息"),
    
    /**
     * 未查询到债权记录
     */
    MORTGAGE_QUERY_IS_NULL("5056", "未查询到债权记录"),
    
    /**
     * 债权发票构建失败
     */
    MORTGAGE_BUILD_IS_NULL("5058", "债权记录列表构建失败，请检查是否有对应发票记录"),
    
    /**
     * 处理反向保理运维数据
     */
    HAND_OPS_DATA_EXCEPTION("5100", "处理反向保理运维数据异常"),

    /**
     * 没有数据查询权限
     */
    NO_ACCESS_PERMISSION("5101", "没有数据查询权限"),
    /**
     * 暂无审核权限
     */
    NO_APPROVE_PERMISSION("5105", "暂无审核权限，请联系租户管理员"),
    /**
     * 无匹配融资申请记录
     */
    NO_MATCH_LOAN_APPLY_RECORD("5102", "无匹配融资申请记录"),
    /**
     * 无匹配公司开户信息
     */
    NO_MATCH_COMPANY_REGISTRY_ERCORD("5103", "无匹配公司开户信息"),
    /**
     * 无匹配的应收账款记录
     */
    NO_MATCH_MORTGAGE_ERROR("5104", "无匹配的应收账款记录"),
    
    /**
     * 供应商未开通当前产品
     */
    COMPANY_NOT_OPEN_PRODUCT_ERROR("5105", "供应商未开通当前产品"),
    
    /**
     * 付款申请单提前回款时间小于当前时间
     */
    APPLY_DATE_OUT_OFF_LIMIT_ERROR("5106", "资产编号：{}，付款申请单提前回款时间小于当前时间，请退回"),
    /**
     * 图片类型有误
     */
    NO_MATCH_IMAGE_TYPE_ERROR("5107", "图片类型有误"),
    /**
     * 数据正在处理
     */
    NO_APPROVE_DATA("5108", "数据正在处理,请稍后再试"),
    /**
     * 数据处理异常
     */
    NO_APPROVE_REDIS("5109", "数据处理异常，请联系管理员"),
    /**
     * 数据状态错误
     */
    NO_APPROVE_STATUS("5110", "数据状态错误，请刷新后重试"),
    
    /**
     * 融资记录状态异常
     */
    LOAN_STATUS_ERR("5210", "融资记录状态异常"),
    
    /**
     * 注册公司开户信息异常
     */
    COMPANY_REGISTER_EXCEPTION("5060", "注册公司开户信息异常"),
    /**
     * 未查询到公司
     */
    COMPANY_NOT_EXIST("5062", "未查询到公司"),
    /**
     * 查询合同签署状态异常
     */
    QUERY_LOAN_APPLY_STATUS_EXCEPTION("5061", "查询合同签署状态异常"),
    
    
    /**
     * 企业基本信息-注册地址未选到最末级
     */
    DISTRICT_CODE_ERROR("5070", "企业基本信息-注册地址未选到最末级"),
    
    /**
     * 信息验证码错误
     */
    MESSAGE_AUTH_CODE("5071", "短信验证码错误"),

    /**
     * 选中的日期为非工作日
     */
    DAY_OFF_WORK("5090", "选中的日期为非工作日"),

    /**
     * 所选日期晚于提前回款可选范围
     */
    DAY_AFTER_MAX_DATE("5091", "所选日期超出提前回款日期可选范围，请重新选择"),

    /**
     * 所选日期早于提前回款可选范围
     */
    DAY_BEFORE_MIN_DATE("5092", "所选日期超出提前回款日期可选范围，请重新选择"),

    /**
     * 本月提前回款申请次数已用完
     */
    OUT_OFF_LIMIT("5093", "本月提前回款申请次数已用完，请下月再操作"),

    /**
     * 操作的数据与当前登录用户不匹配
     */
    DATA_NO_FIX_CURRENT_USER("5094", "此操作非法，要操作的数据于当前登录用户不匹配"),
    
    
    /**
     * 股东性质有误
     */
    SHAREHOLDER_TYPE_ERROR("5072", "股东性质有误"),
    
    /**
     * 股东姓名长度有误
     */
    SHAREHOLDER_NAME_LENGTH_ERROR("5073", "股东姓名长度有误"),
    
    /**
     * 企业名称长度有误
     */
    ENTERPRISE_NAME_LENGTH_ERROR("5074", "企业名称长度有误"),
    
    /**
     * 证件类型不匹配
     */
    CERTIFICATE_TYPE_NOT_MATCH("5075", "证件类型不匹配"),
    
    /**
     * 证件号码不匹配
     */
    CERTIFICATE_NUMBER_NOT_MATCH("5076", "证件号码不匹配"),
    
    /**
     * 证件号码超过长度
     */
    CERTIFICATE_NUMBER_OVER_LENGTH("5077", "证件号码超过长度"),
    
    
    /**
     * 股东国籍不匹配
     */
    NATURE_PERSON_NATION_NOT_MATCH("5078", "股东国籍不匹配"),
    
    
    /**
     * 持股比例不正确
     */
    SHAREHOLDER_RATIO_ERROR("5079", "持股比例不正确"),
    
    /**
     * 超出了三条
     */
    SHAREHOLDER_EXCEEDED_AMOUNT_ERROR("5080", "股东信息不能超过三条"),
    /**
     * 股东信息集合不能为空
     */
    SHAREHOLDER_EMPTY_ERROR("5081", "股东信息集合不能为空"),
    
    /**
     * 证件集合类型不能为空
     */
    CERTIFICATE_TYPE_NOT_NULL("5082", "证件类型不能为空"),
    
    
    /**
     * 付款申请单对应的工厂为合资公司,不能使用云e保产品,请选择其他产品
     */
    COMPANY_NATURE_ERROR("5083", "付款申请单【{}】对应的工厂为合资公司，不能使用云e保产品，请选择其他产品"),
    
    /**
     * 无匹配的组织信息
     */
    NO_MATCH_ORG_ERROR("5084", "无匹配的组织信息"),
    
    
    /**
     * 查询不到匹配的融资记录结果,请检查参数是否正确。
     */
    LOAN_SEARCH_ERR("5101", "查询不到匹配的融资记录结果，请检查参数是否正确"),
    
    /**
     * 合同模板项目编号为空
     */
    CONTRACT_NO_ERR("5102", "项目编号为空，无法进行合同签署"),
    
    /**
     * 企业在线签约开户失败
     */
    OPEN_SIGN_ACCT_ERR("5103", "企业在线签约开户失败:{}"),
    
    /**
     * 查询企业合同失败
     */
    CONTRACT_INFO_INQ_ERR("5104", "企业合同查询失败:{}"),
    
    /**
     * 当前登录用户不是核心企业
     */
    CENTER_CONSUMER_ERR("5105", "当前登录用户不是核心企业,tenantId:{}"),
    
    /**
     * 未找到对应付款确认函模板
     */
    CONTRACT_CONFIRM_ERR("5106","未找到对应付款确认函模板"),
    
    /**
     * 未找到对应的待确权且未签约债权
     */
    MORTGAGE_CONFIRM_ERR("5107","未找到对应的待确权且未签约债权"),
    
    /**
     * 未找到对应合同模板
     */
    CONTRACT_VIEW_ERR("5108","未找到对应合同模板"),
    
    /**
     * 图片流转换异常
     */
    URL_BASE64_ERR("5109","图片流转换异常"),
    
    /**
     * 租户项目授权验证码失败
     */
    APPLY_SIGN_CODE_ERR("5109", "申请企业项目授权验证码失败:{}"),
    
    /**
     * 合同已签约
     */
    CONTRACT_SIGNED_ERR("5110", "合同已签约,请勿重复签署"),
    /**
     * 未找到对应的待签署合同
     */
    CONTRACT_EMPTY_ERR("5110","未找到对应的待签署合同"),
    /**
     * 核心企业项目授权验证码失败
     */
    CONFIRM_SIGN_CODE_ERR("5110", "认证企业项目授权验证码失败:{}"),
    /**
     * 账户余额有变更,请点击下方刷新按钮重新获取账户余额后提现
     */
    AMOUNT_NOT_MATCH("5111", "账户余额有变更，请点击下方刷新按钮重新获取账户余额后提现"),
    /**
     * 传入类型不匹配
     */
    TYPE_NOT_MATCH("5112", "传入类型不匹配"),
    /**
     * 未找到匹配的融资申请记录附件记录
     */
    NO_MATCH_LOAN_APPLY_ATTACHMENT_RECORD("5113", "无匹配融资申请附件记录"),
    /**
     * 当前附件状态为审核通过,不允许修改
     */
    NOT_ALLOW_MODIFICATION("5114", "当前附件状态为审核通过,不允许修改"),
    /**
     * 合同签署失败
     */
    CONTRACT_SHANGHAI_SIGN_ERR("5115", "合同签署失败:{}"),
    /**
     * 合同签署结果查询失败
     */
    CONTRACT_SHANGHAI_SIGN_RESULT_ERR("5116", "合同签署结果查询失败:{}"),
    
    /**
     * 修改对公银行账号绑定卡失败
     */
    UPDATE_BANK_ACCOUNT_FAILED("5115", "修改对公银行账号绑定卡失败"),
    /**
     * 查询不到匹配的结果,请检查参数是否正确。
     */
    SEARCH_NO_RESULT("5999", "查询不到匹配结果，请检查参数是否正确"),
    
    /**
     * 申请合同状态异常
     */
    CONTRACT_APPLY_STATUS_ERR("5200", "申请合同状态异常,请检查当前申请状态"),

    /**
     * 调用云识别无识别结果
     */
    DISCERN_BUSINESS_LICENSE_NO_RESPONSE("6001", "调用云识别无识别结果"),
    /**
     * 调用云识别异常
     */
    CALL_DISCERN_BUSINESS_LICENSE_EXCEPTION("6002", "调用云识别异常"),


    /**
     * 解析协同关系响应对象异常
     */
    PARSE_COOP_RELATION_EXCEPTION("7001", "解析协同关系响应对象异常"),
    /**
     * 查询协同关系响应失败
     */
    QUERY_COOP_RELATION_ERROR("7002", "查询协同关系响应失败"),

    /**
     * 解析计费查询供应商购买套餐包响应对象异常
     */
    PARSE_XPLAT_PACKAGE_EXCEPTION("7200", "解析计费查询供应商购买套餐包响应对象异常"),

    /**
     * 调用计费查询供应商购买套餐包响应失败
     */
    CALL_XPLAT_PACKAGE_ERROR("7201", "调用计费查询供应商购买套餐包响应失败"),
    /**
     * 未匹配到当前套餐包
     */
    NO_MATCH_PACKAGE_ERROR("7202", "当前客户对应的套餐包未查询到或已过期，请咨询客服"),
    /**
     * 未配置套餐包
     */
    NO_PACKAGE_CONFIG_ERROR("7203", "未配置套餐包名称"),

    /**
     * 解析计费创建订单响应异常
     */
    PARSE_XPLAT_BILL_CREATE_ORDER_EXCEPTION("7210", "解析计费创建订单响应异常"),

    /**
     * 调用计费创建订单响应异常
     */
    CALL_XPLAT_BILL_CREATE_ORDER_EXCEPTION("7211", "调用计费创建订单响应异常"),

    /**
     * 调用计费创建订单响应失败
     */
    CALL_XPLAT_BILL_CREATE_ORDER_ERROR("7212", "调用计费创建订单响应失败"),

    /**
     * 调用计费创建订单响应实体为空
     */
    CALL_XPLAT_BILL_CREATE_ORDER_RESPONSE_EMPTY("7213", "调用计费响应结果实体为空"),

    /**
     * 解析计费查询计费订单支付状态异常
     */
    PARSE_XPLAT_BILL_ORDER_PAYMENT_STATUS_EXCEPTION("7220", "解析查询计费订单响应异常"),

    /**
     * 调用计费查询计费订单支付状态异常
     */
    CALL_XPLAT_BILL_ORDER_PAYMENT_STATUS_EXCEPTION("7221", "调用计费查询订单支付状态异常"),

    /**
     * 调用计费查询计费订单支付状态响应失败
     */
    CALL_XPLAT_BILL_ORDER_PAYMENT_STATUS_ERROR("7222", "调用计费查询订单支付状态响应失败"),

    /**
     * 调用计费查询计费订单支付状态响应空实体
     */
    CALL_XPLAT_BILL_ORDER_PAYMENT_STATUS_RESP_EMPTY("7223", "调用计费查询订单支付状态响应空实体"),





    /**
     * 宜信回调sign验签不匹配
     */
    CREDITEASE_SIGN_NOT_MATCH("8001", "sign验签不匹配"),

    /**
     * 宜信回调未匹配到对应的融资申请记录
     */
    CREDITEASE_LOAN_NOT_MATCH("8002", "未匹配到对应融资记录"),

    /**
     * 宜信回调推送正式额度请求体为空
     */
    CREDITEASE_CREDIT_CONTENT_EMPTY("8003", "推送正式额度请求体为空"),

    /**
     * 宜信回调推送签约结果请求体为空
     */
    CREDITEASE_SIGN_RESULT_CONTENT_EMPTY("8004", "推送签约结果请求体为空"),

    /**
     * 宜信回调推送签约结果处理异常
     */
    CREDITEASE_HANDLE_SIGN_RESULT_ERROR("8005", "推送签约结果处理异常"),

    /**
     * 宜信回调推送还款计划请求体为空
     */
    CREDITEASE_REPAYMENT_PLAN_CONTENT_EMPTY("8006", "推送还款计划请求体为空"),

    /**
     * 宜信回调处理还款计划异常
     */
    CREDITEASE_HANDLE_REPAYMENT_PLAN_EXCEPTION("8007", "处理宜信推送还款计划异常"),

    /**
     * 签约人或签约状态不匹配
     */
    CREDITEASE_SIGNER_NOT_MATCH("8008", "当前签约人或其签约状态不匹配"),

    /**
     * 正式额度响应拒绝
     */
    CREDITEASE_CREDIT_REJECT("8009", "正式额度响应拒绝"),

    /**
     * 还款计划响应拒绝
     */
    CREDITEASE_REPAYMENT_PLAN_REJECT("8010", "还款计划响应拒绝"),

    /**
     * 当前融资记录状态不匹配
     */
    CREDITEASE_STATUS_NOT_MATCH("8011", "当前融资记录状态不匹配"),

    /**
     * 调用发票池异常
     */
    CALL_INVOICE_POOL_EXCEPTION("8200", "调用发票池异常"),

    /**
     * 数据为空
     */
    DATA_SUB_EMPTY("5500", "推送数据为空，无法重新推送"),

    /**
     * 数据为空
     */
    DATA_SUB_LIST_EMPTY("5501", "数据订阅运营列表为空"),

    /**
     * 已存在数据订阅关系
     */
    EXIST_FUNDER_DATA_SUB_RECORD("5502", "该资方和客户已存在数据订阅关系"),

    /**
     * 调用税件查询激活服务异常
     */
    CALL_TAX_WARE_QUERY_ACTIVE_SERVICE_ERROR("5503", "调用税件查询激活服务状态异常"),

    /**
     * 未查询到匹配公司信息
     */
    NOT_MATCH_COMPANY_INFO("5504", "未查询到匹配公司信息"),
    
    /**
     * No Javadoc here; the text says a BI report can only be viewed after subscribing. It opens
     * the 5505 to 5508 run of BI report codes that follows NOT_MATCH_COMPANY_INFO, and unlike the
     * next two constants it has no {} slot. BI_REPORT_GENERATE_ERR (5506) also has no slot. A
     * further BI constant, BI_REPORT_ERR, sits in the 9xxx range with code 9006, so BI failures
     * are not confined to one code block.
     */
    BI_REPORT_SUD_ERR("5505", "BI报告需订阅后才能查看"),
    
    /**
     * 报告生成失败
     */
    BI_REPORT_GENERATE_ERR("5506", "报告生成失败"),
    
    /**
     * The {} slot takes a number of minutes: the text reads that generating the BI report took
     * longer than that many minutes. For instance, a caller filling the slot with 10 gets a
     * sentence saying more than 10 minutes were exceeded. The enum itself never substitutes the
     * value, so getName returns the braces intact and toString yields the unfilled template
     * followed by "(5507)".
     */
    BI_REPORT_TIMEOUT_ERR("5507", "生成BI报吿超过{}分钟"),
    
    /**
     * The text is a fixed prefix naming a BI file handling failure, then a colon, then a {} slot
     * for the failure detail. Because the slot comes last, a caller appending a cause message gets
     * readable output. Left unfilled, getName returns the prefix ending in ":{}".
     */
    BI_OSS_FILE_ERR("5508", "BI-OSS文件处理异常:{}"),
    /**
     * 日期范围校验失败
     */
    DATE_RANGE_CHECK_ERR("5600", "日期范围校验失败"),

    /**
     * 解析节假日响应对象异常
     */
    PARSE_HOLIDAY_RESULT_ERROR("5601", "解析节假日响应对象异常"),

    /**
     * 调用服务查询节假日响应失败
     */
    CALL_HOLIDAY_RESPONSE_ERROR("5602", "调用服务查询节假日响应失败"),

    /**
     * 获取工作日响应失败
     */
    GET_WORK_DAY_RESPONSE_ERROR("5603", "获取工作日响应失败"),

    /**
     * 解析工作日响应对象异常
     */
    PARSE_WORK_DAY_DAY_RESULT_ERROR("5604", "解析工作日响应对象异常"),

    /**
     * 供应商oss文件名称校验不符合约定
     */
    COMPANY_FILE_NAME_ERROR("8000", "供应商oss文件名称不符合约定"),

    /**
     * 核心企业oss文件名称校验不符合约定
     */
    CORE_COMPANY_FILE_NAME_ERROR("8001", "核心企业oss文件名称不符合约定"),

    /**
     * 文件名称不是当天日期
     */
    FILE_NAME_IS_NOT_TODAY("8002", "文件名称不是当天日期"),
    /**
     * oss文件大小为空
     */
    OSS_FILE_SIZE_IS_EMPTY_ERROR("8003", "文件大小不能为空"),
    /**
     * 文件类型不匹配
     */
    FILE_TYPE_NOT_MATCH_ERROR("8004", "文件类型不匹配"),

    /**
     * 查询oss文件大小异常
     */
    QUERY_OSS_FILE_SIZE_ERROR("8005", "查询oss文件大小异常"),

    /**
     * 文件大小不一致
     */
    FILE_SIZE_NOT_EQUAL("8006", "文件大小不一致"),
    
    
    
    

    /**
     * 查询发票池异常
     */
    GSXT_SYNC_Exception("9001", "发票池接口查询异常"),


    /**
     * 查询发票池异常
     */
    INVOICE_POOL_SEARCH_ERR("9001", "发票池接口查询异常"),
    /**
     * 查询结算单池异常
     */
    SETTLEMENT_POOL_SEARCH_ERR("9001", "结算单池接口查询异常"),

    /**
     * pub-sub 底账状态同步异常
     */
    PUB_SUB_EXTRACT_FLAG_ERR("9002", "pub-sub底账状态同步异常"),
    /**
     * pub-sub 用户注册异常
     */
    PUB_SUB_UCENTER_SETTLE_FLAG_ERR("9003", "pub-sub用户注册异常"),

    /**
     * 电子合同创建失败
     */
    CONTRACT_CREATE_ERR("9004", "电子合同创建失败:{}"),

    /**
     * 电子合同签约失败
     */
    CONTRACT_SIGN_ERR("9005", "电子合同签约失败:{}"),
    /**
     * BI报告生成异常
     */
    BI_REPORT_ERR("9006", "BI报告生成异常:{}"),
    
    /**
     * 前置机socket通信异常
     */
    BANK_SHBANK_SOCKET_ERR("10001", "上海银行: 与前置机Socket通信异常"),

    /**
     * 登录失败
     */
    BANK_SHBANK_LOGIN_ERR("10002", "上海银行: 登录失败"),

    /**
     * 证书过期预警
     */
    BANK_SHBANK_CERTIFICATE_ALERT("10003", "上海银行: 证书过期预警"),

    /**
     * 证书过期
     */
    BANK_SHBANK_CERTIFICATE_EXPIRATION("10004", "上海银行: 证书过期"),

    /**
     * 请求API超时
     */
    BANK_SHBANK_TIMEOUT_ERR("10005", "上海银行: 请求API超时"),

    /**
     * 反序列化XML异常
     */
    BANK_SHBANK_DESERIALIZATION_ERR("10006", "上海银行: 反序列化XML异常"),

    /**
     * 调用上海银行异常
     */
    BANK_SHBANK_INVOKE_ERR("10007", "上海银行: 调用上海银行异常"),

    /**
     * 调用上海银行sftp文件传输异常
     */
    BANK_SH_BANK_SFTP_ERR("10008", "上海银行: 调用上海银行sftp文件传输异常"),

    /**
     * 开户信息校验失败
     */
    BANK_SH_OPEN_ACCOUNT_ERR("10009", "上海银行: 开户信息校验失败:{}"),
    
    /**
     * 融资签约状态不一致
     */
    LOAN_APPLY_STATUS_ERR("11001","融资签约状态校验异常"),    
    
    /**
     * 未查询到打款激活记录
     */
    LOAN_FUNDER_ACCOUNT_ERR("12001", "未查询到打款激活记录信息"),
    
    /**
     * Three adjacent constants use code 12001: LOAN_FUNDER_ACCOUNT_ERR, this one and
     * FUNDER_ACCOUNT_QUERY_ACTIVE_ERR. Their texts differ: a missing payment activation record, a
     * missing financing signing record, and a failed activation query. A consumer that receives
     * only the code cannot tell them apart. A lookup that scans values() for the first code match
     * would land on LOAN_FUNDER_ACCOUNT_ERR, the earliest declared, since values() follows
     * declaration order. Telling them apart needs the constant itself or its text.
     */
    LOAN_APPLY_NOT_EXISTS_ERR("12001", "未查询到融资签约记录"),
    
    /**
     * 打款激活查询
     */
    FUNDER_ACCOUNT_QUERY_ACTIVE_ERR("12001", "查询打款激活信息异常"),

    /**
     * 查询资方公司交易流水异常
     */
    QUERY_TRANSACTION_SERIAL_ERR("12100", "交易流水查询失败"),

    /**
     * 融资申请记录数有误
     */
    LOAN_APPLY_SIZE_ERROR("12101", "融资申请记录数有误"),

    /**
     * 资方对公账户记录数有误
     */
    FUNDER_ACCOUNT_SIZE_ERROR("12102", "资方对公账户记录数有误"),

    /**
     * 对公账户已激活
     */
    PUB_ACCOUNT_NO_HAD_ACTIVATE_ERROR("12103", "对公账户已激活,请稍后重试"),

    /**
     * 调用上海银行修改对公账户响应失败
     */
    CALL_SH_BANK_UPDATE_ACCOUNT_ERROR("12104", "调用上海银行修改对公账户响应失败"),

    /**
     * 调用上海银行申请激活绑定对公账户响应失败
     */
    CALL_SH_BANK_APPLY_ACCOUNT_ACTIVE_ERROR("12105", "调用上海银行申请激活绑定对公账户响应失败"),

    /**
     * 未查询到受益人信息
     */
    LOAN_RECEIPTOR_INFO_IS_NULL("12106", "未查询到受益人信息"),

    /**
     * 无匹配的资方账户信息
     */
    NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD("12107", "无匹配资方账户信息"),

    /**
     * 统一社会信用代码为空
     */
    CREDITCODE_IS_NULL("12108", "统一社会信用代码为空"),

    /**
     * 获取动态验证码失败
     */
    GET_DYNAMIC_AUTH_CODE("12109", "获取动态验证码失败"),

    /**
     * 调用上海银行提现失败
     */
    CALL_SH_BANK_WITHDRAW_ERROR("12110", "调用上海银行提现失败"),

    /**
     * 短信发送时，未查询到法人信息
     */
    LOAN_APPLY_USER_NOT_FIND("12111", "短信发送时，未查询到法人信息"),

    /**
     * 调用上海银行查询交易明细失败
     */
    CALL_SH_BANK_TRANSACTION_DETAIL_ERROR("12112", "调用上海银行查询交易明细失败"),

    /**
     * 调用上海银行查询对公账号余额失败
     */
    CALL_SH_BANK_QUERY_RE_AMOUNT_ERROE("12113", "调用上海银行查询对公账号余额失败"),
    
    /**
     * 保险客户金融管理产品列表查询异常
     */
    QUERY_PRODUCT_WHITE_EXCEPTION("12120", "查询客户融资管理列表异常"),
    /**
     * 公司产品已存在
     */
    ADD_PRODUCT_WHITE_REPEAT("12121", "{}公司,{}产品已存在,请重新选择"),
    /**
     * 保险客户金融管理csv文件解析异常
     */
    PARSE_PRODUCT_WHITE_CSV_FILE_EXCEPTION("12122", "解析文件异常"),
    /**
     * csv文件结果为空
     */
    PARSE_PRODUCT_WHITE_CSV_FILE_EMPTY("12123", "解析csv文件内容为空"),
    /**
     * 文件上传异常
     */
    FILE_UPLOAD_EXCEPTION("12124", "通用文件上传异常"),
    /**
     * 文件大小异常
     */
    FILE_SIZE_EXCEPTION("12125", "计算通用文件大小异常"),
    /**
     * 该产品的融资权限暂未开通或已关闭，请联系核心企业开通权限！
     */
    PRODUCT_WHITE_STATUS_EXCEPTION("12126", "该产品的融资权限暂未开通或已关闭，请联系核心企业开通权限！"),
    
    /**
     * 新增产品异常
     */
    ADD_PRODUCT_EXCEPTION("12130", "新增产品异常"),
    
    /**
     * 无匹配产品发布模块信息
     */
    NO_MATCH_PUBLISH_MODULE("12131", "无匹配产品发布模块信息"),
    
    /**
     * 产品编码重复
     */
    EFFECTIVE_PRODUCT_CODE_REPEAT("12132", "产品编码重复"),

    /**
     * Starts a run of four 130xx constants without Javadoc; this text says no financing product
     * was found. The run sits between 12132 and the documented 13004 and 13005, which continue the
     * same numbering. Its text has no {} slot, so it is shown as declared.
     */
    NO_SUCH_PRODUCT("13000", "未查询到融资产品"),

    /**
     * The text says no funder was found. Code 13001 appears only on this constant in the enum, so
     * a consumer holding just the code can map it back to this one constant. That is not true for
     * codes such as 12001 or 9001.
     */
    NO_SUCH_FUNDER("13001", "未查询到资方"),


    /**
     * The text states that a company check failed; it does not say the company is absent, so the
     * message shown describes a validation outcome. Other company cases use separate constants
     * with their own codes, such as COMPANY_NOT_EXIST with 5062 and NOT_MATCH_COMPANY_INFO with
     * 5504.
     */
    NO_SUCH_COMPANY("13002", "公司校验失败"),

    /**
     * The text says there is no asset pool application record. This is the last of the
     * undocumented 13000 to 13003 run; the next two constants, 13004 and 13005, carry Javadoc
     * again.
     */
    NO_ASSET_POOL_APPLY_RECORD("13003", "无资产池申请记录"),
    /**
     * 数据来源校验失败
     */
    COMPANY_SOURCE_TYPE_CHECK_ERR("13004", "数据来源校验失败"),
    /**
     * current * size 最大值为 1000
     */
    PAGE_SIZE_CHECK_ERR("13005", "current * size 最大值为 1000"),
    
    
    /**
     * 上传文件格式有误，请上传excel文件
     */
    FILE_FORMAT_ERROR("14000", "上传文件格式有误，请上传excel文件"),
    /**
     * 所选数据包含已生效配置，不能删除
     */
    ACTIVE_STATUS_DELETE_ERROR("14001", "所选数据包含已生效提前回款配置，不能进行删除操作"),
    /**
     * 所选数据包含已生效或已失效配置，不能审批
     */
    ACTIVE_STATUS_APPROVE_ERROR("14002", "所选数据包含已生效或已失效状态提前回款配置，不能进行审批操作"),
    /**
     * 所选数据包含未审批通过的配置，不能生效或停用
     */
    WITHOUT_APPROVE_ACTIVE_ERROR("14003", "所选数据包含待提交、待审批、审批拒绝状态回款配置，不能进行生效或停用操作"),
    /**
     * 配置维度字段有误
     */
    EXCEL_COMPANY_LEVEL_ERROR("14004", "配置维度字段有误，请选择：所有、供应商"),
    /**
     * 导入供应商字段有误
     */
    EXCEL_COMPANY_ERROR("14005", "导入供应商字段有误，请确认供应商是否存在"),
    /**
     * 导入产品字段有误
     */
    EXCEL_PRODUCT_ERROR("14006", "导入产品字段有误，请选择：所有产品、e快付、云e保"),
    /**
     * 导入折让率类型有误
     */
    EXCEL_DISCOUNT_TYPE_ERROR("14007", "导入折让率类型有误，请填写：年化费率"),
    /**
     * 文件导入失败
     */
    EXCEL_HANDLE_ERROR("14008", "文件导入失败，请重试"),
    /**
     * 查询供应商开通产品列表异常
     */
    QUERY_COMPANY_PAYMENT_ADVANCE_ERROR("14009", "查询供应商开通产品列表异常"),
    /**
     * 所选数据包含未提交配置，不能审批
     */
    NOT_SUBMITTED_STATUS_APPROVE_ERROR("14010", "所选数据包含未提交状态提前回款配置，不能进行审批操作"),
    /**
     * 所选数据包含已生效状态提前回款配置，不能进行生效操作
     */
    ACTIVE_PAYMENT_NOT_ALLOW_ACTIVE("14011", "所选数据包含已生效状态提前回款配置，不能进行生效操作"),
    /**
     * 所选数据包含已失效状态提前回款配置，不能进行操作
     */
    INVALID_PAYMENT_NOT_ALLOW_OPERATE("14012", "所选数据包含已失效状态提前回款配置，不能进行生效或停用操作"),
    /**
     *  非生效产品不可进行停用操作
     */
    NOT_VALID_PAYMENT_STOP_ERROR("14013", "非生效产品不可进行停用操作"),
    /**
     * 配置维度填写有误
     */
    EXCEL_CONFIG_LEVEL_ERROR("14200", "配置维度填写有误"),
    /**
     * 审批权限维度填写有误
     */
    EXCEL_OPERATOR_LEVEL_ERROR("14201", "审批权限维度填写有误"),
    /**
     * 导入审批权限记录工厂名称为空
     */
    EXCEL_COMPANY_NAME_ERROR("14202", "导入审批权限记录工厂名称为空"),
    /**
     * 导入审批权限记录工厂税号为空
     */
    EXCEL_COMPANY_TAX_NUM_ERROR("14203", "导入审批权限记录工厂税号为空"),

    /**
     * 员工工号匹配不到员工
     */
    NOT_MATCH_USER_NUMBER_ERROR("14204", "员工工号匹配不到员工"),
    /**
     * 员工姓名与工号不匹配
     */
    NOT_MATCH_USER_NAME_ERROR("14205", "员工姓名与工号不匹配"),
    /**
     * 员工工号不能为空
     */
    USER_NUMBER_IS_NULL_ERROR("14206", "员工工号不能为空"),
    /**
     * 已存在相同维度的配置记录
     */
    DIMENSION_RECORD_ALREADY_EXIST("14207", "已存在相同维度的配置记录"),
    /**
     * 无匹配的工厂税号和名称
     */
    TAX_OR_NAME_NO_MATCH_COMPANY("14208", "无匹配的工厂税号和名称"),
    /**
     * excel无匹配的内容
     */
    EXCEL_CONTENT_IS_EMPTY("14209", "excel无匹配的内容"),
    /**
     * 用户无邮箱信息
     */
    USER_EMAIL_IS_EMPTY("14210", "用户无邮箱信息"),
    /**
     * excel文件头不匹配
     */
    EXCEL_FILE_HEADED_NOT_MATCH("14211", "excel文件头不匹配"),
    /**
     * 解析excel异常
     */
    PARSE_EXCEL_EXCEPTION("14212", "解析excel异常"),
    /**
     * 员工工号和代码不能同时为空
     */
    USER_NUMBER_AND_CODE_IS_NULL_ERROR("14213", "员工工号和代码不能同时为空"),

    /**
     * 员工工号或代码匹配不到员工
     */
    NOT_MATCH_USER_NUMBER_OR_CODE_ERROR("14214", "员工工号或代码匹配不到员工"),

    /**
     * 员工工号与员工代码不匹配
     */
    NOT_MATCH_USER_NUMBER_AND_CODE_ERROR("14215", "员工工号与员工代码不匹配"),

    /**
     * 租户信息不匹配
     */
    NOT_MATCH_TENANT_INFO_ERROR("14216", "租户信息不匹配"),


    /**
     * 查询结算单池付款单据列表响应异常
     */
    QUERY_SETTLEMENT_PAYMENT_APPLY_LIST_EXCEPTION("15000","结算单池查询付款单据列表响应异常"),
    /**
     * 查询结算单池付款单据列表响应失败
     */
    QUERY_SETTLEMENT_PAYMENT_APPLY_LIST_ERROR("15001","结算单池查询付款单据列表响应失败"),

    /**
     * 解析付款单据列表对象异常
     */
    PARSE_PAYMENT_APPLY_ERROR("15002","解析付款单据对象异常"),

    /**
     * 付款申请单不满足付款条件、或已经完成付款，不能进行提前回款
     */
    PAYMENT_APPLY_STATUS_HAD_PAY_ERROR("15003","单据【{}】不满足付款条件、或已经完成付款，不能进行提前回款"),
    
    /**
     * 已经通过其他途径申请提前回款
     */
    PAYMENT_APPLY_BY_OTHER_WAY_ERROR("15004","该单据【{}】已经通过其他途径申请提前回款，请联系示例集团确认"),
    /**
     * 未匹配到提前回款配置
     */
    NO_MATCH_ADVANCE_PAYMENT_CONFIG("15005","没有匹配到提前回款配置，请联系客服400-000-0000"),
    /**
     * 付款申请单回款需满足最小回款天数
     */
    PAYBACK_TIME_NOT_MATCH_ERROR("15006","该单据【{}】回款时间小于【{}】天，不支持提前回款"),
    /**
     * 查询付款单据订单列表响应异常
     */
    QUERY_SETTLEMENT_PAYMENT_ORDER_LIST_EXCEPTION("15007","结算单池查询付款单据订单列表响应异常"),
    /**
     * 解析付款单据订单列表异常
     */
    PARSE_PAYMENT_ORDER_ERROR("15008","解析付款单据订单列表异常"),

    /**
     * 查询结算单池付款单据订单列表响应失败
     */
    QUERY_SETTLEMENT_PAYMENT_ORDER_LIST_ERROR("15009","结算单池查询付款单据订单列表响应失败"),

    /**
     * 查询结算单池付款单据最新状态异常
     */
    QUERY_SETTLEMENT_PAYMENT_STATUS_EXCEPTION("15010","结算单池查询付款单据最新状态异常"),

    /**
     * 查询结算单池付款单据最新状态失败
     */
    QUERY_SETTLEMENT_PAYMENT_STATUS_ERROR("15011","结算单池查询付款单据最新状态失败"),
    /**
     * 付款单据最新状态不匹配
     */
    PAYMENT_APPLY_LATEST_STATUS_NOT_MATCH("15012","付款单据最新状态不匹配"),

    /**
     * 到期付款日解析有误
     */
    PAYBACK_TIME_PARSE_ERROR("15013","到期付款日解析有误"),
    /**
     * 结算单id不能为空
     */
    SETTLEMENT_ID_IS_EMPTY("15014","结算单id不能为空"),

    /**
     * 付款申请单状态已提交到待办
     */
    PAYMENT_APPLY_STATUS_HAD_COMMIT_DRAFT_ERROR("15015","单据【{}】已提交到待办列表,不允许重复提交"),
    /**
     * 更新付款申请单状态失败
     */
    PAYMENT_APPLY_STATUS_CANCHGE_FAIL("15016","更新付款单据状态失败"),
    /**
     * 更新付款申请单状态响应为空
     */
    PAYMENT_APPLY_RESPONSE_EMPTY_ERROR("15017","更新付款单据状态响应为空"),
    /**
     * 更新付款申请单状态失败
     */
    PAYMENT_APPLY_FAIL_ERROR("15018","更新付款单据状态失败"),
    /**
     * 结算单编号不能为空
     */
    SETTLEMENT_NO_IS_EMPTY("15019","结算单编号不能为空"),

    /**
     * 超时异常
     */
    THRID_TIME_OUT_EXCEPTION("15020","超时异常"),
    /**
     * http调用异常
     */
    HTTP_CALL_EXCEPTION("15021","http调用异常"),
    /**
     * 同步更新单据状态异常
     */
    PAYMENT_APPLY_UPDATE_STATUS_FAIL("15022", "调用示例集团同步更新单据状态异常，请联系客服！"),
    /**
     * 调用服务异常
     */
    CALL_SERVICE_EXCEPTION("15023", "内部调用异常，请稍后再试！"),
    /**
     * 资产拒绝签约
     */
    REFUSE_MORTGAGE_AGREEMENT("15024", "资产无法拒绝签约！"),
    /**
     * 查询付款单据合同列表响应异常
     */
    QUERY_SETTLEMENT_PAYMENT_CONTRACT_LIST_EXCEPTION("15025","结算单池查询付款单据合同列表响应异常"),
    /**
     *  解析付款单据合同列表异常
     */
    PARSE_PAYMENT_CONTRACT_ERROR("15026","解析付款单据合同列表异常"),

    /**
     *  未匹配到提前回款区间
     */
    NO_MATCH_APPLY_PAY_DATE("15027","无匹配回款配置区间"),

    /**
     *  提交待办失败
     */
    COMMIT_DRAFT_ERROR("15028","提交待办失败"),

    /**
     *  未匹配到单据号
     */
    NO_MATCH_PAY_APPLY_NO("15029","无匹配单据号"),

    /**
     *   资产对应付款申请单已过期
     */
    SDE_APPROVE_PASS_EXPIRE_PAYMENT("15030","资产【{}】对应付款申请单【{}】已过期的，请审批退回让供应商移除"),
    /**
     *  资产对应付款申请单已过期
     */
    CENTER_APPROVE_PASS_EXPIRE_PAYMENT("15031","资产【{}】对应付款申请单有已过期的，请审批退回让供应商移除并重新提交"),
    /**
     *   资产对应付款申请单包含已过期状态
     */
    APPLY_APPROVE_PASS_EXPIRE_PAYMENT("15032","资产【{}】对应付款申请单【{}】包含已过期状态，请移除单据后重新操作"),
    /**
     *  资产对应付款申请单包含已过期状态
     */
    SIGNER_APPROVE_PASS_EXPIRE_PAYMENT("15033","资产【{}】对应付款申请单包含已过期状态，请移除单据后重新操作"),
    /**
     *  单据不在可提前回款日期区间范围
     */
    NO_MATCH_APPLY_PAY_DATE_ERROR("15034","该单据【{}】不在可提前回款日期区间范围，不支持提前回款"),
    /**
     *  无有效回款配置区间
     */
    NO_EFFECTIVE_APPLY_PAY_DATE_ERROR("15035","无有效回款配置区间"),

    /**
     *  oss文件有误
     */
    NOT_MATCH_OSS_FILE_ERROR("16000", "获取oss文件有误"),
    /**
     *  oss文件有误
     */
    PARSE_HANDLE_OSS_FILE_ERROR("16001", "解析处理oss文件有误"),


    /* 工商注册相关 */
    
    /**
     * 企业基本信息已存在
     */
    ABC_LOAN_APPLY_BASIC_INFORMATION_ERROR("17000","企业基本信息已存在"),
    
    /**
     * 法人信息证件号码不正确
     */
    ABC_LEGAL_CERTIFICATE_NO_ERROR("17001","法人信息证件号码不正确"),
    
    /**
     * 复核人信息证件号码不正确
     */
    ABC_EVIEWER_CERTIFICATE_NO_ERROR("17002","复核人信息证件号码不正确"),
    
    /**
     * 注册公司不存在
     */
    ABC_COMPANY_REGISTERED_INFO_ERROR("17003","注册公司不存在"),
    
    /**
     * 注册资本不能为空
     */
    ABC_REGCAPI_ERROR("17004","注册资本不能为空"),
    
    /**
     * 电子签章绑定失败
     */
    ABC_COMPANY_AUTH_ERROR("17005","电子签章绑定失败"),
    
    /**
     * 无需要签约的模板
     */
    ABC_CONTRACT_ERROR("17006","无需要签约的模板"),
    
    /**
     * 模板未签约完成，不能点击下一步
     */
    ABC_NOT_CONTRACT_ERROR("17007","模板未签约完成，不能点击下一步"),

    /**
     * 开户信息未注册完成
     */
    ABC_LOAN_APPLY_BASIC_COMPLETE("17008","开户信息未注册完成"),
    
    /**
     * 法大大未查询到电子签章信息
     */
    ABC_LOAN_APPLY_BASIC_SIGNATURE("17008","未查询到电子签章信息，请完成绑定"),
    
    /**
     * 当前产品的融资权限暂未开通，请联系核心企业开通权限
     */
    NOT_IS_MATCH_WHITE_LIST("17009","该产品的融资权限暂未开通，请联系核心企业开通权限"),
    
    /**
     * 法大大电子签章未绑定
     */
    ABC_LOAN_APPLY_CERTIFICATION_PASSED("17010","法大大电子签章未绑定"),
    
    /**
     * 操作人姓名不能为空
     */
    ABC_LOAN_APPLY_OPERATOR_NAME("17011","操作人姓名不能为空"),
    
    /**
     * 操作人手机号不能为空
     */
    ABC_LOAN_APPLY_OPERATOR_MOBILE("17012","操作人手机号不能为空"),
    
    /**
     * 暂无资产
     */
    ABC_LOAN_OPERATIONAL_BANK("17013","暂无资产"),
    
    /**
     * 结算单无匹配的发票数据
     */
    SETTLEMENT_NO_MATCH_INVOICE("17100", "结算单无匹配的发票数据"),
    
    /**
     * 结算单无匹配的可用发票数据
     */
    SETTLEMENT_NO_MATCH_AVAILABLE("17101", "结算单无匹配可用的发票数据"),
    
    /**
     * 发票可用金额有误
     */
    INVOICE_AVAILABLE_AMOUNT_ERROR("17102", "发票可用金额有误"),
    
    /**
     * 无需要签约的付款申请单
     */
    APPLY_CONTRACT_ERROR("17103","无需要签约的付款申请单"),
    
    /**
     * 更新债权或单据状态异常
     */
    UPDATE_MORTGAGE_OR_TRANS_STATUS_EXCEPTION("17104","更新债权或单据状态异常"),
    
    /**
     * 当前用户无产品权限
     */
    USER_HAVE_NO_PRODUCT_AUTH("17105","当前用户无产品权限"),
    /**
     * 当前用户无供应商权限
     */
    USER_HAVE_NO_COMPANY_AUTH("17106","当前用户无供应商权限"),
    /**
     * 当前用户当前tab无匹配数据
     */
    USER_MATCH_NO_RECORD("17107","当前用户当前tab无匹配数据"),
    /**
     * 当前债权状态不允许sde审批
     */
    MORTGAGE_STATUS_NOT_ALLOW_SDE_AUDIT("17108","当前债权状态不允许sde审批"),
    /**
     * 通知单据池生成影像文件异常
     */
    NOTIFY_GENERATE_IMAGE_EXCEPTION("17109","通知单据池生成影像文件异常"),
    /**
     * 查看影像文件生成状态异常
     */
    QUERY_GENERATE_IMAGE_STATUS_EXCEPTION("17110","查看影像文件生成状态异常"),
    /**
     * 所选付款申请单均不满足提前回款条件
     */
    NO_MATCH_CONDITION_TRANS_ERROR("17111","所选付款申请单均不满足【云e保】提前回款条件，请选择其他产品"),
    /**
     * 提交单据不能为空
     */
    NO_TRANS_DATA_ERROR("17112","提交单据不能为空"),
    /**
     * 通知单据池生成影像文件响应失败
     */
    NOTIFY_GENERATE_IMAGE_ERROR("17113","通知单据池生成影像文件响应失败"),
    /**
     * 更新应收账款记录sde审批状态响应异常
     */
    UPDATE_SDE_FLAG_EXCEPTION("17114","更新sdeFlag响应异常"),
    /**
     * 解析更新应收账款记录sde审批状态响应对象失败
     */
    PARSE_SDE_FLAG_RESP_EXCEPTION("17115","解析更新sdeFlag响应对象失败"),

    /**
     * 更新应收账款记录sde审批状态响应失败
     */
    UPDATE_SDE_FLAG_ERROR("17116","更新sdeFlag响应失败"),

    /**
     * 无匹配债权对应中登文件记录
     */
    NO_MATCH_MORTGAGE_ZD_FILE_ERROR("17200","无匹配债权对应中登文件记录"),

    /**
     * 批量上传中登文件失败
     */
    UPLOAD_ZD_FILE_BATCH_ERROR("17201","批量上传中登文件失败"),

    /**
     * 移除中登上传文件异常
     */
    DEL_ZD_FILE_ERROR("17202","移除中登上传文件异常"),
    /**
     * 调用安全下载中心响应失败
     */
    CALL_SAFE_DOWNLOAD_ERROR("17300","调用安全下载中心响应失败"),
    /**
     * 调用安全下载中心响应异常
     */
    CALL_SAFE_DOWNLOAD_EXCEPTION("17301","调用安全下载中心响应异常"),


    /**
     * 产品名称不存在
     */
    CREDIT_PRODUCT_NAME_NOT_EXISTS("174001", "产品名称不存在"),
    /**
     * This follows 174001 in the six-digit 1740xx block used by the CREDIT_ constants; the text
     * says no matching product information was found. These codes are six characters wide while
     * the 17xxx codes before them have five. Comparing codes as text does not follow numeric
     * value: "10001" sorts before "5000" because '1' precedes '5'. Codes 174007 and 174008 also
     * appear twice each within this block.
     */
    CREDIT_PRODUCT_CODE_NOT_EXISTS("174002", "未查到对应的产品信息"),


    /**
     * 配置信息不存在
     */
    CREDIT_PRODUCT_COMMON_INFO_NOT_EXISTS("174003", "配置信息不存在"),

    /**
     * 核心企业租户信息不存在
     */
    CREDIT_PRODUCT_CENTER_COMPANY_INFO_NOT_EXISTS("174004", "核心企业租户信息不存在"),
    /**
     * 存在重叠的产品数据
     */
    CREDIT_PRODUCT_OVERLAP("174005", "存在重叠的产品数据"),
    /**
     * 产品名称不能未空
     */
    CREDIT_PRODUCT_NAME_IS_NULL("174006", "产品名称不能未空"),


    /**
     * 放款金额(￥)不能未空
     */
    CREDIT_PRODUCT_AMOUNT_IS_NULL("174007", "放款金额(￥)不能未空"),
    /**
     * 贷款利率(年化率)不能未空
     */
    CREDIT_PRODUCT_EXEC_RATE_IS_NULL("174007", "贷款利率(年化率)不能未空"),

    /**
     * 公司名不能未空
     */
    CREDIT_COMPANY_NAME_IS_NULL("174008", "公司名不能未空"),
    /**
     * 公司税号不能未空
     */
    CREDIT_COMPANY_TAX_NUM_IS_NULL("174008", "公司税号不能未空"),
    /**
     * 授信额度或有效期格式有误
     */
    CREDIT_AMOUNT_OR_TIME_FORMAT_ERROR("174009", "授信额度或有效期格式有误"),
    /**
     * 预授信未申请
     */
    CIB_NO_PRE_APPROVAL("181001", "预授信未申请完成"),



    /**
     * The semicolon ends the constant list, and everything after it is the enum body. Java accepts
     * the comma after CIB_NO_PRE_APPROVAL before this semicolon, so a new constant can be added
     * just above it without editing the previous line. Fields, the constructor and the methods
     * must come after this semicolon, because an enum with members needs it to separate them from
     * the constants.
     */
    ;    


    /**
     * 返回码
     */
    private String code;

    /**
     * 描述
     */
    private String name;

    /**
     * 初始化内容。
     * 
     * @param code code
     * @param name name
     */
    Message(String code, String name) {
        // Each constant's first argument is stored here once, during enum class initialisation, in
        // declaration order. Every enum constructor is implicitly private, so no code can create
        // more codes at run time. No check is made here, so a repeated value such as a second
        // "5010" is stored as given. The field is not final, but nothing in this enum reassigns
        // it, so it keeps the declared value.
        this.code = code;
        // The second argument is kept verbatim, including any {} slots and full-width symbols such
        // as ￥ and 【】. Texts are not unique: FAIL and THRID_FAIL both store "fail", and
        // DAY_AFTER_MAX_DATE and DAY_BEFORE_MIN_DATE store the same sentence. Even the
        // code-and-text pair can repeat: GSXT_SYNC_Exception and INVOICE_POOL_SEARCH_ERR share
        // both 9001 and their text. Only the constant itself tells those two apart.
        this.name = name;
    }

    /**
     * 获取返回码。
     * 
     * @return 返回码
     */
    public String getCode() {
        // Returns the stored code exactly, as a string, so leading zeros survive: SUCCESS gives
        // "0000" and TENANT_Id_IS_NULL gives "000500". Widths range from four to six characters.
        // Compare codes with equals; parsing to a number drops the zeros, turning "0005" into 5.
        // The same code can come from several constants: 5110, for example, is returned by
        // NO_APPROVE_STATUS, CONTRACT_SIGNED_ERR, CONTRACT_EMPTY_ERR and CONFIRM_SIGN_CODE_ERR.
        return code;
    }

    /**
     * 获取描述。
     * 
     * @return 返回内容
     */
    public String getName() {
        // Returns the stored text, not Enum.name(): for SUCCESS this is "success", while name()
        // gives "SUCCESS". Templated texts come back with their {} slots untouched.
        // LOAN_FINANCE_AMOUNT_ERR, for example, returns a sentence containing "￥{}", and the
        // caller must substitute the remaining credit amount before showing it.
        return name;
    }


    /**
     * 打印。
     */
    @Override
    public String toString() {
        // Joins the text, an opening parenthesis, the code and a closing parenthesis: SUCCESS
        // prints as "success(0000)". PAYBACK_TIME_NOT_MATCH_ERROR prints its template with both {}
        // slots unfilled, followed by "(15006)". Because this override replaces the default,
        // string concatenation and String.valueOf show this form instead of the identifier.
        // Message.valueOf(SUCCESS.toString()) throws IllegalArgumentException, while
        // Message.valueOf(SUCCESS.name()) returns SUCCESS, so use name() when the identifier must
        // be stored or looked up later.
        return name + "(" + code + ")";
    }
    
}
