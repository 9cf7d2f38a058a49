/*
 * Makes a text span that, when tapped, opens the conference's real-name authentication privacy
 * policy URL as a web page started from the given dialog fragment and titled with the privacy
 * policy string.
 */
package app.conf.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.ZMWebPageUtil;

import us.zoom.androidlib.util.StringUtil;

import com.alririx.shangfayun.R;

public class PrivacyPolicySpan extends ClickableSpan {
    public final RealNameAuthDialog fragment;

    public PrivacyPolicySpan(RealNameAuthDialog dlg) {
        super();
        fragment = dlg;
    }

    @Override
    public void onClick(@NonNull View widget) {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        // Nothing happens when there is no conference context or the URL is null or empty.
        if (confContext != null) {
            String realNameAuthPrivacyURL = confContext.getRealNameAuthPrivacyURL();
            if (!StringUtil.isEmptyOrNull(realNameAuthPrivacyURL)) {
                ZMWebPageUtil.startWebPage(fragment, realNameAuthPrivacyURL,
                        fragment.getString(R.string.zm_title_privacy_policy));
            }
        }
    }
}
