/*
 * Looks up one tax invoice by invoice code and number through AutTaxInvoiceDao. Selected fields
 * are copied into an MsInvoiceElement, which is returned inside a response carrying an AuthReqCode
 * code and message. A blank code or number, or no matching row, returns an error code with no
 * result attached.
 */
package com.calnelor.phoenix.auth.service.open;

import com.calnelor.phoenix.auth.client.model.MsInvoiceElement;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse;
import com.calnelor.phoenix.auth.common.enums.AuthReqCode;
import com.calnelor.phoenix.auth.repository.dao.AutTaxInvoiceDao;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceExample;
import com.calnelor.phoenix.tools.util.NullableUtil;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class AuthOpenServiceImpl implements AuthOpenService {


    @Resource
    private AutTaxInvoiceDao autTaxInvoiceDao;


    @Override
    public MsInvoiceElementResponse getInvoiceElement(MsInvoiceElementRequest request) {
        MsInvoiceElementResponse response = new MsInvoiceElementResponse();
        // The element is created up front but attached to the response only on the success path.
        MsInvoiceElement invoiceElement = new MsInvoiceElement();
        // The commons-lang isEmpty treats null and "" as empty. A whitespace-only value is not
        // empty and goes on to the query.
        if (StringUtils.isEmpty(request.getInvoiceCode()) || StringUtils.isEmpty(request.getInvoiceNo())) {
            return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode())
                    .message(AuthReqCode.PARAM_NOT_EMPTY.getDesc());
        }
        AutTaxInvoiceExample example = new AutTaxInvoiceExample();
        // Both conditions sit in one criteria group, so they are ANDed: the row must match number
        // and code together.
        example.createCriteria().andInvoiceNoEqualTo(request.getInvoiceNo()).
                andInvoiceCodeEqualTo(request.getInvoiceCode());
        AutTaxInvoiceEntity taxInvoiceEntity =
                autTaxInvoiceDao.selectOneByExample(example);
        if (taxInvoiceEntity == null) {
            return response.code(AuthReqCode.NOT_MATCH_DATA.getCode())
                    .message(AuthReqCode.NOT_MATCH_DATA.getDesc());
        }
        invoiceElement.setPaperDrewDate(taxInvoiceEntity.getPaperDrewDate());
        // Each amount is converted with NullableUtil.toStringValue, with "0" supplied as the
        // fallback argument.
        invoiceElement.setAmountWithoutTax(NullableUtil.toStringValue(taxInvoiceEntity.getAmountWithoutTax(), "0"));
        invoiceElement.setAmountWithTax(NullableUtil.toStringValue(taxInvoiceEntity.getAmountWithTax(), "0"));
        invoiceElement.setTaxAmount(NullableUtil.toStringValue(taxInvoiceEntity.getTaxAmount(), "0"));
        invoiceElement.setPurchaserTaxNo(taxInvoiceEntity.getPurchaserTaxNo());
        invoiceElement.setSellerTaxNo(taxInvoiceEntity.getSellerTaxNo());
        // Machine code, check code and cipher text are always returned as empty strings, not read
        // from the entity.
        invoiceElement.setMachineCode("");
        invoiceElement.setCheckCode("");
        invoiceElement.setCipherText("");
        return response.code(AuthReqCode.SUCCESS.getCode())
                .message(AuthReqCode.SUCCESS.getDesc())
                .result(invoiceElement);
    }
}
