/*
 * MapStruct mapper for authorisation statistics and draw-back records. One method gives a
 * statistics detail with every counter and amount at zero. The other copies a draw-back entity
 * into its detail view and turns its update time into text through the named formatter.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackDetail;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticDetail;
import com.calnelor.phoenix.auth.common.enums.InvoiceType;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring",
    imports = {InvoiceType.class})
public interface AuthStatisticMapper {

  // ignoreByDefault means no property is copied from the argument; only the constants below are
  // set, each "0" converted to the target property's type.
  @BeanMapping(ignoreByDefault = true)
  @Mappings({
      @Mapping(target = "declaredCompanyNum", constant = "0"),         /*已申报公司数*/
      @Mapping(target = "invoiceNum", constant = "0"),                 /*已认证发票数量*/
      @Mapping(target = "taxAmount", constant = "0"),                  /*已认证发票金额*/
      @Mapping(target = "exceptionInvoiceNum", constant = "0"),        /*已申报异常发票数量*/
      @Mapping(target = "invoiceRate", constant = "0"),                /*已认证发票数量占比*/
      @Mapping(target = "taxAmountRate", constant = "0"),              /*已认证发票金额占比*/
      @Mapping(target = "sInvoiceNum", constant = "0"),                /*抵扣进项提交数*/
      @Mapping(target = "sTaxAmount", constant = "0"),                 /*抵扣进项提交额*/
      @Mapping(target = "jInvoiceNum", constant = "0"),                /*抵扣进项成功数*/
      @Mapping(target = "jTaxAmount", constant = "0"),                 /*抵扣进项成功额*/
      @Mapping(target = "ctInvoiceNum", constant = "0"),               /*抵扣进项抄税数*/
      @Mapping(target = "ctTaxAmount", constant = "0"),                /*抵扣进项抄税额*/
      @Mapping(target = "seInvoiceNum", constant = "0"),               /*抵扣进项抵账数*/
      @Mapping(target = "seTaxAmount", constant = "0")                 /*抵扣进项抵账额*/
  })
  MsAuthStatisticDetail initBlankAuthStatisticDetail(MsAuthStatisticDetail msAuthStatisticDetail);

  // qualifiedByName sends updateTime through dateToString; the other properties copy by name.
  @Mapping(target = "updateTime", qualifiedByName = "DateToString")
  MsAuthDrawBackDetail backAuthEntityToBackDetail(AutDrawBackEntity drawBackEntity);

  @Named("DateToString")
  default String dateToString(Date tm) {
     // A new SimpleDateFormat on each call means no formatter instance is shared between threads.
     // The pattern gives year-month-day and 24-hour time to the second. A null date makes format
     // throw, so callers must check first.
     DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(tm);
  }

}
