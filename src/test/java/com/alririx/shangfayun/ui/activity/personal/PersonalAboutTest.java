/*
 * Drives the about screen through three paths under Robolectric, with the Backend rule serving
 * requests and InfopersonScreens opening the activities. Each test opens AboutActivity_, taps one
 * row and checks what leaves the screen: a downloaded file and an install intent, a call intent
 * after a permission answer, or a web screen intent for the agreement link.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.main.InfopersonScreens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 关于我们: the update check finds the server's newer version and downloads its file for install;
 * the service phone is called once allowed; the agreement link opens in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalAboutTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public InfopersonScreens screens = new InfopersonScreens();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each one starts signed in with the same phone number.
     */
    @Before
    public void setUp() {
        backend.signIn(app, "13800000000");
    }

    @Test
    public void updateIsFoundDownloadedAndHandedToTheInstaller() throws Exception {
        // Granted ahead of time so this test never has to answer a storage permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity_ a = screens.open(AboutActivity_.class);
        assertEquals("当前版本：1.0.0", a.versionView.getText().toString());

        // The first row starts the update check, and its answer arrives asynchronously. The test
        // therefore waits for the dialog with the new version's title before reading it.
        a.findViewById(R.id.span1Bg).performClick();
        Backend.await(() -> Backend.dialogShows("发现新版本2.0.0"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本2.0.0", shadowOf(dialog).getTitle().toString());
        // Accepting the dialog starts the download into the app's external files dir, under a name
        // that carries the new version.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File apk = new File(a.getExternalFilesDir(null), "shangfayun-2.0.0.apk");
        // The download finishes asynchronously, so the test polls until the file has any bytes
        // rather than reading it at once.
        Backend.await(() -> apk.length() > 0);
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("Update package"));
        // The installer is expected as a view intent with the package-archive MIME type, started
        // on the application.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void servicePhoneIsCalledOnlyWhenAllowed() {
        AboutActivity_ a = screens.open(AboutActivity_.class);
        // Permission is denied only after the screen is open, so the first tap has to request it.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.span2Bg).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Robolectric does not answer the request on its own. The test replays it as denied, using
        // the recorded code and permissions, and the screen must answer with its denial toast.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.about_call_denied), ShadowToast.getTextOfLatestToast());

        // Once granted, a second tap places the call directly with ACTION_CALL and the service
        // number from resources.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.span2Bg).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + a.getString(R.string.about_service_phone), call.getDataString());
    }

    @Test
    public void agreementLinkOpensInTheApp() {
        AboutActivity_ a = screens.open(AboutActivity_.class);
        Spanned links = (Spanned) a.linksView.getText();
        // Exactly one clickable span is expected in the links text. Calling its onClick directly
        // does what a tap on the linked text would.
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(a.linksView);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("com.alririx.shangfayun.ui.activity.common.WebActivity_", web.getComponent().getClassName());
        // The screen builds the URL from the base_url system property plus the agreement page
        // path, so the test reads the same property.
        assertEquals(System.getProperty("base_url") + "agreement/zhuce.html", web.getStringExtra("url"));
    }
}
