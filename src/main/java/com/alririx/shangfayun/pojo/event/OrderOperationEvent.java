package com.alririx.shangfayun.pojo.event;

/**
 * Description:订单操作事件
 */

public class OrderOperationEvent {
}
