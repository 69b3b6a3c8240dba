/*
 * Stand-in for the syletec message centre's receiver address kind, which no registry serves.
 * Only the constant that 007_dvas sets is declared.
 */
package com.syletec.message.model;

public enum AddressType {

    email

}
