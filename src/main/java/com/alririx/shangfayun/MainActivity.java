/*
 * Runs the launch splash. onCreate reads cached BannerInfo JSON from preferences and shows one of
 * two layouts: the banner layout, with a tappable image, a countdown label and a skip button, when
 * now lies inside its BTime–ETime window, or the default layout otherwise. onStart starts the
 * countdown, or shows a non-cancelable agreement dialog until the agreement flag is stored.
 * CountdownHandler ticks once a second and opens HomeActivity_ when countdownSeconds runs out;
 * onStop, skip and image clicks cancel pending ticks. downloadImage and saveUrlData write the
 * banner back under the same preference key.
 */
package com.alririx.shangfayun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppUtils;
import app.listener.AgreementAcceptListener;
import app.listener.AppRequestManager;
import app.listener.BannerLoadListener;
import app.listener.ExitClickListener;
import app.listener.UrlClickableSpan;
import app.util.JsonUtil;
import app.common.listener.util.StatusBarUtils;

import com.android.agnetty.utils.LogUtil;
import com.android.agnetty.utils.PrefUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.AgreementActivity_;
import com.alririx.shangfayun.ui.activity.HomeActivity_;

import java.io.File;
import java.util.Date;

public class MainActivity extends AppCompatActivity{

    /**
     * Replaced by the banner's Djs value on the banner layout and kept across onStop/onStart, so a
     * paused countdown resumes rather than restarts.
     */
    public int countdownSeconds = 2;

    public TextView countdownView;

    public TextView skipView;

    public CountdownHandler timerHandler;

