/*
 * Runs the two video screens against a BackendServer started for each test, without the Backend
 * rule. setUp starts the server and publishes its base URL in the base_url system property. It
 * then signs in by posting raw multipart forms with OkHttp, stores the user in AppGlobal.mUser and
 * reports an OpenGL ES 2.0 device; tearDown undoes these steps. Each test waits for the submit
 * button to become visible and checks the join data the screen shows. It then taps the button and
 * expects the refusal notice.
 */
package com.alririx.shangfayun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.main.ShipinActivity_;
import com.alririx.shangfayun.ui.activity.mediate_service.VideoMediateActivity_;
import com.google.gson.Gson;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The video tile (视频咨询) and a mediation order's video button (视频调解) reach the join path:
 * the screens get their join data from the backend replacement, and the SDK's key check refuses.
 */
@RunWith(RobolectricTestRunner.class)
// The plain Application keeps the app's own start-up (push, version check) out of these steps.
@Config(application = Application.class)
public class VideoScreensTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        AppGlobal.mUser = login("13800000000");
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reads as OpenGL
        // ES 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void tearDown() {
        System.clearProperty("base_url");
        AppGlobal.mUser = null;
        server.stop();
    }

    /**
     * Fields come as name/value pairs: ("Phone", p, "Type", "0") adds two form parts, and an odd
     * count throws ArrayIndexOutOfBoundsException on fields[i + 1]. try-with-resources closes the
     * response after its body is parsed into AppResponse.
     */
    private AppResponse post(String path, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), AppResponse.class);
        }
    }

    private User login(String phone) throws Exception {
        // The first request has the server create a code for the phone, and the login request
        // reads it back through smsCode; get(0) takes the first User and throws if the result list
        // is empty.
        post("Pub/MobileServices.ashx", "Phone", phone, "Type", "0");
        return post("Custom/Login.ashx", "Mobile", phone, "Code", server.smsCode(phone), "Model", "1",
                "AppVersion", "1.0.0").resultsToList(User.class).get(0);
    }

    /**
     * Idles the main looper and sleeps 10 ms for up to 500 rounds, about five seconds, so
     * background loads can post back. It returns quietly on timeout, and the next assertion fails
     * instead.
     */
    private static void waitFor(View view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void videoConsultationShowsRefusedSdkCheck() throws Exception {
        ShipinActivity_ screen = Robolectric.buildActivity(ShipinActivity_.class).setup().get();
        waitFor(screen.submitBtn);
        assertEquals("视频号：80001000001", screen.numberView.getText().toString());

        screen.submitBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频服务授权未通过（2/3023）", screen.noticeView.getText().toString());
        // No activity is started once the check refuses.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void videoMediationLoadsRoomAndShowsRefusedSdkCheck() throws Exception {
        // The order is built in the test and handed over as the orderInfo extra; with one
        // applicant, getDisplayName reads 申请人-张三.
        OrderInfo order = new OrderInfo();
        order.ID = 1003;
        order.Type = 105;
        MediatePersonInfo applicant = new MediatePersonInfo();
        applicant.name = "张三";
        applicant.mobile = "13800000000";
        order.Sqr = new MediatePersonInfo[] {applicant};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMediateActivity_.class).putExtra("orderInfo", order);
        VideoMediateActivity_ screen = Robolectric.buildActivity(VideoMediateActivity_.class, intent).setup().get();
        waitFor(screen.submitBtn);
        assertEquals("调解室SF202401003", screen.roomName.getText().toString());
        assertEquals("视频号：201003", screen.numberView.getText().toString());
        assertEquals("申请人-张三", order.getDisplayName());

        screen.submitBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频服务授权未通过（2/3023）", screen.noticeView.getText().toString());
    }
}
