package com.calnelor.domain.resource;

/**
 * A resource (code) of the user centre; only a type bound here.
 */
public class ResourceDto<T extends ResourceDto<T>> {
}
