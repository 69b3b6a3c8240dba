package com.calnelor.api.common.response;

/**
 * Answer of the org batch import with result: the boolean outcome in result; O is the org type.
 */
public class ResponseBoolenEntity<B, O> extends ResponseEntity<B> {
}
