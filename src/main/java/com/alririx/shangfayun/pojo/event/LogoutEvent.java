package com.alririx.shangfayun.pojo.event;

/**
 * Description:需要重新登录消息
 */

public class LogoutEvent {
}
