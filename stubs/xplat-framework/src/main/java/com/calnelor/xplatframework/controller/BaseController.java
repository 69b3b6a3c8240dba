/*
 * Stand-in for the xplat framework's controller base class. The controllers of 020_auth extend it
 * and call none of its members, so it holds none.
 */
package com.calnelor.xplatframework.controller;

public abstract class BaseController {
}