    /**
     * Each tick shows the current value, then decrements it. From 2: startCountdown shows "2S" and
     * posts a tick; the first tick shows "2S" again and leaves 1, the next shows "1S", leaves 0
     * and opens HomeActivity_, about two seconds in all. A Djs of 0 or less ends after the first
     * tick. isFinishing drops ticks arriving once the activity is closing.
     */
    public class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !isFinishing()) {
                if (countdownView != null) {
                    countdownView.setText(String.format("%dS", countdownSeconds));
                }
                if (--countdownSeconds > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    Intent intent = new Intent(MainActivity.this, HomeActivity_.class);
                    startActivity(intent);
                    MainActivity.this.finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timerHandler = new CountdownHandler();
        String bannerJson = PrefUtil.getString(this, "launcher_info_key", "");
        boolean useDefaultLayout = false;
        BannerInfo urlData = null;
        // Any failure here, whether the stored text is missing, unparsable or holds bad dates,
        // lands in the catch and selects the default layout.
        try {
            urlData = JsonUtil.gson.fromJson(bannerJson, BannerInfo.class);
            Date beginTime = JsonUtil.parseDate(urlData.BTime, "yyyy-MM-dd HH:mm:ss");
            Date endTime = JsonUtil.parseDate(urlData.ETime, "yyyy-MM-dd HH:mm:ss");

            Date now = new Date();
            // Both bounds are exclusive: a launch exactly at BTime or ETime gets the default
            // layout.
            if (now.after(beginTime) && now.before(endTime)) {
                //nothing
            } else {
                useDefaultLayout = true;
            }
        } catch (Exception ex) {
            useDefaultLayout = true;
        }

        if (useDefaultLayout) {
            setContentView(R.layout.activity_main_default);
        } else {
            StatusBarUtils.applyTransparentStatusBar(this);
            setContentView(R.layout.activity_main);

            ImageView logoView = findViewById(R.id.logo);
            countdownView = findViewById(R.id.text1);
            skipView = findViewById(R.id.text2);

            //load banner image
            AppRequestManager appManager = (AppRequestManager) Glide.with(getApplicationContext());
            appManager.loadDrawableFromString(urlData.ImgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(logoView);

            try {
                // A Djs that is not an integer falls back to 2 seconds.
                countdownSeconds = Integer.parseInt(urlData.Djs);
            } catch (NumberFormatException nfe) {
                countdownSeconds = 2;
            }

            final String url = urlData.Url;
            if (!TextUtils.isEmpty(url)) {
                logoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Links starting with "http" open in AgreementActivity_ with an empty
                        // title; any other scheme goes to whatever app handles ACTION_VIEW for
                        // that URI.
                        if (url.startsWith("http")) {
                            intent = new Intent(MainActivity.this, AgreementActivity_.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", url);
                        } else {
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                        }
                        try {
                            // Ticks are cancelled only after the launch succeeds; if no activity
                            // takes the intent, the exception is printed and the countdown keeps
                            // going. Request code 2 is answered in MainActivity_.onActivityResult.
                            MainActivity.this.startActivityForResult(intent, 2);
                            timerHandler.removeMessages(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timerHandler.removeMessages(1);

                    Intent intent = new Intent(MainActivity.this, HomeActivity_.class);
                    startActivity(intent);
                    MainActivity.this.finish();
                }
            });
        }

        // When not at the root of its task the activity closes at once, after its layout was set,
        // and the banner request below is skipped.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Asks for banner data with Type 0; the layout on screen was already chosen from the
        // cached copy.
        AppRequest appRequest = new AppRequest.Build("Pub/Banner.ashx")
                .addParam("Type", "0")
                .create();
        new HttpFormFuture.Builder(this)
                .setData(appRequest)
                .setListener(new BannerLoadListener(this))
                .execute();
    }

    /**
     * The Glide get() blocks until the file is downloaded at screen size, so this must run off the
     * main thread; MainActivity_ overrides it to do so. On success the file path goes into
     * ImgFilePath and the banner is saved; a failure is only printed and nothing is saved.
     */
    public void downloadImage(final BannerInfo data) {
        try {
            AppRequestManager requestManager = (AppRequestManager) Glide.with(getApplicationContext());
            File cacheFile = (File) requestManager.loadDrawableFromString(data.ImgUrl)
                    .downloadOnly(AppUtils.screenWidth, AppUtils.screenHeight).get();
            data.ImgFilePath = cacheFile.getAbsolutePath();
            LogUtil.d("file: " + cacheFile.getAbsolutePath());
            saveUrlData(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void saveUrlData(BannerInfo data) {
        //save to sharepre
        String configStr = JsonUtil.gson.toJson(data);
        PrefUtil.putString(this, "launcher_info_key", configStr);
    }


    @Override
    public void onStart() {
        super.onStart();

        boolean agreementAccepted = PrefUtil.getBoolean(this, "user_agreement_flag_key", false);
        if (agreementAccepted) {
            startCountdown();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_user_agreement)
                    .setCancelable(false)//点击外部、返回键不能取消
                    .setPositiveButton("\u6211\u540c\u610f", new AgreementAcceptListener(this))
                    .setNegativeButton("\u6682\u4e0d\u4f7f\u7528", new ExitClickListener(this))
                    .create();
            // The dialog's views exist only once it is shown, so the R.id.text lookup has to
            // follow show().
            dialog.show();
            TextView textView = dialog.findViewById(R.id.text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = textView.getText();

            // Collects the layout's link spans so each can be swapped for a UrlClickableSpan over
            // the same range.
            Spannable spannableText = (Spannable) textView.getText();
            URLSpan[] spans = spannableText.getSpans(0, text.length(), URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.clearSpans();//should clear old spans
            // The copy has the same characters, so the old offsets still fit; after clearSpans
            // only these replacement spans remain.
            for (URLSpan span : spans) {
                UrlClickableSpan myURLSpan = new UrlClickableSpan(this,span);
                ssb.setSpan(myURLSpan, spannableText.getSpanStart(span), spannableText.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ssb);
        }
    }

    public static void startCountdownFor(MainActivity activity) {
        activity.startCountdown();
    }

    public final void startCountdown() {
        if (countdownView != null) {
            countdownView.setText(String.format("%dS", countdownSeconds));
        }
        timerHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Stops ticks while hidden so the home screen is not opened in the background; onStart
     * continues from the remaining count.
     */
    @Override
    public void onStop() {
        super.onStop();
        timerHandler.removeMessages(1);
    }
}
