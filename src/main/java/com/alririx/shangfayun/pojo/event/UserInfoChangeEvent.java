package com.alririx.shangfayun.pojo.event;

/**
 * Description: 用户信息修改事件
 */

public class UserInfoChangeEvent {
}
