/*
 * Spring component that implements CCBConvert; it adds no behaviour because the interface declares
 * no methods.
 */
package com.calnelor.finance.dvas.common.convert;

import org.springframework.stereotype.Component;

@Component
public class CCBConvertImpl implements CCBConvert{

}
