/*
 * Empty event, posted after a tapped notification's non-empty custom content parses as JSON.
 */
package com.alririx.shangfayun.pojo.event;

public class ClickMessageEvent {
}
