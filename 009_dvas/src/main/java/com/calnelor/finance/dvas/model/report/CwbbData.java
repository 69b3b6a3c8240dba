/*
 * Holds a nested DTO and one code string, with Lombok-generated accessors.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

@Data
public class CwbbData {

	OuterYbqyCwbbDTO outerYbqyCwbbDTO;

	String kjzdzzDm;

}
