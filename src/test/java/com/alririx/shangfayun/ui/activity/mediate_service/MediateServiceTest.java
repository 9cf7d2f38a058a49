/*
 * Drives the committee, mediator, party and file screens one by one against the Backend rule's
 * server, building each screen from the intent its caller started or from one made in the test.
 * Location and a street filter decide which committees show, the mediator detail is loaded by the
 * id in its intent, and the view screens are fed objects built in the test. The file test uploads
 * through the system chooser, repeats the upload against an unreachable server, then checks
 * preview and download from the list. The base URL is switched through a system property and set
 * back before the test goes on.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.OrderFile;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;
import com.alririx.shangfayun.ui.activity.main.CyladorActivity_;
import com.alririx.shangfayun.ui.activity.main.CyladorFormActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.idle;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.image;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.locateAt;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.startedForResult;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Committees and mediators, the party and body views, and the files of an order. */
@RunWith(RobolectricTestRunner.class)
public class MediateServiceTest {
    @Rule
    public Backend backend = new Backend();

    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "13800000000");
    }

    @After
    public void settle() {
        MediateTestSupport.settle();
    }

    @Test
    public void nearestCommitteeLeadsToMediatorDetailAndForm() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        locateAt(app, 120.29, 30.11);

        Activity entry = Robolectric.buildActivity(CyladorActivity_.class).setup().get();
        entry.findViewById(R.id.cylador_committee).performClick();
        Intent start = shadowOf(entry).getNextStartedActivity();
        MediationCommitteeActivity committees = Robolectric.buildActivity(MediationCommitteeActivity_.class, start).setup().get();
        // Opened from the entry instead of for a result, the committee screen keeps its submit
        // button hidden.
        assertEquals(View.GONE, committees.submitButton.getVisibility());
        // located near 南湖镇: the nearest committee comes first
        Backend.await(() -> committees.adapter.items.size() == 3);
        assertEquals("南湖镇矛盾纠纷调解小组", committees.adapter.items.get(0).O_name);

        // the street filter keeps the committees of 西城街道
        committees.rightButton.performClick();
        // The third street in the filter dialog is 西城街道; picking it leaves one committee.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("西城街道", committees.rightButton.getText().toString());
        assertEquals(1, committees.adapter.items.size());

        // Tapping the only remaining row opens its mediator list for a result.
        tapRow(committees.listView, 1, 0);
        Intent toList = startedForResult(committees, 1, MediatorListActivity_.class.getName());
        MediatorListActivity mediators = Robolectric.buildActivity(MediatorListActivity_.class, toList).setup().get();
        // Index 1 of the two mediators is the one shown next, 郑国华, whose id 703 is handed to the
        // form.
        tapRow(mediators.recyclerView, 2, 1);
        Intent toDetail = startedForResult(mediators, 1, MediatorDetailActivity_.class.getName());
        MediatorDetailActivity detail = Robolectric.buildActivity(MediatorDetailActivity_.class, toDetail).setup().get();
        assertEquals("郑国华", detail.nameView.getText().toString());
        // The action row is visible here, and its button1 is what starts the form.
        assertEquals(View.VISIBLE, detail.actionSpan.getVisibility());

        detail.findViewById(R.id.button1).performClick();
        Intent toForm = shadowOf(detail).getNextStartedActivity();
        assertEquals(CyladorFormActivity_.class.getName(), toForm.getComponent().getClassName());
        // The form receives the mediator through the mediatorID extra, which
        // submitWithoutAgreementTickIsRefused also sets by hand.
        assertEquals(703, toForm.getIntExtra("mediatorID", 0));
    }

    @Test
    public void mediatorDetailIsLoadedById() {
        // No mediator 799: the detail never comes, and 申请调解 waits for it.
        MediatorDetailActivity missing = Robolectric.buildActivity(MediatorDetailActivity_.class,
                new Intent(app, MediatorDetailActivity_.class).putExtra("id", 799)).setup().get();
        // A dialog that has been shown and then closed marks the end of the load; for id 799
        // nothing is filled in.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // With no mediator loaded the button starts nothing and the screen stays open.
        missing.findViewById(R.id.button1).performClick();
        assertFalse(missing.isFinishing());

        MediatorDetailActivity detail = Robolectric.buildActivity(MediatorDetailActivity_.class,
                new Intent(app, MediatorDetailActivity_.class).putExtra("id", 704)).setup().get();
        // The mediator field is set only once the reply for id 704 arrives, so it serves as the
        // wait condition.
        Backend.await(() -> detail.mediator != null);
        assertEquals("冯丽萍", detail.nameView.getText().toString());
        // Two tag views are expected for this mediator.
        assertEquals(2, detail.tagsLayout.getChildCount());
    }

    @Test
    public void partyAndBodyViewsShowTheirFieldsAndPhotos() {
        MediatePersonInfo person = new MediatePersonInfo(0, "张三", "男", "汉", "1985-02-03", "职员",
                "13800000000", "", "110101198502030011", "东城区人民路1号", "");
        // The photo path points at the test server's img/id1.png, so the view gets a real URL to
        // load.
        OrderFile photo = new OrderFile();
        photo.FilePath = backend.server.baseUrl() + "img/id1.png";
        person.files = new ArrayList<>();
        person.files.add(photo);
        Activity personView = Robolectric.buildActivity(ApplicantPersonInfoActivity_.class,
                new Intent(app, ApplicantPersonInfoActivity_.class).putExtra("mediate", person)).setup().get();
        assertEquals("110101198502030011", ((TextView) personView.findViewById(R.id.sqr_idcard_value)).getText().toString());
        ((LinearLayout) personView.findViewById(R.id.image_container)).getChildAt(0).performClick();
        Intent pager = shadowOf(personView).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertArrayEquals(new String[]{photo.FilePath}, pager.getStringArrayExtra("images"));

        MediatePersonInfo company = new MediatePersonInfo(1, "幸福物业公司", "91110000000000000X", "钱经理",
                "13900000000", "", "东城区", "东城区人民路2号", "100000", "物业服务");
        Activity companyView = Robolectric.buildActivity(ApplicantCompanyInfoActivity_.class,
                new Intent(app, ApplicantCompanyInfoActivity_.class).putExtra("mediate", company)).setup().get();
        assertEquals("幸福物业公司", ((TextView) companyView.findViewById(R.id.companyname)).getText().toString());
        // The company has no files set, and its view hides the image container.
        assertEquals(View.GONE, companyView.findViewById(R.id.image_container).getVisibility());

        MediationCommittee body = new MediationCommittee();
        body.O_name = "区司法局";
        body.O_phone = "010-60000011";
        Activity bodyView = Robolectric.buildActivity(XzjgInfoActivity_.class,
                new Intent(app, XzjgInfoActivity_.class).putExtra("mediate", body)).setup().get();
        assertEquals("区司法局", ((TextView) bodyView.findViewById(R.id.name)).getText().toString());
        assertEquals("010-60000011", ((TextView) bodyView.findViewById(R.id.xzjg_phone_value)).getText().toString());
    }

    @Test
    public void fileIsUploadedToTheOrderListedAndPreviewed() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Order 1003 is fetched through the detail endpoint and passed whole as the orderInfo
        // extra.
        OrderInfo order = Backend.post(app, new AppRequest.Build("Custom/Requires/Detail.ashx")
                .addParam("ID", "1003").create()).resultsToArray(OrderInfo.class)[0];
        OrderFilesActivity files = Robolectric.buildActivity(OrderFilesActivity_.class,
                new Intent(app, OrderFilesActivity_.class).putExtra("orderInfo", order)).setup().get();
        // The order starts with one file on the server.
        Backend.await(() -> files.fileList.size() == 1);

        files.rightView.performClick();
        // The add button asks first; the positive button leads on to the chooser, started for a
        // result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(files).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String path = image(app, "receipt.png");
        // The chooser's reply carries a file Uri for an image made by the image helper, as a
        // picker would return.
        shadowOf(files).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        Backend.await(() -> files.fileList.size() == 2);
        // The new entry's name keeps the .png extension.
        assertTrue(files.fileList.get(1).FileName.endsWith(".png"));
        // An upload that cannot reach the server closes its progress dialog.
        System.setProperty("base_url", "http://127.0.0.1:9/");
        // The same reply again, now with the server at a closed local port, so this upload fails.
        shadowOf(files).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        Backend.await(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The field is cleared to null, not only dismissed.
        assertNull(files.progressDialog);
        // Restored so the preview and download below reach the test server again.
        System.setProperty("base_url", backend.server.baseUrl());

        // The pager intent is read right after the tap, before the download click, since reads
        // come in start order.
        tapRow(files.listView, 2, 1);
        Intent pager = shadowOf(files).getNextStartedActivity();
        // the row's download button hands the file to the system download manager
        files.listView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downloadBtn).performClick();
        idle();
        // One press queues exactly one request.
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals(PhotoPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager opens on the uploaded file's path.
        assertEquals(files.fileList.get(1).FilePath, pager.getStringArrayExtra("images")[0]);
    }
}
