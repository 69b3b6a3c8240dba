/*
 * Declares paged lookups for payment applications. One list call takes a PaymentApplyFilterDto,
 * and four detail lists are keyed by a String paymentNo with pageNo and pageSize. The detail calls
 * return PageBean, PageDto or IPage, so callers read the paging data differently per method.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.notice.PageBean;
import com.calnelor.finance.dvas.api.notice.PageBeanExtendPaymentInfo;
import com.calnelor.finance.dvas.dto.InvoiceInfo;
import com.calnelor.finance.dvas.dto.paymentapply.InvoiceExtend;
import com.calnelor.finance.dvas.dto.paymentapply.PageDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyFilterDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyInvoiceDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyOrderDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentContractDto;

public interface IPaymentApplyService {

    PageBeanExtendPaymentInfo<PaymentApplyDto> queryPaymentList(PaymentApplyFilterDto paymentApplyFilterDto);

    /**
     * Of the paymentNo lookups, only this one takes an extra Integer type argument.
     */
    PageBean<PaymentApplyOrderDto> queryPaymentOrderList(String paymentNo, Integer pageNo, Integer pageSize, Integer type);

    PageDto<PaymentApplyInvoiceDto<InvoiceExtend>> queryPaymentInvoiceList(String paymentNo, Integer pageNo, Integer pageSize);

    PageBean<PaymentContractDto> queryPaymentContractList(String paymentNo, Integer pageNo, Integer pageSize);

    IPage<InvoiceInfo> queryPaymentInvoiceRelationList(String paymentNo, Integer pageNo, Integer pageSize);
}
