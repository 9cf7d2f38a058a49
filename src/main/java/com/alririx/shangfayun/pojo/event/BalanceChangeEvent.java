/*
 * Empty event class with no fields, so subscribers can tell it apart only by its type.
 */
package com.alririx.shangfayun.pojo.event;

public class BalanceChangeEvent {
}
