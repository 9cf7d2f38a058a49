/*
 * Empty event; AppHandlerActivity reacts to it by marking a pending link ready to route when a
 * user is set.
 */
package com.alririx.shangfayun.pojo.event;

public class LoginEvent {
}
