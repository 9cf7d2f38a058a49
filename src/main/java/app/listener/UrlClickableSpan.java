/*
 * Clickable link span for MainActivity text: a tap opens WebActivity with the span's URL, relative
 * URLs are made absolute against the base URL, and the link is drawn without an underline.
 */
package app.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alririx.shangfayun.MainActivity;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.common.WebActivity_;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public class UrlClickableSpan extends ClickableSpan {

    public final MainActivity activity;
    public final URLSpan urlSpan;

    public UrlClickableSpan(MainActivity activity, URLSpan span) {
        this.activity = activity;
        this.urlSpan = span;
    }

    @Override
    public void onClick(@NonNull View view) {
        // 将链接地址传给WebActivity并启动
        ActivityIntentBuilder builder = WebActivity_.contextBuilder(activity);
        String url = urlSpan.getURL();
        // 相对地址的页面由后台（base_url 设置）提供
        if (!url.startsWith("http")) {
            // The base_url system property takes precedence over the base_url string resource, and
            // plain concatenation adds no separator; any URL that starts with http, including
            // https, skips this step.
            url = System.getProperty("base_url", activity.getString(R.string.base_url)) + url;
        }
        builder.get().putExtra("url", url);
        builder.start();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        if(paint != null) {
            // Colour and any other state the parent sets are kept; only the underline is removed.
            paint.setUnderlineText(false);
        }
    }

}
