/*
 * Result of a version check: a status code, a message text and optional version details.
 */
package com.alririx.shangfayun.pojo.event;

import com.alririx.shangfayun.application.AppApplication;
import com.alririx.shangfayun.pojo.NewVersionInfo;

public class NewVersionEvent {

    /**
     * 获取结果
     */
    public int status;
    /**
     * 消息
     */
    public String message;
    /**
     * 版本信息
     */
    public NewVersionInfo versionInfo;

    public NewVersionEvent(int status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * Resolves the string resource through the application instance, so that instance must exist
     * before this runs; versionInfo stays null with either constructor.
     */
    public NewVersionEvent(int status, int messageId) {
        this.status = status;
        this.message = AppApplication.instance.getString(messageId);
    }
}
