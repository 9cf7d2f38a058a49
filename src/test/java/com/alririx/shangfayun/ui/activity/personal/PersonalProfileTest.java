/*
 * Exercises the profile screen end to end against the Backend rule, while a bus subscriber records
 * each UserInfoChangeEvent and LogoutEvent the screen posts. Most tests sign in, open the screen
 * and wait for the phone field to fill. They then drive an editor, dialog, picker or crop screen
 * and hand its result back with receiveResult. Waiting on the event count tells the test that a
 * change has reached the server. Saved values are then checked on a second opened screen or by
 * asking the server directly.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.main.InfopersonScreens;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.event.LogoutEvent;
import com.alririx.shangfayun.pojo.event.UserInfoChangeEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.h3c.androidclipsquare.ClipSquareActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的资料: avatar (permission → picker → crop → upload), nickname (editor), sex (dialog) and
 * birthday (date picker) reach the server and show again on a fresh load; logout; a denied
 * storage permission opens no picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalProfileTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public InfopersonScreens screens = new InfopersonScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects events from the default bus in arrival order. saved() and the logout and denial
     * tests read it.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(UserInfoChangeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        backend.signIn(app, "13800000000");
    }

    @After
    public void tearDown() {
        // The default bus outlives each test instance. Without this call, it would keep delivering
        // events to the subscribers of earlier tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens a fresh profile screen and waits until the phone number shows, which marks the end of
     * the user info load.
     */
    private MyProfileActivity_ open() {
        MyProfileActivity_ a = screens.open(MyProfileActivity_.class);
        Backend.await(() -> a.phoneView.getText().length() > 0);
        return a;
    }

    /**
     * Blocks until exactly count events have arrived. Each save adds one event, so the counts 1, 2
     * and 3 mark the nickname, sex and birthday saves in turn.
     */
    private void saved(int count) {
        Backend.await(() -> events.size() == count);
    }

    /**
     * Depth-first search for the first TextView whose text equals text, returning null when none
     * matches. Here it finds the crop screen's confirm button by its label.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void nicknameSexAndBirthdayChangeAndShowAgain() {
        MyProfileActivity_ a = open();
        assertEquals("张三", a.nameView.getText().toString());
        assertEquals("13800000000", a.phoneView.getText().toString());

        a.findViewById(R.id.span2Bg).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(InputEditActivity_.class.getName(), edit.intent.getComponent().getClassName());
        // The editor is opened with the intent the profile screen sent. It starts with the current
        // name, and its confirm button is disabled while the name is unchanged.
        InputEditActivity_ editor = screens.open(InputEditActivity_.class, edit.intent);
        assertEquals("张三", editor.inputEdit.getText().toString());
        assertTrue(!editor.confirmButton.isEnabled());
        editor.inputEdit.setText("王五");
        editor.confirmButton.performClick();
        assertTrue(editor.isFinishing());
        // Robolectric does not deliver results between activities, so the finished editor's result
        // is passed back by hand.
        shadowOf(a).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        saved(1);

        a.findViewById(R.id.span3Bg).performClick();
        AlertDialog sex = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the sex list is expected to show 女.
        shadowOf(sex).clickOnItem(1);
        assertEquals("女", a.sexView.getText().toString());
        saved(2);

        a.findViewById(R.id.span5Bg).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1990, picker.getDatePicker().getYear());
        // Months are zero-based here, so (1991, 4, 6) is 6 May 1991, which the screen shows as
        // 1991-05-06.
        picker.updateDate(1991, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's dismiss and the date callback run on the main looper before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1991-05-06", a.birthdayView.getText().toString());
        saved(3);

        // A second screen loads from the server again, so its fields show what was saved rather
        // than what the first screen set locally.
        MyProfileActivity_ again = open();
        assertEquals("王五", again.nameView.getText().toString());
        assertEquals("女", again.sexView.getText().toString());
        assertEquals("1991-05-06", again.birthdayView.getText().toString());
    }

    @Test
    public void avatarGoesThroughPickerAndCropToTheServer() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyProfileActivity_ a = open();

        a.findViewById(R.id.span1Bg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(2, pick.requestCode);

        // Writes a real 60 by 40 PNG so the crop screen has a decodable image.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(photo.getPath()))));

        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ClipSquareActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(110, crop.requestCode);
        ClipSquareActivity clip = screens.open(ClipSquareActivity.class, crop.intent);
        findText(clip.getWindow().getDecorView(), "确定").performClick();
        // These are the cropped bytes the crop screen returns, and the server must later serve
        // exactly these.
        byte[] square = shadowOf(clip).getResultIntent().getByteArrayExtra("bitmap");
        shadowOf(a).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        saved(1);

        // a fresh load of the profile gets the uploaded picture back from the server
        User user = Backend.post(app, new AppRequest.Build("Custom/Users/Info.ashx").create()).resultsToArray(User.class)[0];
        // The picture URL must point under base_url's files path; the URL itself is the failure
        // message.
        assertTrue(user.Pic, user.Pic.startsWith(System.getProperty("base_url") + "files/"));
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(user.Pic).openStream()) {
            byte[] buf = new byte[4096];
            // Copies the served picture in chunks of up to 4096 bytes until read reports no more.
            for (int n; (n = in.read(buf)) > 0; ) {
                served.write(buf, 0, n);
            }
        }
        assertArrayEquals(square, served.toByteArray());
    }

    @Test
    public void deniedStoragePermissionOpensNoPicker() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyProfileActivity_ a = open();

        a.findViewById(R.id.span1Bg).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric does not answer the permission request, so the test answers it as denied
        // itself.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // the system's permission screen was the only one started: no picker
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        // With the permission screen consumed, nothing else was started and no profile event was
        // posted.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(events.isEmpty());
    }

    @Test
    public void logoutPostsTheEventAndOpensLogin() {
        MyProfileActivity_ a = open();
        a.findViewById(R.id.submitBtn).performClick();
        // Confirms the logout dialog. Idling then runs what the click queued before the global
        // user and the events are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(AppGlobal.mUser);
        assertTrue(events.get(0) instanceof LogoutEvent);
        assertEquals("com.alririx.shangfayun.ui.activity.LoginActivity_",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void signedOutProfileIsRefusedAndCloses() {
        // Clearing the global user signs out without going through logout. The screen is expected
        // to show the expired-login toast and finish on its own.
        AppGlobal.mUser = null;
        MyProfileActivity_ a = screens.open(MyProfileActivity_.class);
        Backend.await(a::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
