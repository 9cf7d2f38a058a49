/*
 * Shows a web page with a title bar, back button and loading bar. The URL and title come from the
 * "url" and "title" arguments. onCreateView reads them, sets up the views and the page and
 * progress callbacks, and onResume loads the page.
 */
package app.chat.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;
import us.zoom.androidlib.widget.ZMDynTextSizeTextView;

public class WebViewFragment extends BaseMessageFragment implements View.OnClickListener {

    public WebView webView;

    public Button backButton;

    public ProgressBar progressBar;

    public ZMDynTextSizeTextView titleView;

    public String url;

    public String title;

    /**
     * A null fragment opens nothing. Otherwise SimpleActivity hosts this class by name with the
     * given arguments.
     */
    public static void start(Fragment fragment, Bundle argument) {
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, WebViewFragment.class.getName(), argument, 0, 0);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_webview, null);
        webView = root.findViewById(R.id.webviewPage);
        titleView = root.findViewById(R.id.txtTitle);
        backButton = root.findViewById(R.id.btnBack);
        progressBar = root.findViewById(R.id.webLoadingProgress);

        Bundle arguments = getArguments();
        // Arguments must be set, as start does. Without them getArguments returns null and this
        // line throws.
        url = arguments.getString("url");
        title = arguments.getString("title");

        titleView.setText(title);
        backButton.setOnClickListener(this);

        progressBar.setVisibility(View.GONE);

        // Settings are skipped in the layout editor's edit mode. At run time JavaScript and
        // content-provider access are off, while zoom and automatic image loading are on.
        if (!root.isInEditMode()) {
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page shows the bar again from zero, and onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only values strictly between 0 and 100 are shown: 45 sets 45, while 100 resets
                // the bar to 0.
                progressBar.setProgress((newProgress < 100 && newProgress > 0) ? newProgress : 0);
            }
        });

        return root;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is loaded on every resume, so returning to this screen reloads the URL. An
        // empty URL loads nothing.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
