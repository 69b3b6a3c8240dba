package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.api.creditease.PytInterfaceBaseResponse;
import com.calnelor.finance.dvas.api.creditease.auditcredit.AuditCreditInfo;
import com.calnelor.finance.dvas.api.creditease.auditcredit.PytAuditCreditInfo;
import com.calnelor.finance.dvas.api.creditease.auditcredit.Sign;
import com.calnelor.finance.dvas.api.creditease.data.DataPushResponse;
import com.calnelor.finance.dvas.api.creditease.precredit.PreCreditRequest;
import com.calnelor.finance.dvas.api.creditease.repaymentplan.PeriodSchedule;
import com.calnelor.finance.dvas.api.creditease.repaymentplan.RepaymentPlanContent;
import com.calnelor.finance.dvas.api.creditease.repaymentplan.RepaymentPlanRequest;
import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResult;
import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResultInfoRequest;
import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResultRequest;
import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResultResponse;
import com.calnelor.finance.dvas.api.creditease.signcontract.SignContractResultRequest;
import com.calnelor.finance.dvas.api.creditease.signcontract.SignResultContent;
import com.calnelor.finance.dvas.api.invoicePool.GenCsvFileResult;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.PreCreditInfoDto;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanSign;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.RefundPlan;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.RefundPlanStatusEnum;
import com.calnelor.finance.dvas.enums.SignEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.model.LoanOperationLogModel;
import com.calnelor.finance.dvas.model.LogExtModel;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.LoanSignMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.RefundPlanMapper;
import com.calnelor.finance.dvas.service.api.IAsyncService;
import com.calnelor.finance.dvas.service.api.ILoanOperationLogService;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.IRefundInfoService;
import com.calnelor.finance.dvas.service.api.IYxInteractiveService;
import com.calnelor.finance.dvas.util.CsvFileUtils;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.Md5Utils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * @FileName YxInteractiveServiceImpl.java
 * @Description 宜信类交互
 */
@Service
public class YxInteractiveServiceImpl implements IYxInteractiveService {

	/**
	 * Both log and logger write under this class's name; changeSignProcess uses log, while the
	 * other methods use logger.
	 */
	private static final Logger log = LoggerFactory
			.getLogger(YxInteractiveServiceImpl.class);

	private static final Logger logger = LoggerFactory
			.getLogger(YxInteractiveServiceImpl.class);

	@Autowired
	private LoanMapper loanMapper;

	@Autowired
	private LoanSignMapper loanSignMapper;

	@Autowired
	private CompanyInfoMapper companyInfoMapper;

	@Autowired
	private RefundPlanMapper refundPlanMapper;

	@Autowired
	private ProductMapper productMapper;

	@Autowired
	private IRefundInfoService refundInfoService;

	@Autowired
	private OssUtils ossUtils;

	@Autowired
	private ILoanService iLoanService;

	@Autowired
	private CsvFileUtils csvFileUtils;

	@Autowired
	private ILoanOperationLogService logService;

	@Autowired
	private IAsyncService asyncService;

	/**
	 * Shared key appended after message and nonce before MD5 digesting, both when checking inbound
	 * signs and when signing outbound requests.
	 */
	@Value("${creditease.securityCode}")
	private String securityCode;

	/**
	 * Set on every outbound RepaymentResultRequest, including the invoice push, which reuses that
	 * request type as its envelope.
	 */
	@Value("${creditease.platformId}")
	private String platformId;

	/**
	 * Endpoints for the two RestTemplate calls: preCreditConfirmUrl for confirmPreCreditAmount and
	 * repaymentResultUrl for queryRepaymentResult; the invoice push receives its URL as a
	 * parameter instead.
	 */
	@Value("${creditease.preCreditConfirmUrl}")
	private String preCreditConfirmUrl;

	@Value("${creditease.repaymentResultUrl}")
	private String repaymentResultUrl;

	/**
	 * Compared with the string form of Product.funderRecordId in filterYxFundLoan; loans whose
	 * product has any other funder are discarded from every lookup.
	 */
	@Value("${creditease.fundId}")
	private String fundId;

	/**
	 * Created directly rather than injected, so it runs with RestTemplate's default settings and
	 * is shared by queryRepaymentResult and confirmPreCreditAmount.
	 */
	private RestTemplate restTemplate = new RestTemplate();

	/**
	 * 宜信推送正式额度
	 *
	 * @param pytAuditCreditInfo
	 * @return
	 */
	@Transactional(rollbackFor = Exception.class)
	public PytInterfaceBaseResponse pushAuditCreditAmount(PytAuditCreditInfo pytAuditCreditInfo) {
		logger.info("[执行推送正式额度接口]pytAuditCreditInfo:{}", JSON.toJSONString(pytAuditCreditInfo));
		// 初始化返回体
		PytInterfaceBaseResponse response;
		// This empty Loan carries state between steps: handAuditCredit fills its status, step and
		// limit fields, and the update helper adds the recordId. As a result, updateById writes
		// only what the push supplied.
		Loan loan = new Loan();
		String message = pytAuditCreditInfo.getMessage();
		// Parsed here separately from handAuditCredit, which parses its own copy; data supplies
		// the tax number, reject message and signer list used below.
		AuditCreditInfo data = JSON.parseObject(message, AuditCreditInfo.class);
		// 执行宜信正式额度接口推送校验业务
		response = handAuditCredit(loan, pytAuditCreditInfo);
		// A rejection is not returned as an error. The loan is marked failed through
		// handCreditReject, and that method's code is returned, which is success if a loan
		// matched. Any other non-success code, such as a sign mismatch, returns before anything is
		// written.
		if (!Message.SUCCESS.getCode().equals(response.getResultCode())) {
			if (Message.CREDITEASE_CREDIT_REJECT.getCode().equals(response.getResultCode())) {
				return handCreditReject(loan, data);
			}
			return response;
		}
		// 更新融资记录
		response = updateAuditCreditLoanRecord(loan, data.getSocialCreditCode());
		// When no loan matches the tax number, the not-matched code is returned and no signers are
		// saved.
		if (!Message.SUCCESS.getCode().equals(response.getResultCode())) {
			return response;
		}
		// 保存回传的签约人信息及顺序
		List<Sign> signList = data.getSignList();
		// loan.getRecordId() was set by updateAuditCreditLoanRecord, so the signers attach to the
		// loan just updated. Any exception while inserting propagates and rolls back the limit
		// update as well.
		saveSignList(signList, loan.getRecordId());
		response.setResultCode(Message.SUCCESS.getCode());
		response.setResultMessage("操作成功");
		return response;
	}

