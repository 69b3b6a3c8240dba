/*
 * MapStruct mapper that copies pim customs payment forms into the auth client's same-named type,
 * one element at a time, by matching property names.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentForm;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CustomsPaymentFormMapper {
  List<com.calnelor.phoenix.auth.client.model.MsCustomsPaymentForm> map(List<MsCustomsPaymentForm> forms);
}
