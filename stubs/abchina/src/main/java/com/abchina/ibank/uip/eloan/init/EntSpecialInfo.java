/*
 * Stand-in for the ABC e-loan SDK's special-information (attachment) entry
 * (com.abchina.ibank.uip); the common service sends it empty.
 */
package com.abchina.ibank.uip.eloan.init;

public class EntSpecialInfo {
}
