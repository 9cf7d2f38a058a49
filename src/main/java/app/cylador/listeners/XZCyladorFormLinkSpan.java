/*
 * Clickable text span for the XZ form screen. A tap on the spanned text calls openWebGuide on the
 * activity passed to the constructor.
 */
package app.cylador.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alririx.shangfayun.ui.activity.main.XZCyladorFormActivity;

public class XZCyladorFormLinkSpan extends ClickableSpan {
    public final XZCyladorFormActivity activity;

    public XZCyladorFormLinkSpan(XZCyladorFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        this.activity.openWebGuide();
    }
}
