/*
 * Spring bean that exposes the interface's default mapping methods unchanged.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import org.springframework.stereotype.Component;

@Component
public class AuthFreezeBeanMapperImpl implements  AuthFreezeBeanMapper{

}
