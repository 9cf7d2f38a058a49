/*
 * Clickable text span for the form screen. A tap on the spanned text calls openNoticePage on the
 * activity passed to the constructor.
 */
package app.cylador.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alririx.shangfayun.ui.activity.main.CyladorFormActivity;

public class CyladorFormLinkSpan extends ClickableSpan {
    public final CyladorFormActivity activity;

    public CyladorFormLinkSpan(CyladorFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        activity.openNoticePage();
    }
}
