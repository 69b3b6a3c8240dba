/*
 * Pages through payment applications (receivables) for one seller company.
 * queryAccountsReceivableList copies filters and paging into a QueryPaymentInfoDto via
 * getQueryPaymentInfo and adds the caller's tenant id. It then looks up the company by record id
 * to obtain its tax number and calls the helper's queryPaymentList. The returned page's properties
 * are copied onto the response, each row is converted to a PaymentApplyDto, and the amount sum is
 * normalised to two decimal places.
 */
package com.calnelor.finance.dvas.service.impl.wilmar.supplier;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.finance.dvas.api.notice.PageBeanExtendPaymentInfo;
import com.calnelor.finance.dvas.converter.PaymentApplyResponseConvert;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentInfoResponseDTO;
import com.calnelor.finance.dvas.dto.paymentapply.QueryPaymentInfoDto;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AccountsReceivableRequest;
import com.calnelor.finance.dvas.dto.wilmar.supplier.PageAccountsReceivableResponse;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.enums.MortgageInvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.service.api.wilmar.supplier.IAccountsReceivableService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class AccoutnsReceivableServiceImpl implements IAccountsReceivableService {
    private static final Logger log = LoggerFactory.getLogger(AccoutnsReceivableServiceImpl.class);
    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private MiddleStationInterfaceHelper helper;
    /**
     * 分页查询应收账款列表
     */
    @Override
    public PageAccountsReceivableResponse<PaymentApplyDto> queryAccountsReceivableList(CenterConsumerInfoDto centerConsumerInfoDto, Integer current, Integer size ,
                                                                                   AccountsReceivableRequest accountsReceivableRequest) {
        PageAccountsReceivableResponse<PaymentApplyDto>  resultPage =new PageAccountsReceivableResponse<PaymentApplyDto>();


        // The tenant id comes from the caller's consumer info, not from the request, so a request
        // cannot select another purchaser tenant.
        QueryPaymentInfoDto queryPaymentInfo = getQueryPaymentInfo(current, size, accountsReceivableRequest);

        //添加租户id
        queryPaymentInfo.setPurchaserTenantId(centerConsumerInfoDto.getTenantRecordId());

        // selectOne expects at most one CompanyInfo row for this company record id.
        LambdaQueryWrapper<CompanyInfo> qw = new QueryWrapper<CompanyInfo>().lambda()
                .eq(CompanyInfo::getCompanyRecordId, accountsReceivableRequest.getCompanyRecordId());
        CompanyInfo companyInfo = companyInfoMapper.selectOne(qw);
        // For an unknown company, an empty page built only from current and size is returned, and
        // the remote list is never called.
        if(null == companyInfo){
            return new PageAccountsReceivableResponse(current,size);
        }
        queryPaymentInfo.setSellerTaxNo(companyInfo.getTaxNum());
        PageBeanExtendPaymentInfo<PaymentInfoResponseDTO> page = helper.queryPaymentList(queryPaymentInfo);
        // Copies same-named properties such as paging totals from the remote page; result and
        // amountSum are overwritten further down, so their copied values do not survive.
        BeanUtils.copyProperties(page,resultPage);
        List<PaymentInfoResponseDTO> result = page.getResult();
        List<PaymentApplyDto>  paymentApplyDtos = new ArrayList<>();
        if(!CollectionUtils.isEmpty(result)){
            for(int i=0 ;i< result.size(); i++){
                // Each element is serialised and parsed back as PaymentInfoResponseDTO, so the
                // converter receives a typed instance whatever runtime class the list element has.
                PaymentInfoResponseDTO payment = JSON.parseObject(JSON.toJSONString(result.get(i)), PaymentInfoResponseDTO.class);
                PaymentApplyDto paymentApplyDto = PaymentApplyResponseConvert.INSTANCE.paymentResponseConvert(payment);
                // Every converted row is labelled with the PAYMENT invoice type, regardless of its
                // source.
                paymentApplyDto.setInvoiceType(MortgageInvoiceTypeEnum.PAYMENT.getType());
                // Only rows still in the initial status get isCheck "0"; other rows keep whatever
                // the converter set.
                if(PaymentApplyStatusEnum.INITIAL_STATE.getStatus().equals(paymentApplyDto.getStatus())){
                    paymentApplyDto.setIsCheck("0");
                }
                paymentApplyDtos.add(paymentApplyDto);
            }
        }

        String amountSumStr = page.getAmountSum();
        // An empty value, null, or the literal text "null" becomes "0", because new BigDecimal
        // would throw NumberFormatException on any of them.
        if(ObjectUtils.isEmpty(amountSumStr) || amountSumStr.equals("null")){
            amountSumStr = "0";
        }
        // Rounds half up to two places; for example, "1234.565" becomes 1234.57 and "0" becomes
        // 0.00, and the result is stored as its string form.
        BigDecimal  amountSum = new BigDecimal(amountSumStr).setScale(2,RoundingMode.HALF_UP);
        resultPage.setAmountSum(amountSum+"");
        resultPage.setResult(paymentApplyDtos);
        return resultPage;
    }

    /**
     * Maps request fields to query fields one to one, passing null values through unchanged;
     * transSettlementNo becomes salesbillNo, and purchaserCompanyName becomes purchaserName.
     */
    private QueryPaymentInfoDto getQueryPaymentInfo(Integer current, Integer size, AccountsReceivableRequest accountsReceivableRequest) {
        QueryPaymentInfoDto queryPaymentInfoDto =new QueryPaymentInfoDto();
        Integer status = accountsReceivableRequest.getStatus();
        queryPaymentInfoDto.setStatus(status);
        Integer paymentStatus = accountsReceivableRequest.getPaymentStatus();
        queryPaymentInfoDto.setPaymentStatus(paymentStatus);
        queryPaymentInfoDto.setPageSize(size);
        queryPaymentInfoDto.setPageNum(current);
        queryPaymentInfoDto.setSalesbillNo(accountsReceivableRequest.getTransSettlementNo());
        queryPaymentInfoDto.setPurchaserName(accountsReceivableRequest.getPurchaserCompanyName());
        queryPaymentInfoDto.setStartPlanPayDate(accountsReceivableRequest.getStartPlanPayDate());
        queryPaymentInfoDto.setEndPlanPayDate(accountsReceivableRequest.getEndPlanPayDate());
        queryPaymentInfoDto.setMaxAmount(accountsReceivableRequest.getMaxAmount());
        queryPaymentInfoDto.setMinAmount(accountsReceivableRequest.getMinAmount());
        queryPaymentInfoDto.setPayApplyNo(accountsReceivableRequest.getPayApplyNo());
        return queryPaymentInfoDto;
    }
}
