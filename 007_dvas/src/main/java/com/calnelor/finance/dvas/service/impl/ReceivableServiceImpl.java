/*
 * Submits a financing record's receivable (asset number, amount, dates and matching invoices) to
 * the bank through shBankService, then asks the bank for the transfer result and turns it into a
 * mortgage status change. importReceivable first calls verifyReceivableResult to see whether the
 * bank already reports a transfer state. If not, it loads company, loan and product, and
 * callImportReceivable builds the request from JSON stored in the loan's and product's ext
 * columns, plus invoices from the middle-station invoice pool filtered by the mortgage-invoice
 * relation table. queryReceivableResult runs the same bank query; on an assigned or rejected state
 * it updates the mortgage, sends notices, on reject calls subtractProductCreditAmount, and writes
 * an operation log, all inside one transaction. Most failures come back as false or null with a
 * log line rather than as exceptions.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.UserModel;
import com.calnelor.domain.user.UserDto;
import com.calnelor.feign.tenant.user.RoleFeignClient;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep.MCFinancingTransInfoQueryOpResult1;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.req.MCFinancingTransInfoQueryReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep.MCTaBkPusReqExBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep.MCTaBkPusReqExOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req.DocOpRequest;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req.LoanOpRequest;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req.MCTaBkPusReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req.SellerOpRequest;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.business.config.SettlementConfig;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.MortgageDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.ReceivableInfoDto;
import com.calnelor.finance.dvas.dto.ReceivableInvoiceResultDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.InvTransferEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageOperationLogService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.IReceivableService;
import com.calnelor.finance.dvas.service.api.ISettlementService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.finance.dvas.vo.MortgageOperationLogVo;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class ReceivableServiceImpl implements IReceivableService {

    private static final Logger log = LoggerFactory.getLogger(ReceivableServiceImpl.class);

    @Autowired
    private CompanyInfoMapper companyInfoMapper;
    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private LoanMapper loanMapper;
    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired
    private IShBankService shBankService;
    @Lazy
    @Autowired
    private IMortgageService iMortgageService;
    @Autowired
    private IMessageService messageService;
    @Autowired
    private ISettlementService settlementService;
    @Autowired
    private IMortgageOperationLogService logService;
    @Autowired
    private MortgageOperateLogContent operateLogContent;
    @Autowired
    private MortgageInvoiceRelationMapper invoiceRelationMapper;
    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;
    @Autowired
    private RoleFeignClient roleFeignClient;
    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;
    @Value("${ucenter.baseUrl}")
    private String baseUrl;
    /**
     * Role whose tenant users receive the core-enterprise notice, looked up in getUserIds.
     */
    @Value("${ucenter.roleId}")
    private Long roleId;
    /**
     * Sent as appId in every invoice-pool query made by getInvoicePoolList.
     */
    @Value("${ucenter.appId}")
    private String appId;
    /**
     * Supplies the pageNo, pageSize and channelSource strings for the invoice-pool query; only
     * that one page is requested, so the configured page size bounds how many invoices of a
     * settlement can be matched.
     */
    @Autowired
    private SettlementConfig settlementConfig;

    /**
     * Returns true in two cases: the bank already reports a transfer state for this mortgage, in
     * which case no new request is sent, or the import call answers with the success code. A
     * missing company or loan, an exception while building or sending, or any other return code
     * gives false.
     */
    @Override
    public Boolean importReceivable(MortgageDto mortgageDto) {

        log.info("[执行导入应收账款接口]mortgageDto:{}",JSON.toJSONString(mortgageDto));

        // 1、查询当前记录是否有应收账款导入结果
        Boolean boo = verifyReceivableResult(mortgageDto.getRecordId());
        // Prevents a second submission of the same receivable; verifyReceivableResult is true as
        // soon as the bank returns any non-empty invTransfer, whatever its value. An exception
        // from the bank query here is not caught by this method.
        if(boo){
            log.warn("[当前记录已有导入应收账款状态,不再重复导入处理]");
            return true;
        }
        // 2、调用上海银行导入应收账款
        Long companyRecordId = mortgageDto.getCompanyRecordId();
        // selectOne expects at most one company row for the record id; MyBatis-Plus throws when
        // several rows match.
        LambdaQueryWrapper<CompanyInfo> qw = new LambdaQueryWrapper<CompanyInfo>().eq(CompanyInfo::getCompanyRecordId,companyRecordId);
        CompanyInfo companyInfo = companyInfoMapper.selectOne(qw);
        if(companyInfo ==null){
            log.error("companyInfo is null mortgageDto:{}",mortgageDto);
            return false;
        }
        Loan loan = loanMapper.selectById(mortgageDto.getLoanRecordId());
        if(loan == null){
            log.error("[融资id未查询到对应融资记录] loanRecordId:{}",mortgageDto.getLoanRecordId());
            return false;
        }
        // The product supplies the thirdPartyId and the ext JSON that callImportReceivable reads
        // for the buyer's creditRef.
        Product product = productMapper.selectById(loan.getProductRecordId());

        MCTaBkPusReqExBOSEBankData result = null;
        // Exceptions from building or sending the request, such as malformed ext JSON, are logged
        // and turned into false instead of propagating.
        try {
            result = callImportReceivable(product,companyInfo,mortgageDto);
        } catch (Exception e) {
            log.error("[调用应收账款导入接口异常]e:{}",e);
            return false;
        }
        log.info("[应收账款导入xml响应]response:{}",JSON.toJSONString(result));
        // null means the request was never sent because loan ext, product ext or matching invoices
        // were missing. An empty MCTaBkPusReqExBOSEBankData means it was sent but the bank
        // answered nothing; that case falls into the empty-opRep branch below.
        if(result == null){
            log.error("[组装应收账款导入参数有误]");
            return false;
        }else{
            if(ObjectUtils.isEmpty(result.getOpRep())){
                log.error("[调用应收账款接口响应异常]");
                return false;
            }
            MCTaBkPusReqExOpRep opRep = result.getOpRep();
            // Only the configured success code, compared ignoring case, counts as accepted;
            // nothing else in the response body is read.
            if(opRep.getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())){
                return true;
            }else{
                log.warn("[调用服务响应失败-调用上海银行应收账款导入接口响应失败] response:{}",JSON.toJSONString(result));
                return false;
            }
        }
    }

    /**
     * Builds the bank import request and sends it. Returns null when a required input is missing,
     * so nothing is sent. Otherwise returns the bank's response, or an empty object when that
     * response was empty.
     */
    private MCTaBkPusReqExBOSEBankData callImportReceivable(Product product, CompanyInfo companyInfo, MortgageDto mortgageDto) {

        MCTaBkPusReqParam mcTaBkPusReqParam = new MCTaBkPusReqParam();

        // 3.1 查询融资记录
        LambdaQueryWrapper<Loan> qw1 = new LambdaQueryWrapper<Loan>().eq(Loan::getRecordId,mortgageDto.getLoanRecordId());
        Loan loan =loanMapper.selectOne(qw1);
        if(ObjectUtils.isEmpty(loan)){
            log.error("[融资id未查询到对应融资记录] loanRecordId:{}",mortgageDto.getLoanRecordId());
            return null;
        }
        // The loan's ext column holds the agreement-query response as JSON. Only the first entry
        // of its agreement result set is used, for agreementNo, and its t24Id becomes the seller
        // code below. A missing or empty result set stops the request.
        MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(loan.getExt(),MCAgrmtContrQueryOpRep.class);
        if(ObjectUtils.isEmpty(mcAgrmtContrQueryOpRep) || CollectionUtils.isEmpty(mcAgrmtContrQueryOpRep.getAgreementOpResultSet())){
            log.error("[融资记录扩展字段ext数据有误] ext:{}",loan.getExt());
            return null;
        }
        mcTaBkPusReqParam.setAgreementNo(mcAgrmtContrQueryOpRep.getAgreementOpResultSet().get(0).getAgreementNo());
        // 3.2 封装参数
        mcTaBkPusReqParam.setT24Id(product.getThirdPartyId());
        mcTaBkPusReqParam.setOperaType("1");
        // 3.3 查询核心企业协议查询记录表
        MCCorEntAgreeQueOpRep mcCorEntAgreeQueOpRep = JSON.parseObject(product.getExt(),MCCorEntAgreeQueOpRep.class);
        if(ObjectUtils.isEmpty(mcCorEntAgreeQueOpRep)  || CollectionUtils.isEmpty(mcCorEntAgreeQueOpRep.getBuyerOpResultSet())){
            log.error("[creditRef info is null, stop request] productRecordId:{}",product.getRecordId());
            return null;
        }
        // 3.4 封装参数
        mcTaBkPusReqParam.setCreditRef(mcCorEntAgreeQueOpRep.getBuyerOpResultSet().get(0).getCreditRef());
        // These literals and the many empty strings below are fixed request values sent unchanged;
        // unused fields carry empty strings rather than nulls.
        mcTaBkPusReqParam.setProType("0110");
        mcTaBkPusReqParam.setBuyFlag("1");
        mcTaBkPusReqParam.setLoanId("");
        // Exactly one seller entry is sent per call, and it describes this mortgage's receivable
        // identified by its asset number.
        List<SellerOpRequest> sellerOpReqSet = new ArrayList<>();
        SellerOpRequest sellerOpRequest = new SellerOpRequest();
        sellerOpRequest.setSellerCode(mcAgrmtContrQueryOpRep.getT24Id());
        sellerOpRequest.setSaleName(companyInfo.getName());
        sellerOpRequest.setDocNo(mortgageDto.getAssertNo());
        sellerOpRequest.setInsrId("");
        sellerOpRequest.setAcceptNo("");
        sellerOpRequest.setIsInsrFee("");
        sellerOpRequest.setContractNo("");
        sellerOpRequest.setPoNo("");
        sellerOpRequest.setPoRef("");
        sellerOpRequest.setBuyId("");
        sellerOpRequest.setBuyName("");
        sellerOpRequest.setSellerCodeOri("");
        sellerOpRequest.setSellerNameOri("");
        sellerOpRequest.setRemark_2("1");
        sellerOpRequest.setDocCcy("CNY");
        // The amount is truncated to two decimals rather than rounded. For example, 1234.567
        // becomes "1234.56", and -1.239 becomes "-1.23" because ROUND_DOWN moves toward zero.
        sellerOpRequest.setDocAmt(mortgageDto.getAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // The value date and the assignment date both come from the mortgage's updateTime,
        // formatted yyyy-MM-dd. The current time is used when updateTime is null.
        LocalDateTime docValueDt = mortgageDto.getUpdateTime();
        if(docValueDt == null){
            docValueDt = LocalDateTime.now();
        }
        sellerOpRequest.setDocValueDt(df.format(docValueDt));
        sellerOpRequest.setInvoiceAssigndate(df.format(docValueDt));
        // The due date uses the mortgage's payDate in the same format, with no fallback.
        sellerOpRequest.setDocDueDt(df.format(mortgageDto.getPayDate()));
        sellerOpRequest.setLoanRt("");
        sellerOpRequest.setPayType("1");
        sellerOpRequest.setCreditRefJnJno("");
        sellerOpRequest.setTrustAcct("");
        sellerOpRequest.setIsInnerAcct("");
        sellerOpRequest.setClearBankNo("");
        sellerOpRequest.setAcctName("");
        sellerOpRequest.setAcctCcy("");
        sellerOpReqSet.add(sellerOpRequest);
        mcTaBkPusReqParam.setSellerOpReqSet(sellerOpReqSet);
        // 3.5 调用发票查询接口，封装发票信息
        List<ReceivableInvoiceResultDto> invoicePoolList = new ArrayList<>();
        // A failing invoice lookup (empty response, wrong code, unparsable body) aborts the import
        // with null rather than sending a request without invoices.
        try {
            invoicePoolList = this.getInvoicePoolList(mortgageDto.getSettlementId());
        } catch (Exception e) {
            log.error("[查询结算单对应发票异常]e:{}",e);
            return null;
        }
        List<DocOpRequest> docOpReqSet = new ArrayList<>();
        // Only invoiceRecordId is selected, because that is all that is needed to pick this
        // mortgage's invoices out of the settlement's full invoice list.
        LambdaQueryWrapper<MortgageInvoiceRelation> qw = new QueryWrapper<MortgageInvoiceRelation>().lambda()
                .eq(MortgageInvoiceRelation::getMortgageRecordId, mortgageDto.getRecordId())
                .select(MortgageInvoiceRelation::getInvoiceRecordId);
        List<MortgageInvoiceRelation> mortgageInvoiceRelations = invoiceRelationMapper.selectList(qw);
        List<String> invoiceRecordIds = mortgageInvoiceRelations.stream().map(MortgageInvoiceRelation::getInvoiceRecordId).collect(Collectors.toList());
        log.info("[查看债权关联发票id集合]invoiceRecordIds:{}",JSON.toJSONString(invoiceRecordIds));
        // Ids are compared as text: data.getId()+"" turns id 1024 into "1024" before the contains
        // check, so relation rows must store the same textual form. A null id becomes "null" and
        // matches nothing normal.
        invoicePoolList.stream().filter(data->invoiceRecordIds.contains(data.getId()+"")).forEach(item->{
            bulidInvoiceInfo(item,docOpReqSet,mortgageDto.getAssertNo());
        });
        // At least one pool invoice must match the relation table; otherwise the bank is never
        // called.
        if(CollectionUtils.isEmpty(docOpReqSet)){
            log.error("[无匹配发票数据,停止请求]");
            return null;
        }
        mcTaBkPusReqParam.setDocOpReqSet(docOpReqSet);
        // 3.6 封装借贷参数
        List<LoanOpRequest> loanOpReqSet = new ArrayList<>();
        // A single loan entry is sent, with only the contract type set and every other field
        // empty.
        LoanOpRequest loanOpRequest = new LoanOpRequest();
        loanOpRequest.setLoanConNo("");
        loanOpRequest.setLoanConType("3");
        loanOpRequest.setInvoiceCode("");
        loanOpRequest.setInvoiceNumber("");
        loanOpRequest.setBillingDate("");
        loanOpRequest.setTotalAmount("");
        loanOpRequest.setCheckCode("");
        loanOpRequest.setReMark1("");
        loanOpRequest.setReMark2("");
        loanOpRequest.setReMark3("");
        loanOpRequest.setReMark4("");
        loanOpReqSet.add(loanOpRequest);
        mcTaBkPusReqParam.setLoanOpReqSet(loanOpReqSet);
        // 3.7 调用服务
        MCTaBkPusReqExBOSEBankData result = shBankService.mCTaBkPusReqEx(mcTaBkPusReqParam,companyInfo.getCompanyRecordId());
        if(ObjectUtils.isEmpty(result)){
            log.warn("[调用服务响应失败-调用上海银行导入应收账款响应为空]");
            // Returning an empty object here, not null, lets importReceivable tell an empty bank
            // answer apart from a request that was never built.
            return new MCTaBkPusReqExBOSEBankData();
        }
        return result;
    }

    /**
     * Maps one invoice-pool record to a DocOpRequest tied to the mortgage's asset number and
     * appends it to docOpReqSet. The caller owns that list and checks it for emptiness after all
     * matches are added.
     */
    private void bulidInvoiceInfo(ReceivableInvoiceResultDto item, List<DocOpRequest> docOpReqSet,String assertNo) {

        DocOpRequest docOpRequest = new DocOpRequest();
        docOpRequest.setDocNo(assertNo);
        docOpRequest.setInvoiceCode(item.getInvoiceCode());
        docOpRequest.setInvoiceNumber(item.getInvoiceNo());
        item.getPaperDrewDate();
        docOpRequest.setBillingDate(DateUtil.changeStrDate(item.getPaperDrewDate()));
        // The tax-inclusive amount is truncated to two decimals, as the receivable amount is.
        docOpRequest.setTotalAmount(item.getAmountWithTax().setScale(2, BigDecimal.ROUND_DOWN).toString());
        String code = item.getCheckCode();
        String checkCode = "";
        // Check-code rule: an empty code stays empty, a code of up to six characters is kept
        // whole, and a longer one keeps its last six. For example, "12345678901234567890" (length
        // 20) gives substring(14, 20) = "567890".
        if(org.springframework.util.StringUtils.isEmpty(code)){

        }else if(code.length()<=6){
            checkCode = code;
        }else{
            // 校验码只取后6位
            int length = code.length();
            checkCode =   code.substring(length-6,length);
        }
        docOpRequest.setCheckCode(checkCode);
        docOpRequest.setReMark("");
        docOpReqSet.add(docOpRequest);
    }

    /**
     * Asks the bank for the mortgage's transfer state and reports whether any state string exists.
     * A missing response, a non-success code or an empty result set all give false, so
     * importReceivable goes on to submit in those cases.
     */
    private Boolean verifyReceivableResult(Long recordId) {

        // The DTO only carries the mortgage id, so the same callReceivableResult used by
        // queryReceivableResult can be reused here.
        ReceivableInfoDto receivableInfoDto = new ReceivableInfoDto();
        receivableInfoDto.setMortgageRecordId(recordId);
        Mortgage mortgage = mortgageMapper.selectById(receivableInfoDto.getMortgageRecordId());
        MCFinancingTransInfoQueryBOSEBankData result = callReceivableResult(receivableInfoDto,mortgage);
        if(ObjectUtils.isEmpty(result) || ObjectUtils.isEmpty(result.getOpRep())){
            log.error("[查询应收账款导入结果为空]");
            return false;
        }
        MCFinancingTransInfoQueryOpRep opRep = result.getOpRep();
        if(!opRep.getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())){
            log.error("[应收账款导入结果查询响应失败]");
            return false;
        }
        List<MCFinancingTransInfoQueryOpResult1> opResultSet1 = opRep.getOpResultSet1();
        if(CollectionUtils.isEmpty(opResultSet1)){
            log.error("[查询应收账款导入结果响应体为空]");
            return false;
        }
        // Only the first result row is inspected; any non-empty invTransfer, including a rejection
        // code, counts as already imported.
        MCFinancingTransInfoQueryOpResult1 mcFinancingTransInfoQueryOpResult1 = opResultSet1.get(0);
        String invTransfer =  mcFinancingTransInfoQueryOpResult1.getInvTransfer();
        if(StringUtils.isEmpty(invTransfer)){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Asks the bank for the transfer state and applies it. Database writes are rolled back on any
     * exception. It returns false without writing anything when the response is missing,
     * unsuccessful or empty, or when it carries a state other than assigned or rejected.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean queryReceivableResult(ReceivableInfoDto receivableInfoDto) {

        log.info("[执行查询应收账款导入结果]receivableInfoDto:{}",JSON.toJSONString(receivableInfoDto));
        // The mortgage is loaded first because callReceivableResult reads its loan id, asset
        // number and company id, and later steps use its amount and tenant.
        Mortgage mortgage = mortgageMapper.selectById(receivableInfoDto.getMortgageRecordId());

        MCFinancingTransInfoQueryBOSEBankData result = callReceivableResult(receivableInfoDto,mortgage);
        log.info("[应收账款导入结果响应]response:{}",JSON.toJSONString(result));
        // 4. 校验响应结果，更新当前状态及修改可用授信
        if(ObjectUtils.isEmpty(result) || ObjectUtils.isEmpty(result.getOpRep())){
            log.warn("[调用服务响应失败-查询应收账款导入结果响应失败] response:{}",JSON.toJSONString(result));
            log.error("[查询应收账款导入结果为空]");
            return false;
        }
        MCFinancingTransInfoQueryOpRep opRep = result.getOpRep();
        if(!opRep.getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())){
            log.error("[应收账款导入结果查询响应失败]");
            return false;
        }
        List<MCFinancingTransInfoQueryOpResult1> opResultSet1 = opRep.getOpResultSet1();
        if(CollectionUtils.isEmpty(opResultSet1)){
            log.error("[查询应收账款导入结果响应体为空]");
            return false;
        }
        MCFinancingTransInfoQueryOpResult1 mcFinancingTransInfoQueryOpResult1 = opResultSet1.get(0);
        String invTransfer =  mcFinancingTransInfoQueryOpResult1.getInvTransfer();

        // 此处，更新融资申请状态，查询用户消息通知需要
        Mortgage data = new Mortgage();
        data.setRecordId(receivableInfoDto.getMortgageRecordId());
        MortgageStatusEnum mortgageStatusEnum = null;
        MortgageOperationLogVo logVo = new MortgageOperationLogVo();
        logVo.setMortgageRecordId(mortgage.getRecordId());
        // This default content is overwritten in both handled branches, and the unhandled branch
        // returns before any log is written.
        logVo.setOperateContent(operateLogContent.getRepaymentLoan());
        if (InvTransferEnum.ASSIGNED.getCode().equalsIgnoreCase(invTransfer)) {
            log.info("[应付账款转让通过]");
            mortgageStatusEnum = MortgageStatusEnum.CAPITAL_AUDITING_PASS;
            logVo.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus());
            String capitalAuditingPass = operateLogContent.getCapitalAuditingPass();
            // The pass template is filled with String.format using the mortgage amount truncated
            // to two decimals; an amount of 5000.999 is written as 5000.99.
            String content = String.format(capitalAuditingPass, mortgage.getAmount().setScale(2,BigDecimal.ROUND_DOWN));
            logVo.setOperateContent(content);
        } else if (InvTransferEnum.REJECT.getCode().equalsIgnoreCase(invTransfer)) {
            log.warn("[应付账款审核拒绝]");
            mortgageStatusEnum = MortgageStatusEnum.CAPITAL_AUDITING_REJECT;
            logVo.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus());
            logVo.setOperateContent(operateLogContent.getCapitalAuditingReject());
        } else {
            log.warn("[响应应收账款状态不匹配]InvTransfer:{}", invTransfer);
            return false;
        }
        // Order of steps: status update, notices, credit change on reject, then the log. An
        // exception in a later step rolls back the status update and the other database writes
        // made in this transaction.
        data.setStatus(mortgageStatusEnum.getStatus());
        mortgageMapper.updateById(data);
        approveSendMessage(mortgageStatusEnum, mortgage);
        updateAmount(mortgageStatusEnum, mortgage);
        logService.insertLog(logVo);
        return true;
    }

    /**
     * Queries the middle-station invoice pool for one settlement bill and parses the reply. Throws
     * BusinessCheckException on an empty response or a bad body; callImportReceivable catches that
     * and stops the import.
     */
    @Override
    public List<ReceivableInvoiceResultDto> getInvoicePoolList(String settlementId) throws Exception {

        // 1、根据中台发票查询接口获取发票信息
        log.info("[执行查询结算单对应发票接口] settlementId:{}",settlementId);
        // The capacity of 16 is only an initial size; five parameters are put.
        Map<String, String> param = new HashMap<>(16);
        param.put("appId",appId);
        param.put("pageNo",settlementConfig.getPageNo());
        param.put("pageSize",settlementConfig.getPageSize());
        param.put("salesbillId",settlementId);
        param.put("channelSource",settlementConfig.getChannelSource());
        String invoicePool = middleStationInterfaceHelper.getInvoicePool(param);
        log.info("[获取发票列表数据] result:{}",JSON.toJSONString(invoicePool));
        if(StringUtils.isEmpty(invoicePool)){
            log.warn("[调用发票池查询响应为空]");
            throw new BusinessCheckException(Message.CALL_INVOICE_POOL_EXCEPTION);
        }
        List<ReceivableInvoiceResultDto> invoiceResultDtos = parseInvoicePoolData(invoicePool);
        return invoiceResultDtos;
    }

    /**
     * 解析发票池响应数据
     * @param invoicePool
     * @return
     */
    private List<ReceivableInvoiceResultDto> parseInvoicePoolData(String invoicePool) {

        // Only a response whose code equals "INVOICE0200", ignoring case, is accepted; a missing
        // code or any other code throws.
        JSONObject jsonObject = JSONObject.parseObject(invoicePool);
        String code = jsonObject.getString("code");
        if(org.springframework.util.StringUtils.isEmpty(code)){
            log.warn("[调用发票池响应code为空]");
            throw new BusinessCheckException(Message.CALL_INVOICE_POOL_EXCEPTION);
        }else{
            if(!"INVOICE0200".equalsIgnoreCase(code)){
                log.warn("[调用发票池响应状态code失败]code:{}",code);
                throw new BusinessCheckException(Message.CALL_INVOICE_POOL_EXCEPTION);
            }
        }
        JSONArray jsonArray = null;
        try {
            // A response without a result object fails inside this try and is rethrown as the same
            // BusinessCheckException used for bad codes.
            jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
        } catch (Exception e) {
            log.warn("[解析发票池响应数据异常]e:{}",e);
            throw new BusinessCheckException(Message.CALL_INVOICE_POOL_EXCEPTION);
        }

        // The records are serialised again and bound to ReceivableInvoiceResultDto by field name.
        List<ReceivableInvoiceResultDto> invoiceResultDtos = JSONObject.parseArray(jsonArray.toJSONString(),ReceivableInvoiceResultDto.class);
        log.info("获取集合对象:{}", JSON.toJSONString(invoiceResultDtos));
        return invoiceResultDtos;
    }

    /**
     * 发送融资结果消息提醒
     */
    public void sendMessageToCenterConsumer(List<Long> receiverIds, MessageTemplateEnum messageTemplateEnum, Mortgage mortgage) {
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(receiverIds);
        Map<String, String> paramsMap = Maps.newHashMap();
        paramsMap.put("assetNumber", mortgage.getAssertNo());
        messageInfoReq.setParamsMap(paramsMap);
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        MortgageInfoDto mortgageInfoDto = new MortgageInfoDto();
        BeanUtils.copyProperties(mortgage, mortgageInfoDto);
        if (!messageService.sendMessage(messageTemplateEnum, messageInfoReq)) {
            log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
        }
    }

    /**
     * Lists the users of the configured role in the tenant, reading only the first page of at most
     * 1000, so users beyond that are not included. Returns null when the response has no page or
     * an empty page; otherwise returns the user ids in page order.
     */
    private List<Long> getUserIds(Long tenantId) {
        UserModel.Request.Query query = new UserModel.Request.Query();
        Pageable pageable = PageRequest.of(0, 1000);
        log.info("roleFeignClient.users tenantId:{},roleId:{}", tenantId, roleId);
        ResponseEntity<Page<UserDto>> pageResponseEntity = roleFeignClient.users(tenantId, roleId, query, pageable);
        log.info("roleFeignClient.users pageResponseEntity:{}", JSON.toJSONString(pageResponseEntity));

        if (pageResponseEntity.getResult() == null || CollectionUtils.isEmpty(pageResponseEntity.getResult().getContent())) {
            return null;
        }
        List<UserDto> userDtoList = pageResponseEntity.getResult().getContent();
        List<Long> receiverIds = Lists.newArrayListWithCapacity(userDtoList.size());
        if (CollectionUtils.isEmpty(userDtoList)) {
            return receiverIds;
        }
        userDtoList.forEach(userDto -> {
            receiverIds.add(userDto.getId());
        });
        return receiverIds;
    }

    /**
     * Builds the transfer-state query from the loan's ext JSON and the mortgage's asset number.
     * Any exception while building, such as a missing loan or a bad or empty ext, yields null. An
     * exception from the bank call itself propagates to the caller.
     */
    private MCFinancingTransInfoQueryBOSEBankData callReceivableResult(ReceivableInfoDto receivableInfoDto, Mortgage mortgage) {

        MCFinancingTransInfoQueryReqParam mcFinancingTransInfoQueryReqParam = null;

        try {
            //查询融资申请记录
            LambdaQueryWrapper<Loan> qw = new LambdaQueryWrapper<Loan>().eq(Loan::getRecordId,mortgage.getLoanRecordId());
            Loan loan = loanMapper.selectOne(qw);
            //查询融资协议查询响应结果，取出T24编号
            MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(loan.getExt(), MCAgrmtContrQueryOpRep.class);
            //封装请求参数
            mcFinancingTransInfoQueryReqParam = new MCFinancingTransInfoQueryReqParam();
            // These literals are fixed query values sent unchanged. Unlike the import, creditRef
            // here is the loan ext's first agreementNo, not the product's buyer creditRef.
            mcFinancingTransInfoQueryReqParam.setQueryFlag("2");
            mcFinancingTransInfoQueryReqParam.setBuyId(mcAgrmtContrQueryOpRep.getT24Id());
            mcFinancingTransInfoQueryReqParam.setCustomerNo("");
            mcFinancingTransInfoQueryReqParam.setCreditRef(mcAgrmtContrQueryOpRep.getAgreementOpResultSet().get(0).getAgreementNo());
            mcFinancingTransInfoQueryReqParam.setSerTy("3");
            mcFinancingTransInfoQueryReqParam.setBuyerName("");
            mcFinancingTransInfoQueryReqParam.setContractNumber("");
            mcFinancingTransInfoQueryReqParam.setInvoiceAmtStart("");
            mcFinancingTransInfoQueryReqParam.setInvoiceAmtEnd("");
            mcFinancingTransInfoQueryReqParam.setDocNo(mortgage.getAssertNo());
            mcFinancingTransInfoQueryReqParam.setInvoiceAssigndateStart("");
            mcFinancingTransInfoQueryReqParam.setInvoiceAssigndateEnd("");

        } catch (Exception e) {
            log.warn("[组装应收账款导入结果请求数据异常]e:{}",e);
            return null;
        }
        //查询应收账款导入结果响应
        MCFinancingTransInfoQueryBOSEBankData result = shBankService.mCFinancingTransInfoQuery(mcFinancingTransInfoQueryReqParam,mortgage.getCompanyRecordId());
        return result;
    }

    /**
     * Only a rejection changes credit. subtractProductCreditAmount is given the loan's product,
     * the core enterprise found by the loan's tenant, and the mortgage amount.
     */
    private void updateAmount(MortgageStatusEnum mortgageStatusEnum, Mortgage mortgage) {
        if (mortgageStatusEnum == MortgageStatusEnum.CAPITAL_AUDITING_REJECT) {
            Loan loan = loanMapper.selectById(mortgage.getLoanRecordId());
            CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(loan.getTenantRecordId());
            iMortgageService.subtractProductCreditAmount(loan.getProductRecordId(), centerConsumerInfo.getRecordId(), mortgage.getAmount());
        }
    }


    /**
     * A pass sends two notices: one built by iMortgageService for the supplier, and one to the
     * core enterprise's role users. A reject sends one notice. Send failures are logged and do not
     * stop the status flow.
     */
    private void approveSendMessage(MortgageStatusEnum mortgageStatusEnum, Mortgage mortgage) {
        MortgageInfoDto mortgageInfoDto  = new MortgageInfoDto();
        BeanUtils.copyProperties(mortgage, mortgageInfoDto);
        mortgageInfoDto.setCompanyRecordId(mortgage.getCompanyRecordId());
        mortgageInfoDto.setAssertNo(mortgage.getAssertNo());
        if (mortgageStatusEnum == MortgageStatusEnum.CAPITAL_AUDITING_PASS) {
            if (!messageService.sendMessage(MessageTemplateEnum.SH_BANK_PASS_SUPPLIER, iMortgageService.buildLoanApplyResultMessage(mortgageInfoDto))) {
                log.error("approveSendMessage messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
            if (!messageService.sendMessage(MessageTemplateEnum.SH_BANK_PASS_CORE, buildMessageToCenterConsumer(mortgage))) {
                log.error("approveSendMessage messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        } else if (mortgageStatusEnum == MortgageStatusEnum.CAPITAL_AUDITING_REJECT) {
            if (!messageService.sendMessage(MessageTemplateEnum.SH_BANK_REJECT, iMortgageService.buildLoanApplyResultMessage(mortgageInfoDto))) {
                log.error("approveSendMessage messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        }
    }

    /**
     * Receivers are the tenant's users in the configured role. The core enterprise is looked up by
     * tenant so the notice can carry its name as coreEnterprise and its tenant id, next to the
     * asset number.
     */
    public MessageInfoReq buildMessageToCenterConsumer(Mortgage mortgage) {
        MessageInfoReq messageInfoReq = new MessageInfoReq();

        List<Long> receiverIds = getUserIds(mortgage.getTenantRecordId());
        messageInfoReq.setReceiverIds(receiverIds);
        Map<String, String> paramsMap = Maps.newHashMap();
        paramsMap.put("assetNumber", mortgage.getAssertNo());
        //核心企业
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(mortgage.getTenantRecordId());
        log.info("buildLoanApplyResultMessage centerConsumerInfo:{}", centerConsumerInfo);
        paramsMap.put("coreEnterprise", centerConsumerInfo.getConsumerName());

        messageInfoReq.setParamsMap(paramsMap);
        messageInfoReq.setTenantId(centerConsumerInfo.getTenantRecordId());
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        log.info("messageInfoReq:{}", messageInfoReq);
        return messageInfoReq;
    }

}
