/*
 * Clickable span for the about screen that opens the wrapped URLSpan's URL in WebActivity_.
 */
package app.ui.listener2;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alririx.shangfayun.ui.activity.common.WebActivity_;
import com.alririx.shangfayun.ui.activity.personal.AboutActivity;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public class WebLinkSpan extends ClickableSpan {

    public final AboutActivity activity;
    public final URLSpan span;

    public WebLinkSpan(AboutActivity activity, URLSpan span) {
        this.activity = activity;
        this.span = span;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The URL is put on the builder's intent as the "url" extra before start launches
        // WebActivity_.
        ActivityIntentBuilder builder = WebActivity_.contextBuilder(activity);
        String url = span.getURL();
        builder.get().putExtra("url", url);
        builder.start();
    }

}
