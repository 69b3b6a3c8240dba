/*
 * Holds product, system and business-group codes in package-private fields, with Lombok-generated
 * accessors.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import lombok.Data;

import java.io.Serializable;

@Data
public class ABCBaseDTO implements Serializable {

    private static final long serialVersionUID = -3445001141377226332L;

    String productId;

    String sysCode;

    String busiGroupCode;

}
