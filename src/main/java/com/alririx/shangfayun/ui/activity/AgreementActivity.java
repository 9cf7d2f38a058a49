/*
 * Holds the state of a web page screen: its title and address, the views bound later and a load
 * flag; the view wiring is done in AgreementActivity_.
 */
package com.alririx.shangfayun.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AgreementActivity extends AppCompatActivity {

    /**
     * 标题
     */
    public String title;
    /**
     * 协议地址
     */
    public String url;

    public TextView titleView;
    public TextView backButton;
    public WebView webView;

    /** 加载完成 */
    public boolean loaded = false;

}
