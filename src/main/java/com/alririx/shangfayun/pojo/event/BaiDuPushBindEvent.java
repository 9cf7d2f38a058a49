/*
 * Empty event type, posted by the push receiver once a bind succeeds and the returned ids are
 * stored.
 */
package com.alririx.shangfayun.pojo.event;

public class BaiDuPushBindEvent {
}
