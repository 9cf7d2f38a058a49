/*
 * Keeps one download's url and the file name taken from that url. Its receiver acts only on the
 * broadcast that carries downloadId, shows filePath once and then unregisters itself from context.
 */
package com.app.core.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.AppUtils;

/**
 * 一次系统下载：地址、保存的文件名和路径、下载编号，以及下载完成的广播接收器（提示一次后自行注销）
 */
public class DownloadHelper {

    public final Context context;
    public final String url;
    public final String fileName;
    public String filePath;
    public DownloadManager downloadManager;
    public long downloadId = -1;

    public final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The missing-extra default of -2 differs from the unset id of -1, so a broadcast
            // without an id never matches. The receiver must be registered on this same context
            // for the unregister call to succeed.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2) != downloadId) {
                return;
            }
            AppUtils.showToast(context, "文件已下载到：" + filePath);
            context.unregisterReceiver(this);
        }
    };

    public DownloadHelper(Context context, String url) {
        this.context = context;
        this.url = url;
        this.fileName = AppUtils.getFileName(url);
    }
}
