/*
 * MapStruct mapper, generated as a Spring bean, that turns pim invoice rows into auth-side invoice
 * models and builds an MsAuthData record. Properties copy by matching names unless a Mapping says
 * otherwise. The imports let expressions use BigDecimal and Date unqualified.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.client.model.MsBackAuthInvoice;
import com.calnelor.phoenix.auth.client.model.MsInvoiceMain;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.pim.client.model.MsAuthData;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring",
    imports = {AuthStatus.class, BigDecimal.class, Date.class}
)
public interface AuthIndexMapper {

  // Each list element goes through rowToPage, so its mappings apply to every row.
  @SuppressWarnings("ALL")
  List<MsInvoiceMain> rowToPageList(List<MsPimInvoiceRow> msPimInvoiceRowList);

  // The effective tax amount is parsed as a BigDecimal and falls back to the tax amount when null
  // or numerically zero. Example: "0.00" compares equal to zero and is replaced, while "12.50" is
  // kept.
  @Mappings({
      @Mapping(target = "invoiceId", source = "id"),
      @Mapping(target = "effectiveTaxAmount", expression = "java((null == row.getEffectiveTaxAmount() || 0 == (new BigDecimal(row.getEffectiveTaxAmount())).compareTo(BigDecimal.ZERO)) ? row.getTaxAmount(): row.getEffectiveTaxAmount())")
  })
  MsInvoiceMain rowToPage(MsPimInvoiceRow row);

  PimInvoiceBean invoiceRowToInvoiceBean(MsPimInvoiceRow msPimInvoiceRow);

  @Mapping(target = "invoiceId", source = "id")
  MsBackAuthInvoice invoiceRowToBackAuthInvoice(MsPimInvoiceRow msPimInvoiceRow);

  List<MsBackAuthInvoice> rowToAuthInvoiceList(List<MsPimInvoiceRow> msPimInvoiceRowList);


  //auth_status 认证状态 3 认证中（异步）
  //auth_style 认证类型 10 异步自动勾选
  @Mappings({
      // The request time is the current epoch milliseconds; tenantId, total, substringUuid and
      // groupId map by name onto MsAuthData.
      @Mapping(target = "authStatus", constant = "3"),
      @Mapping(target = "authStyle", constant = "10"),
      @Mapping(target = "authRequestTime", expression = "java(new Date().getTime())"),
  })
  MsAuthData convert(Long tenantId, int total, String substringUuid, String groupId);
}