	/**
	 * 处理拒绝额度 更新融资记录失败原因
	 *
	 * @param loan
	 * @param data
	 * @return
	 */
	private PytInterfaceBaseResponse handCreditReject(Loan loan, AuditCreditInfo data) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		// Candidates are loans still at the credit-limit step that are either in progress or
		// already failed, so a repeated reject push finds the same loan again.
		List<Integer> status = Lists.newArrayList(LoanStatusEnum.PROCESS.getCode(), LoanStatusEnum.FAIL.getCode());
		// 根据税号取出启用状态的融资主体
		LambdaQueryWrapper<Loan> uw = new LambdaQueryWrapper<Loan>().eq(Loan::getTaxNum, data.getSocialCreditCode())
				.eq(Loan::getStep, LoanStepEnum.APPLY_CREDIT_AMOUNT.getCode())
				.in(Loan::getStatus, status);
		List<Loan> loans = loanMapper.selectList(uw);

		// 根据融资主体id找到宜信的资金方id 比较数据
		loans = filterYxFundLoan(loans);

		if (CollectionUtils.isEmpty(loans)) {
			logger.warn("[当前税号公司未查询到对应融资记录]");
			response.setResultCode(Message.CREDITEASE_LOAN_NOT_MATCH.getCode());
			response.setResultMessage(Message.CREDITEASE_LOAN_NOT_MATCH.getName());
			return response;
		}
		// When several loans qualify, the first row returned is used; the query sets no ordering,
		// so which row comes first is up to the database.
		Loan loanData = loans.get(0);
		loan.setRecordId(loanData.getRecordId());
		// loan already holds FAIL status, the credit step, the fail cause and the update time from
		// handAuditCredit; only those fields and the id are written, under MyBatis-Plus's default
		// null-skipping update.
		int size = loanMapper.updateById(loan);
		logger.info("[更新融资记录完成]size:{}", size);
		// 保存动作
		LoanOperationLogModel logModel = new LoanOperationLogModel();
		logModel.setLoanRecordId(loan.getRecordId());
		logModel.setStatus(loan.getStatus());
		// Unlike updateAuditCreditLoanRecord, this log keeps the reject message and the whole
		// parsed push as request data.
		logModel.setFailCause(data.getRejectMsg());
		logModel.setStep(loan.getStep());
		logModel.setRequestData(JSON.toJSONString(data));
		logService.insertLoanLog(logModel);
		response.setResultCode(Message.SUCCESS.getCode());
		response.setResultMessage("操作成功");
		return response;
	}

	/**
	 * 更新额度记录
	 *
	 * @param loan
	 * @param socialCreditCode
	 * @return
	 */
	private PytInterfaceBaseResponse updateAuditCreditLoanRecord(Loan loan, String socialCreditCode) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		// 根据税号取出启用状态的融资主体
		List<Integer> status = Lists.newArrayList(LoanStatusEnum.PROCESS.getCode(), LoanStatusEnum.FAIL.getCode());
		LambdaQueryWrapper<Loan> uw = new LambdaQueryWrapper<Loan>().eq(Loan::getTaxNum, socialCreditCode)
				.eq(Loan::getStep, LoanStepEnum.APPLY_CREDIT_AMOUNT.getCode())
				.in(Loan::getStatus, status);
		List<Loan> loans = loanMapper.selectList(uw);
		// 根据融资主体id找到宜信的资金方id 比较数据
		loans = filterYxFundLoan(loans);
		if (CollectionUtils.isEmpty(loans)) {
			logger.warn("[当前税号公司未查询到对应融资记录]");
			response.setResultCode(Message.CREDITEASE_LOAN_NOT_MATCH.getCode());
			response.setResultMessage(Message.CREDITEASE_LOAN_NOT_MATCH.getName());
			return response;
		}
		Loan loanData = loans.get(0);
		loan.setRecordId(loanData.getRecordId());
		// Writes the approved amount, validity dates, credit apply number, duration, repayment
		// type and SUCCESS status that handAuditCredit prepared.
		int size = loanMapper.updateById(loan);
		logger.info("[更新融资记录完成]size:{}", size);
		// 保存动作
		LoanOperationLogModel logModel = new LoanOperationLogModel();
		logModel.setLoanRecordId(loan.getRecordId());
		logModel.setStatus(loan.getStatus());
		logModel.setStep(loan.getStep());
		// The log records only the new status and step, with no request data, and the returned
		// response carries a code but no message text.
		logService.insertLoanLog(logModel);
		response.setResultCode(Message.SUCCESS.getCode());
		return response;
	}

	/**
	 * 校验正式额度推送并填充融资记录字段
	 *
	 * @param loan
	 * @param pytAuditCreditInfo
	 * @return
	 */
	private PytInterfaceBaseResponse handAuditCredit(Loan loan, PytAuditCreditInfo pytAuditCreditInfo) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		// Starts as success; each check below overwrites the code and returns early, so reaching
		// the end means every check passed and loan is filled.
		response.setResultCode(Message.SUCCESS.getCode());
		if (ObjectUtils.isEmpty(pytAuditCreditInfo)) {
			logger.warn("[正式额度请求体为空]");
			response.setResultCode(Message.CREDITEASE_CREDIT_CONTENT_EMPTY.getCode());
			response.setResultMessage(Message.CREDITEASE_CREDIT_CONTENT_EMPTY.getName());
			return response;
		}
		String sign = pytAuditCreditInfo.getSign();
		String nonce = pytAuditCreditInfo.getNonce();
		String message = pytAuditCreditInfo.getMessage();
		// Parsed before the sign check, so malformed JSON throws here and escapes to the
		// transactional caller.
		AuditCreditInfo data = JSON.parseObject(message, AuditCreditInfo.class);
		// Sign rule: MD5 of message, nonce and securityCode concatenated, compared ignoring case.
		// For message {"a":1} and nonce 123, the digest input is {"a":1}123 followed by the key,
		// so any change to the message text, even whitespace, changes the digest.
		String content = message + nonce + securityCode;
		if (!sign.equalsIgnoreCase(Md5Utils.getMd5Digest(content))) {
			logger.warn("[sign验签不匹配]sign:{},result:{}", sign, Md5Utils.getMd5Digest(content));
			response.setResultCode(Message.CREDITEASE_SIGN_NOT_MATCH.getCode());
			response.setResultMessage(Message.CREDITEASE_SIGN_NOT_MATCH.getName());
			return response;
		}
		// Set before the branch so both the reject update and the approval update carry the new
		// time.
		loan.setUpdateTime(DateUtil.getLocalDateTime());
		// Only the exact string REJECT counts as a rejection; any other status, including null, is
		// handled as an approval.
		if ("REJECT".equals(data.getStatus())) {
			logger.warn("[正式额度回传状态为拒绝]");
			loan.setStep(LoanStepEnum.APPLY_CREDIT_AMOUNT.getCode());
			loan.setStatus(LoanStatusEnum.FAIL.getCode());
			loan.setFailCause(data.getRejectMsg());
			response.setResultCode(Message.CREDITEASE_CREDIT_REJECT.getCode());
			return response;
		}
		// 更新字段
		loan.setAuditCredit(data.getApproveAmout());
		loan.setAmountStartDate(DateUtil.strToLocalDate(data.getAmountStartDate()));
		loan.setAmountEndDate(DateUtil.strToLocalDate(data.getAmountEndDate()));
		loan.setCreditApplyNo(data.getCreditApplayNO());
		// duration arrives as text; a non-numeric value throws NumberFormatException, which
		// propagates and rolls back the push.
		loan.setDuration(Integer.parseInt(data.getDuration()));
		loan.setRepaymentType(data.getRepaymentType());
		loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
		loan.setStep(LoanStepEnum.APPLY_CREDIT_AMOUNT.getCode());
		return response;
	}

	/**
	 * 保存签约人列表
	 *
	 * @param signList
	 * @param loanRecordId
	 * @return
	 */
	private int saveSignList(List<Sign> signList, Long loanRecordId) {
		logger.info("[执行保存签约人逻辑]");
		// Walks indexes rather than the list so each signer can see the one after it. For example,
		// signers A, B and C become rows A→B, B→C and C→(the next card of an empty Sign), forming
		// the chain that handNextSign and changeSignProcess later match.
		int sum = IntStream.range(CommonConstant.ZERO, signList.size())
						   .map(index -> {
							   Sign
									   sign = signList.get(index);
							   Sign nextSign = new Sign();
							   // Only the last signer keeps the freshly built Sign, so its
							   // next-card value is whatever an unset Sign returns.
							   if (index != signList.size() - 1) {
								   nextSign = signList.get(index + 1);
							   }

							   LoanSign loanSign = new LoanSign();
							   loanSign.setLoanRecordId(loanRecordId);
							   loanSign.setCreateTime(DateUtil.getLocalDateTime());
							   loanSign.setSignCardNo(sign.getIdCardNO());
							   loanSign.setSignName(sign.getName());
							   loanSign.setSignPhone(sign.getPhone());
							   loanSign.setSignType(sign.getType());
							   loanSign.setNextSignCardNo(nextSign.getIdCardNO());
							   // hadSign is left unset here, so its stored value depends on entity
							   // or column defaults; changeSignProcess only finds rows whose
							   // hadSign is 0. The summed result counts inserted rows, and an
							   // empty list gives 0.
							   int size = loanSignMapper.insert(loanSign);
							   return size;
						   }).sum();
		logger.info("[执行保存签约人逻辑完成]sum:{}", sum);
		return sum;
	}

	/**
	 * 签约结果推送
	 *
	 * @param signResultRequest
	 * @return
	 */
	@Transactional(rollbackFor = Exception.class)
	public PytInterfaceBaseResponse pushSignContractResult(SignContractResultRequest signResultRequest) {
		logger.info("[执行推送签约结果接口]signResultRequest:{}", JSON.toJSON(signResultRequest));
		SignResultContent signResultContent;
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		// Everything, JSON parsing included, sits inside the try, so any runtime failure becomes
		// the sign-result handling error code with the transaction marked rollback-only instead of
		// an exception.
		try {
			String message = signResultRequest.getMessage();
			// 解析签约结果
			signResultContent = JSON
					.parseObject(message, SignResultContent.class);
			// 验签签名
			response = verifySignContractResult(signResultRequest);
			// A sign failure returns before any write, so no rollback is needed on this path.
			if (!Message.SUCCESS.getCode().equals(response.getResultCode())) {
				return response;
			}
			// 校验下一个签署人
			response = handNextSign(signResultContent);
			if (!Message.SUCCESS.getCode().equals(response.getResultCode())) {
				// handNextSign may already have moved the loan to SIGN_COMPLETE before the signer
				// check failed; rollback-only undoes that while the caller still gets a normal
				// response.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				return response;
			}
		} catch (Exception e) {
			logger.error("[接收签约结果推送处理异常]e:{}", e);
			response.setResultCode(Message.CREDITEASE_HANDLE_SIGN_RESULT_ERROR.getCode());
			response.setResultMessage(Message.CREDITEASE_HANDLE_SIGN_RESULT_ERROR.getName());
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return response;
		}
		response.setResultCode(Message.SUCCESS.getCode());
		response.setResultMessage("操作成功");
		return response;
	}

	/**
	 * 处理下一个签约人
	 *
	 * @param signResultContent
	 * @return
	 */
	private PytInterfaceBaseResponse handNextSign(SignResultContent signResultContent) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		Loan loan = new Loan();
		// 查询融资记录
		LambdaQueryWrapper<Loan> qw = new LambdaQueryWrapper<Loan>()
				.eq(Loan::getCreditApplyNo, signResultContent.getCreditApplayNO())
				.ne(Loan::getStatus, LoanStatusEnum.CANCEL.getCode());
		// The credit apply number from the push identifies the loan; cancelled loans are ignored,
		// and the first match is used.
		List<Loan> loans = loanMapper.selectList(qw);
		if (CollectionUtils.isEmpty(loans)) {
			logger.warn("[未查询到对应的签约记录]");
			response.setResultCode(Message.NO_MATCH_LOAN_RECORD_ERROE.getCode());
			response.setResultMessage(Message.NO_MATCH_LOAN_RECORD_ERROE.getName());
			return response;
		}
		Loan loanData = loans.get(0);

		String currentSignIdCardNo = signResultContent.getCurrentSignIdCardNo();
		// Checks whether this exact signer link is already marked signed. If the pushed next
		// signer is null, nextSignCardNo must be null; if it is non-empty, the column must equal
		// it; an empty string adds no next-card filter at all.
		LambdaQueryWrapper<LoanSign> lqw = new LambdaQueryWrapper<LoanSign>()
				.eq(LoanSign::getLoanRecordId, loanData.getRecordId())
				.eq(LoanSign::getHadSign, CommonConstant.ONE)
				.eq(LoanSign::getSignCardNo, currentSignIdCardNo)
				.isNull(signResultContent.getNextSignIdCardNo() == null, LoanSign::getNextSignCardNo)
				.eq(!StringUtils.isEmpty(signResultContent.getNextSignIdCardNo()),
						LoanSign::getNextSignCardNo, signResultContent.getNextSignIdCardNo());

		// A match means this push repeats one already recorded, so only the contract number is
		// refreshed and the signer chain is left unchanged.
		Integer size = loanSignMapper.selectCount(lqw);
		if (size > 0) {
			loanData.setContractNo(signResultContent.getContractNo());
			// loanData is the full fetched row, so every non-null column read is written back
			// together with the new contract number.
			loanMapper.updateById(loanData);
			response.setResultCode(Message.SUCCESS.getCode());
			response.setResultMessage("操作成功");
			// 已签约 仅更新合同号
			return response;
		}

		// 是否为最后一个签约人
		if (ObjectUtils.isEmpty(signResultContent.getNextSignIdCardNo())) {
			loan.setRecordId(loanData.getRecordId());
			loan.setFinanceApplyNo(signResultContent.getFinanceApplayNO());
			loan.setStep(LoanStepEnum.SIGN_COMPLETE.getCode());
			loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
			loan.setUpdateTime(DateUtil.getLocalDateTime());
			loan.setContractNo(signResultContent.getContractNo());
			loanMapper.updateById(loan);
			String request = JSON.toJSONString(signResultContent);
			// The log's response field is null because no outbound call was made.
			String res = null;
			insertLoanOperationLog(loan, request, res);
		}
		// 更改签约流程
		response = changeSignProcess(signResultContent, loanData.getRecordId());
		return response;
	}

	/**
	 * 验签签约结果接口
	 *
	 * @param signResultRequest
	 * @return
	 */
	private PytInterfaceBaseResponse verifySignContractResult(SignContractResultRequest signResultRequest) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		String message = signResultRequest.getMessage();
		// An empty message is refused before any digest is computed.
		if (ObjectUtils.isEmpty(message)) {
			logger.warn("[推送结果请求为空]response:{}", JSON.toJSON(message));
			response.setResultCode(Message.CREDITEASE_SIGN_RESULT_CONTENT_EMPTY.getCode());
			response.setResultMessage(Message.CREDITEASE_SIGN_RESULT_CONTENT_EMPTY.getName());
			return response;
		}
		String sign = signResultRequest.getSign();
		String nonce = signResultRequest.getNonce();
		// Same sign rule as the other pushes: MD5 of message, nonce and securityCode concatenated,
		// compared ignoring case.
		String content = message + nonce + securityCode;
		if (!sign.equalsIgnoreCase(Md5Utils.getMd5Digest(content))) {
			logger.warn("[sign验签不匹配]sign:{},result:{}", sign, Md5Utils.getMd5Digest(content));
			response.setResultCode(Message.CREDITEASE_SIGN_NOT_MATCH.getCode());
			response.setResultMessage(Message.CREDITEASE_SIGN_NOT_MATCH.getName());
			return response;
		}
		response.setResultCode(Message.SUCCESS.getCode());
		return response;

	}

	/**
	 * 更改签约流程 保存签约人流程和历史记录
	 *
	 * @param message
	 */
	private PytInterfaceBaseResponse changeSignProcess(SignResultContent message, Long recordId) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		// Used only as a query. It picks the lowest-recordId unsigned row for this loan and signer
		// whose next-card column matches the push, with the same null and empty rules as
		// handNextSign, so a signer listed twice has the earlier row consumed first.
		LambdaUpdateWrapper<LoanSign> uw = new LambdaUpdateWrapper<LoanSign>()
				.eq(LoanSign::getLoanRecordId, recordId)
				.eq(LoanSign::getSignCardNo, message.getCurrentSignIdCardNo())
				.eq(LoanSign::getHadSign, CommonConstant.ZERO)
				.isNull(message.getNextSignIdCardNo() == null, LoanSign::getNextSignCardNo)
				.eq(!StringUtils.isEmpty(message.getNextSignIdCardNo()), LoanSign::getNextSignCardNo, message.getNextSignIdCardNo())
				.orderByAsc(LoanSign::getRecordId)
				.last("limit 1");
		LoanSign loanSign = loanSignMapper.selectOne(uw);
		// No match means the pushed signer is not in the saved chain, that link is already signed,
		// or the next signer differs; the caller then rolls back.
		if (ObjectUtils.isEmpty(loanSign)) {
			log.warn("[当前签约人或签约状态不匹配]");
			response.setResultCode(Message.CREDITEASE_SIGNER_NOT_MATCH.getCode());
			response.setResultMessage(Message.CREDITEASE_SIGNER_NOT_MATCH.getName());
			return response;
		}
		// 更改状态
		loanSign.setUpdateTime(DateUtil.getLocalDateTime());
		// Once marked, this row satisfies handNextSign's already-signed check, so a repeat of the
		// same push only refreshes the contract number.
		loanSign.setHadSign(SignEnum.HAD_SIGN.getCode());
		int size = loanSignMapper.updateById(loanSign);
		logger.info("[更新签约状态完成]size:{}", size);
		response.setResultCode(Message.SUCCESS.getCode());
		return response;
	}

	/**
	 * 宜信推送还款计划
	 *
	 * @param repaymentPlanRequest
	 * @return
	 */
	@Transactional(rollbackFor = Exception.class)
	public PytInterfaceBaseResponse pushRepaymentPlan(RepaymentPlanRequest repaymentPlanRequest) {
		logger.info("[接收到宜信还款计划推送]repaymentPlanRequest:{}", JSON.toJSON(repaymentPlanRequest));
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		String contractDataUrl = "";
		// Out-parameter: handRepaymentPlan stores the uploaded contract URL under contractDataUrl
		// for the update step that follows.
		Map<String, String> map = new HashMap<>(8);
		try {
			// 继续还款计划报文的业务处理
			response = handRepaymentPlan(repaymentPlanRequest, map);
			// A reject code is replaced by handPlanReject's result, which marks the loan failed.
			// Other failures, such as a sign mismatch, return before any write and without
			// rollback.
			if (!Message.SUCCESS.getCode().equals(response.getResultCode())) {
				if (Message.CREDITEASE_REPAYMENT_PLAN_REJECT.getCode().equals(response.getResultCode())) {
					return handPlanReject(repaymentPlanRequest);
				}
				return response;
			}
			String message = repaymentPlanRequest.getMessage();
			RepaymentPlanContent
					repaymentPlanContent = JSON.parseObject(message,
					RepaymentPlanContent.class);
			// 更新放款记录
			Loan loanData = new Loan();
			contractDataUrl = map.get("contractDataUrl");
			// loanData is filled by the helper with the matched loan's columns, which supplies the
			// recordId and companyRecordId needed for the plan rows.
			response = updateRepaymentPlanLoanRecord(repaymentPlanContent, contractDataUrl, loanData);
			if (!Message.SUCCESS.getCode().equals(response.getResultCode())) {
				return response;
			}
			// 保存还款计划
			List<PeriodSchedule> periodScheduleList = repaymentPlanContent.getPeriodScheduleList();
			// The company name for the plan rows comes from company info looked up by tax number.
			CompanyInfo companyInfo =
					companyInfoMapper.selectOne(new LambdaQueryWrapper<CompanyInfo>().eq(CompanyInfo::getTaxNum,
							repaymentPlanContent.getSocialCreditCode()));
			// With no company found, an empty CompanyInfo gives a null name instead of a failure.
			companyInfo = Optional.ofNullable(companyInfo).orElse(new CompanyInfo());
			updatePaymentPlan(periodScheduleList, loanData.getRecordId(), loanData.getCompanyRecordId(),
					companyInfo.getName());

			// 异步查询还款结果
			asyncService.queryRepaymentResult(repaymentPlanContent.getContractNo());
		} catch (Exception e) {
			// Any exception, including a failed decode or upload, becomes the repayment-plan
			// exception code and rolls back the loan and plan writes.
			logger.info("[接收宜信推送还款计划发生异常]e:{}", e);
			response.setResultCode(Message.CREDITEASE_HANDLE_REPAYMENT_PLAN_EXCEPTION.getCode());
			response.setResultMessage(Message.CREDITEASE_HANDLE_REPAYMENT_PLAN_EXCEPTION.getName());
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return response;
		}
		response.setResultCode(Message.SUCCESS.getCode());
		response.setResultMessage("操作成功");
		return response;
	}

	/**
	 * 还款计划被拒绝
	 *
	 * @param repaymentPlanRequest
	 * @return
	 */
	private PytInterfaceBaseResponse handPlanReject(RepaymentPlanRequest repaymentPlanRequest) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		String message = repaymentPlanRequest.getMessage();
		RepaymentPlanContent
				repaymentPlanContent = JSON.parseObject(message,
				RepaymentPlanContent.class);
		// Same loan lookup as updateRepaymentPlanLoanRecord: loans at the sign-complete or
		// lend-complete step, not cancelled, then filtered to the configured funder.
		List<Integer> steps = Lists.newArrayList(LoanStepEnum.SIGN_COMPLETE.getCode(),
				LoanStepEnum.LEND_COMPLETE.getCode());
		LambdaQueryWrapper<Loan> qw = new QueryWrapper<Loan>().lambda()
				// 根据填充的步骤
				.in(Loan::getStep, steps)
				.eq(Loan::getTaxNum, repaymentPlanContent.getSocialCreditCode())
				.ne(Loan::getStatus, LoanStatusEnum.CANCEL.getCode());
		List<Loan> loans = loanMapper.selectList(qw);
		// 根据融资主体id找到宜信的资金方id 比较数据
		loans = filterYxFundLoan(loans);
		if (CollectionUtils.isEmpty(loans)) {
			logger.warn("[当前税号公司未查询到对应融资记录]");
			response.setResultCode(Message.CREDITEASE_LOAN_NOT_MATCH.getCode());
			response.setResultMessage(Message.CREDITEASE_LOAN_NOT_MATCH.getName());
			return response;
		}
		// Unlike the approval path, this object is the fetched row itself, so updateById writes
		// all of its non-null columns together with the overrides below.
		Loan loan = loans.get(0);

		// A rejected plan still advances the step to LEND_COMPLETE, but with FAIL status and the
		// reject message; the contract URL is blanked because no file was produced.
		loan.setStep(LoanStepEnum.LEND_COMPLETE.getCode());
		loan.setStatus(LoanStatusEnum.FAIL.getCode());
		loan.setFailCause(repaymentPlanContent.getRejectMsg());
		loan.setFinanceAmount(repaymentPlanContent.getFinanceAmount());
		loan.setUpdateTime(DateUtil.getLocalDateTime());
		loan.setApplyCredit(repaymentPlanContent.getRecvMoney());
		loan.setFinanceApplyNo(repaymentPlanContent.getFinanceApplayNO());
		loan.setContractNo(repaymentPlanContent.getContractNo());
		loan.setContractDataUrl("");
		loan.setLoanBankAccount(repaymentPlanContent.getLoanBankAccount());
		// 更新放款记录
		loanMapper.updateById(loan);
		// contractData is cleared before serializing so the Base64 contract content is not copied
		// into the operation log.
		repaymentPlanContent.setContractData("");
		String request = JSON.toJSONString(repaymentPlanContent);
		String res = null;
		// 保存操作动作
		insertLoanOperationLog(loan, request, res);
		response.setResultCode(Message.SUCCESS.getCode());
		response.setResultMessage("操作成功");
		return response;
	}

	/**
	 * 更新还款计划相关融资记录
	 *
	 * @param repaymentPlanContent
	 * @param loanData
	 */
	private PytInterfaceBaseResponse updateRepaymentPlanLoanRecord(RepaymentPlanContent repaymentPlanContent,
																   String contractDataUrl, Loan loanData) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		// These are step codes and are matched against the step column.
		List<Integer> status = Lists.newArrayList(LoanStepEnum.SIGN_COMPLETE.getCode(),
				LoanStepEnum.LEND_COMPLETE.getCode());
		LambdaQueryWrapper<Loan> qw = new QueryWrapper<Loan>().lambda()
				.in(Loan::getStep, status)
				.eq(Loan::getTaxNum, repaymentPlanContent.getSocialCreditCode())
				.ne(Loan::getStatus, LoanStatusEnum.CANCEL.getCode());
		List<Loan> loans = loanMapper.selectList(qw);
		// 根据融资主体id找到宜信的资金方id 比较数据
		loans = filterYxFundLoan(loans);
		if (CollectionUtils.isEmpty(loans)) {
			logger.warn("[当前税号公司未查询到对应融资记录]");
			response.setResultCode(Message.CREDITEASE_LOAN_NOT_MATCH.getCode());
			response.setResultMessage(Message.CREDITEASE_LOAN_NOT_MATCH.getName());
			return response;
		}
		Loan loan = loans.get(0);
		// Copies the fetched row into the caller's loanData so pushRepaymentPlan can read its ids
		// afterwards; the overrides below then mark it lend-complete and successful.
		BeanUtils.copyProperties(loan, loanData);
		loanData.setStep(LoanStepEnum.LEND_COMPLETE.getCode());
		loanData.setStatus(LoanStatusEnum.SUCCESS.getCode());
		loanData.setFinanceAmount(repaymentPlanContent.getFinanceAmount());
		loanData.setUpdateTime(DateUtil.getLocalDateTime());
		loanData.setApplyCredit(repaymentPlanContent.getRecvMoney());
		loanData.setFinanceApplyNo(repaymentPlanContent.getFinanceApplayNO());
		loanData.setContractNo(repaymentPlanContent.getContractNo());
		loanData.setContractDataUrl(contractDataUrl);
		loanData.setLoanBankAccount(repaymentPlanContent.getLoanBankAccount());
		// 更新放款记录
		int size = loanMapper.updateById(loanData);
		// Mutates the caller's parsed content; pushRepaymentPlan does not read contractData again,
		// so clearing it only affects the logged JSON.
		repaymentPlanContent.setContractData("");
		String request = JSON.toJSONString(repaymentPlanContent);
		String res = null;
		// 保存操作动作
		insertLoanOperationLog(loanData, request, res);
		response.setResultCode(Message.SUCCESS.getCode());
		logger.info("[更新融资记录完成]size:{}", size);
		return response;
	}

	/**
	 * 根据融资主体关联的产品获取属于宜信的融资记录
	 *
	 * @param loans
	 * @return
	 */
	public List<Loan> filterYxFundLoan(List<Loan> loans) {
		// Issues one product query per loan. A loan is kept only when its product's business-mode
		// id, as text, equals BusModeRecordEnum.Credit's value and its funder id equals fundId;
		// for example, funder 7 with fundId "7" is kept and funder 8 is dropped. An empty input
		// gives an empty list.
		loans = loans.stream()
					 .filter(loan -> {
						 Product product = productMapper.selectById(loan.getProductRecordId());
						 if(!BusModeRecordEnum.Credit.getValue().equals(product.getBusModeRecordId().toString())){
						 	return false;
						 }
						 if (fundId.equals(product.getFunderRecordId().toString())) {
							 return true;
						 }
						 return false;
					 }).collect(Collectors.toList());
		return loans;
	}

	/**
	 * 继续处理还款计划报文的业务
	 *
	 * @param repaymentPlanRequest
	 */
	private PytInterfaceBaseResponse handRepaymentPlan(RepaymentPlanRequest repaymentPlanRequest,
													   Map<String, String> map) {
		PytInterfaceBaseResponse response = new PytInterfaceBaseResponse();
		// A null or empty request yields the empty-content code before any field is read.
		if (ObjectUtils.isEmpty(repaymentPlanRequest)) {
			logger.warn("[还款计划推送请求体为空]");
			response.setResultCode(Message.CREDITEASE_REPAYMENT_PLAN_CONTENT_EMPTY.getCode());
			response.setResultMessage(Message.CREDITEASE_REPAYMENT_PLAN_CONTENT_EMPTY.getName());
			return response;
		}
		String sign = repaymentPlanRequest.getSign();
		String nonce = repaymentPlanRequest.getNonce();
		String message = repaymentPlanRequest.getMessage();
		String content = message + nonce + securityCode;
		if (!sign.equalsIgnoreCase(Md5Utils.getMd5Digest(content))) {
			logger.warn("[sign验签不匹配]sign:{},result:{}", sign, Md5Utils.getMd5Digest(content));
			response.setResultCode(Message.CREDITEASE_SIGN_NOT_MATCH.getCode());
			response.setResultMessage(Message.CREDITEASE_SIGN_NOT_MATCH.getName());
			return response;
		}
		RepaymentPlanContent
				repaymentPlanContent = JSON.parseObject(message,
				RepaymentPlanContent.class);
		// A rejection stops before any file work; the caller recognises this code and switches to
		// handPlanReject.
		if ("REJECT".equals(repaymentPlanContent.getStatus())) {
			response.setResultCode(Message.CREDITEASE_REPAYMENT_PLAN_REJECT.getCode());
			return response;
		}
		// 将contractData做文件处理和 上传 oss 获取下载 url
		String contractData = repaymentPlanContent.getContractData();
		// The decoded contract is written to a local PDF named after the contract number, uploaded
		// under that number with a pdf suffix, and its URL is handed back through map.
		String filePath = generateFile(repaymentPlanContent.getContractNo(), contractData);
		String contractDataUrl = ossUtils.uploadLocalFileAndReturnUrl(filePath, repaymentPlanContent.getContractNo(),
				"pdf");
		map.put("contractDataUrl", contractDataUrl);
		logger.info("[合同文件路径]contractDataUrl:{}", contractDataUrl);
		// The delete result is only logged; a failed delete leaves the file in the working
		// directory but does not fail the push.
		File file = new File(filePath);
		// 删除生成的文件
		if (file.exists()) {
			boolean boo = file.delete();
			logger.info("[删除本地文件完成]boo:{}", boo);
		}
		response.setResultCode(Message.SUCCESS.getCode());
		return response;
	}

	/**
	 * 保存融资记录操作日志的封装方法
	 *
	 * @param loanData
	 * @return
	 */
	private Boolean insertLoanOperationLog(Loan loanData, String request, String res) {
		LoanOperationLogModel log = new LoanOperationLogModel();
		Boolean boo = false;
		// Failures are logged and swallowed so a broken log insert does not propagate to the loan
		// update; in that case the method returns false.
		try {
			log.setLoanRecordId(loanData.getRecordId());
			log.setStatus(loanData.getStatus());
			log.setStep(loanData.getStep());
			log.setRequestData(request);
			log.setResponseData(res);
			boo = logService.insertLoanLog(log);
			logger.info("[插入融资记录日志完成]boo:{}", boo);
		} catch (Exception e) {
			logger.warn("[插入融资记录日志异常]e:{}", e);
		}
		return boo;
	}

	/**
	 * 解码生成文件
	 *
	 * @param contractData
	 * @return
	 */
	private String generateFile(String contractNo, String contractData) {
		String filePath = "";
		try {
			Base64.Decoder decoder = Base64.getDecoder();
			// contractData must be Base64 text. The basic decoder throws on line breaks or
			// characters outside the Base64 alphabet, and the catch turns that into the
			// decode-file exception.
			byte[] bytes = decoder.decode(contractData.getBytes("utf-8"));
			String path = System.getProperty("user.dir");
			// The file goes in the process working directory as contractNo.pdf; for example,
			// contract ABC123 under /app becomes /app/ABC123.pdf.
			filePath = path + File.separator + contractNo + "." + "pdf";
			File file = new File(filePath);
			File baseDir = new File(path).getCanonicalFile();
			// The canonical path must stay under the working directory, so a contract number such
			// as ../x resolves outside baseDir and is refused before anything is written.
			if (!file.getCanonicalFile().toPath().startsWith(baseDir.toPath())) {
				throw new IllegalArgumentException("invalid contractNo: " + contractNo);
			}
			// try-with-resources closes both streams even when the write fails.
			try (FileOutputStream fos = new FileOutputStream(file);
				 BufferedOutputStream bos = new BufferedOutputStream(fos)) {
				bos.write(bytes);
			}
		} catch (Exception e) {
			logger.error("[解码生成文件异常]e:{}", e);
			throw new BusinessCheckException(Message.DECODE_GENERATE_CONTRACT_FILE_EXCEPTION);
		}
		return filePath;
	}

	/**
	 * 更新还款计划
	 *
	 * @param periodScheduleList
	 * @param loanRecordId
	 * @param companyRecordId
	 * @param name
	 */
	private void updatePaymentPlan(List<PeriodSchedule> periodScheduleList, Long loanRecordId,
								   Long companyRecordId, String name) {
		LambdaQueryWrapper<RefundPlan> qw = new LambdaQueryWrapper<RefundPlan>()
				.eq(RefundPlan::getLoanRecordId, loanRecordId);
		// Existing plan rows for the loan are removed first, so a repeated push replaces the plan
		// instead of adding duplicate periods.
		Integer total = refundPlanMapper.selectCount(qw);
		if (total > 0) {
			int count = refundPlanMapper.delete(qw);
			logger.info("[删除原有还款计划]count:{}", count);
		}
		// Every row stores the pushed list size as its total; for example, 12 schedules give
		// totalPeriod 12 on each row, whatever period numbers they carry.
		int totalPeriod = periodScheduleList.size();
		periodScheduleList.stream()
						  .forEach(item -> {
							  RefundPlan refundPlan = new RefundPlan();
							  refundPlan.setCompanyRecordId(companyRecordId);
							  refundPlan.setConsumerName(name);
							  refundPlan.setLoanRecordId(loanRecordId);
							  // periodMoney and period are text; non-numeric values throw and,
							  // through pushRepaymentPlan's catch, roll back the whole push,
							  // including the deletion above.
							  refundPlan.setRepayAmount(new BigDecimal(item.getPeriodMoney()));
							  refundPlan.setRepayDate(DateUtil.strToLocalDate(item.getRepayDate()));
							  refundPlan.setRepayPeriod(Integer.parseInt(item.getPeriod()));
							  refundPlan.setStatus(RefundPlanStatusEnum.NO_REPAYMENT.getCode());
							  // The creator is the current user from UserUtils, looked up once per
							  // row.
							  refundPlan.setCreateBy(UserUtils.getUserInfo().getUsername());
							  refundPlan.setTotalPeriod(totalPeriod);
							  int size = refundPlanMapper.insert(refundPlan);
							  logger.info("[插入还款计划完成]size:{}", size);
						  });
	}

	/**
	 * 查询还款记录
	 *
	 * @param repaymentResultInfoRequest
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public Boolean queryRepaymentResult(RepaymentResultInfoRequest repaymentResultInfoRequest) {
		logger.info("[执行还款结果查询接口]repaymentResultInfoRequest:{}", JSON.toJSON(repaymentResultInfoRequest));
		RepaymentResultRequest repaymentResultRequest = new RepaymentResultRequest();
		// Outbound envelope: fixed version, empty encrypt type, the configured platformId and a
		// timestamp nonce.
		repaymentResultRequest.setVersion("V1.0.0");
		repaymentResultRequest.setEncryptType("");
		repaymentResultRequest.setPlatformId(platformId);
		repaymentResultRequest.setNonce(DateUtil.getTimeStamp());

		repaymentResultRequest.setMessage(JSON.toJSONString(repaymentResultInfoRequest));
		// Signs the same JSON text placed in message, using the message + nonce + securityCode
		// rule that inbound pushes are checked against.
		String data = JSON.toJSONString(repaymentResultInfoRequest)
				+ repaymentResultRequest.getNonce()
				+ securityCode;
		repaymentResultRequest.setSign(Md5Utils.getMd5Digest(data));

		logger.info("[查询宜信还款结果请求体]repaymentResultRequest:{}", JSON.toJSONString(repaymentResultRequest));

		ResponseEntity<RepaymentResultResponse> response = null;
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<RepaymentResultRequest> requestEntity = new HttpEntity<RepaymentResultRequest>(
				repaymentResultRequest, requestHeaders);
		try {
			// Transport errors, and with RestTemplate's default error handler also 4xx and 5xx
			// replies, raise RestClientException and are rethrown as DvasServiceException.
			response = restTemplate.postForEntity(repaymentResultUrl,
					requestEntity, RepaymentResultResponse.class);
		} catch (RestClientException e) {
			logger.warn("[服务调用响应失败-调用宜信查询还款结果响应异常] e:{}", e);
			throw new DvasServiceException(Message.CALL_REPAYMENT_RESULT_ERROR.getCode(),
					Message.CALL_REPAYMENT_RESULT_ERROR.getName());
		}
		RepaymentResultResponse body = response.getBody();
		// A non-success result code in the body returns false without touching any record; the
		// comparison ignores case.
		if (!Message.SUCCESS.getCode().equalsIgnoreCase(body.getResultCode())) {
			logger.warn("[服务调用响应失败-调用宜信查询还款结果响应失败] response:{}", JSON.toJSONString(response));
			return false;
		}
		// 更新还款计划 还款状态 放款记录  （逾期记录）
		List<RepaymentResult> repayment = body.getRepayment();
		String contractNo = repaymentResultInfoRequest.getContractNo();
		// Results apply to the non-cancelled loan with the queried contract number; finding none
		// throws BusinessCheckException, which rolls back.
		List<Loan> loans = loanMapper.selectList(new LambdaQueryWrapper<Loan>()
				.eq(Loan::getContractNo, contractNo)
				.ne(Loan::getStatus, LoanStatusEnum.CANCEL.getCode()));
		if (CollectionUtils.isEmpty(loans)) {
			logger.error("[还款结果查询对应融资记录为空]");
			throw new BusinessCheckException(Message.NO_MATCH_LOAN_RECORD_ERROE);
		}
		Loan loan = loans.get(0);
		LoanModel loanModel = new LoanModel();
		// refundInfoService receives a LoanModel copy rather than the entity, together with the
		// returned repayment entries.
		BeanUtils.copyProperties(loan, loanModel);
		// 开始更新还款计划 放款计划 还款状态
		refundInfoService.updateRedundInfo(repayment, loanModel);
		return true;
	}

	/**
	 * 授权额度确认接口
	 *
	 * @param preCreditRequest
	 * @return
	 */
	@Override
	public PytInterfaceBaseResponse confirmPreCreditAmount(PreCreditRequest preCreditRequest) {
		logger.info("[执行预授权额度确认接口]preCreditRequest:{}", JSON.toJSON(preCreditRequest));

		// No envelope or sign is added here; the PreCreditRequest is posted exactly as received.
		ResponseEntity<PytInterfaceBaseResponse> response = null;
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<PreCreditRequest> requestEntity = new HttpEntity<PreCreditRequest>(
				preCreditRequest, requestHeaders);
		try {
			response = restTemplate.postForEntity(preCreditConfirmUrl,
					requestEntity, PytInterfaceBaseResponse.class);
		} catch (RestClientException e) {
			logger.warn("[请求宜信接口确认预授信额度响应失败] e:{}", e);
			throw new DvasServiceException(Message.CALL_CREDIT_EASE_PRE_ERROR.getCode(),
					Message.CALL_CREDIT_EASE_PRE_ERROR.getName());
		}

		PytInterfaceBaseResponse result = response.getBody();
		// Since 4xx and 5xx replies already surface as exceptions above, this branch only sees
		// other non-200 statuses, and it overwrites the body's result code with FAIL.
		if (!HttpStatus.OK.equals(response.getStatusCode())) {
			logger.warn("[调用宜信查询还款结果响应有误]response:{}", JSON.toJSON(response));
			result.setResultCode(Message.FAIL.getCode());
			return result;
		}
		return result;
	}

	/**
	 * 推送发票自定义逻辑
	 *
	 * @param file
	 * @param url
	 * @param preCreditInfoDto
	 * @param model
	 * @return
	 */
	@Override
	public LogExtModel pushData(GenCsvFileResult file, String url, PreCreditInfoDto preCreditInfoDto,
								LogExtModel model) {
		// Reuses the repayment-result request type as the envelope. The nonce is set once, so
		// every batch in this call shares it, while each batch gets its own sign.
		RepaymentResultRequest request = new RepaymentResultRequest();
		request.setVersion("V1.0.0");
		request.setEncryptType("");
		request.setPlatformId(platformId);
		request.setNonce(DateUtil.getTimeStamp());

		List<String> result = new ArrayList<>();
		try {
			// Row data comes from the CSV file identified by its id and sign key, returned as a
			// JSON array.
			JSONArray data = csvFileUtils.getCsvFileContent(file.getFileId(), file.getFileSignKey());

			// 按每批1000条分批推送
			int size = (int) Math.ceil(NumberUtil.div(data.size(), 1000f));
			// The batch count is ceil(rows/1000); for example, 2500 rows give 3 batches covering
			// [0,1000), [1000,2000) and [2000,2500). Zero rows give zero batches and no HTTP call.
			for (int i = 0; i < size; i++) {
				int end = (i + 1) * 1000;
				List<Object> list = data
						.subList(i * 1000,
								NumberUtil.min(data.size(), end));
				JSON.toJSONString(list);
				// 字段名替换为对方接口要求的名称
				String jsonStr = JSONUtil.toJsonStr(list).replaceAll("paperDrawDate","paperDrewDate");
				// The rename is a plain text replace on the serialized JSON, so it changes every
				// occurrence of paperDrawDate in the text, not only keys.
				request.setMessage(jsonStr);
				request.setSign(Md5Utils.getMd5Digest(request.getMessage() + request.getNonce() + securityCode));
				logger.info("[推送宜信发票请求数据]size:{}, data:{}", list.size(), JSONUtil.toJsonStr(request));

				// Each batch is posted with a 20-second timeout; the status of the latest batch
				// overwrites the previous one in model.
				HttpResponse response = HttpRequest.post(url).body(JSONUtil.toJsonStr(request)).timeout(20000).execute();
				logger.info("==x==>第[{}]次推送结果:{}", i + 1, response.body());
				model.setHttpStatus(response.getStatus());
				result.add(response.body());
				// Stops at the first non-2xx reply; its body is already kept, so it becomes the
				// last entry parsed below.
				if (!response.isOk()) {
					break;
				}
			}

		} catch (Exception e) {
			logger.error("==x==>推送数据异常:{}", e);
			logger.warn("[调用服务响应失败-调用宜信推送发票数据响应异常] e:{}", e);
			// On an exception only its message is recorded and the pre-credit range is left
			// untouched, even if earlier batches were already sent.
			model.setHttpResult(e.getMessage());
			return model;
		}
		// httpResult holds every batch reply body in sending order.
		model.setHttpResult(result);
		if (result.isEmpty()) {
			return model;
		}

		// Only the last batch's reply decides the outcome; it carries the minimum and maximum
		// approved amounts.
		DataPushResponse res = JSONUtil.toBean(result.get(result.size() - 1), DataPushResponse.class);

		// Only the result code "0000" updates the pre-credit range through iLoanService; any other
		// code, including one from a failed batch, is just logged.
		if (StrUtil.equals(res.getResultCode(), "0000")) {
			// 返回预授信金额 更新预授信
			preCreditInfoDto.setPreMinCredit(res.getMinApproveAmount());
			preCreditInfoDto.setPreMaxCredit(res.getMaxApproveAmount());
			logger.info("==x==>宜信 更新预授信金额额度范围 {}", JSONUtil.toJsonStr(preCreditInfoDto));
			iLoanService.updatePreCreditAmount(preCreditInfoDto);
		} else {
			logger.warn("[调用服务响应失败-调用宜信推送发票数据响应失败] response:{}", JSON.toJSONString(res));
		}
		return model;
	}

}
