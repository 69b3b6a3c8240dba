package com.calnelor.phoenix.auth.repository.model;

/**
 * Query conditions for AutCompanySummary; the dao methods that take it are not called, so it
 * carries no conditions.
 */
public class AutCompanySummaryExample {
}
