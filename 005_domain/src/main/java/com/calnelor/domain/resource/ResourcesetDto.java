package com.calnelor.domain.resource;

/**
 * A set of resources bound to a role; only a type bound here.
 */
public class ResourcesetDto {
}
