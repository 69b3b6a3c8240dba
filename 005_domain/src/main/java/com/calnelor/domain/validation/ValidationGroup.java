package com.calnelor.domain.validation;

/**
 * Bean Validation groups of the user centre request models.
 */
public interface ValidationGroup {

    interface OnCreate {
    }

    interface OnUpdate {
    }
}
