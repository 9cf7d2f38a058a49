/*
 * Runs each lawyer-service form in Robolectric against the server that the Backend rule provides,
 * after signIn registers and signs in a new user before every test. Each form test builds the
 * activity, feeds it two images through pickTwoImages, fills its fields and taps submit. When the
 * form has no lawyer yet, the test answers the lawyer picker with a LaywerDetail carrying only
 * LsUid. awaitSuccess then waits for the activity to finish and open the success screen, and reads
 * the user's newest order back through the list and detail requests, so the assertions check what
 * the server stored. The empty-field test compares order counts before and after to show that
 * nothing was sent.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.main.ShequActivity_;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four lawyer-service requests, each with a chosen lawyer and two images, and the empty-field paths. */
@RunWith(RobolectricTestRunner.class)
public class LawyerServicesTest {
    /**
     * JUnit makes a new test instance, and so a new rule, for each test; its server field gives
     * out SMS codes and its signIn stores the session used by later posts.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set in signIn before each test; every request is posted through it and the image files are
     * written under its cache directory.
     */
    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // a new user: code, register, sign in
        Backend.post(app, new AppRequest.Build("Pub/MobileServices.ashx").addParam("Phone", "13712345678")
                .addParam("Type", "0").create());
        // Registering needs the code that the first request made the server issue, read back
        // through backend.server.smsCode; status 0 means accepted, and any other value fails here
        // rather than later at submit.
        assertEquals(0, Backend.post(app, new AppRequest.Build("Custom/Register.ashx").addParam("Mobile", "13712345678")
                .addParam("Code", backend.server.smsCode("13712345678")).create()).Status);
        backend.signIn(app, "13712345678");
        // Storage and camera are granted before any test taps the image strip, so the tap is
        // expected to start the picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A small PNG on disk, as the picker would return it. */
    private String image(String name) throws IOException {
        // The file name is built from the activity class and an index by the caller, so the two
        // images of one form never share a file.
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The litigation test later reads the first served byte of an upload and expects 0x89,
            // the first byte written here.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        return f.getAbsolutePath();
    }

    /** The intent the activity started last for a result, checked to carry the request code. */
    static Intent startedForResult(Activity activity, int code) {
        // getNextStartedActivityForResult removes the entry it returns, so successive calls walk
        // the started intents in order and a caller must read them in the order the activity
        // started them.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(code, started.requestCode);
        return started.intent;
    }

    /** Taps the strip's add button, checks the picker opens for the code, and returns two images from it. */
    private void pickTwoImages(Activity activity, int code) throws IOException {
        LinearLayout strip = activity.findViewById(R.id.image_container);
        // The add button is the strip's last child; after two images arrive it is still last,
        // behind the two thumbnails.
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        Backend.await(() -> true);
        Intent picker = startedForResult(activity, code);
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image(activity.getClass().getSimpleName() + "1.png"));
        paths.add(image(activity.getClass().getSimpleName() + "2.png"));
        // Delivered as the picker would deliver it: RESULT_OK with the chosen paths under
        // extra_result_selection_path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        // Three children means two thumbnails plus the add button.
        assertEquals(3, strip.getChildCount());
    }

    /** Submits a form with no lawyer yet: the lawyer picker opens, the chosen lawyer comes back, the order is sent. */
    private OrderInfo submitWithPickedLawyer(Class<? extends Activity> form, Consumer<Activity> fill, int lawyer)
            throws IOException {
        // setup() runs create, start and resume, so the views exist before any click.
        Activity activity = Robolectric.buildActivity(form).setup().get();
        // Request code 2 is for images on these forms, because code 1 is used below for the lawyer
        // picker; the consultation form, which gets its lawyer from the intent, uses 1 for images.
        pickTwoImages(activity, 2);
        fill.accept(activity);
        // With no lawyer chosen, submit does not send the order yet; it must start the lawyer list
        // for a result, which the next line checks.
        activity.findViewById(R.id.submitBtn).performClick();
        Intent picker = startedForResult(activity, 1);
        assertEquals(ShequActivity_.class.getName(), picker.getComponent().getClassName());
        // The lawyer list must be started with hasResult set to true; the default false passed
        // here makes a missing flag fail the test.
        assertTrue(picker.getBooleanExtra("hasResult", false));
        LaywerDetail chosen = new LaywerDetail();
        // Only LsUid is set; each caller then asserts that the stored order's LawyerID equals the
        // number it passed.
        chosen.LsUid = lawyer;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("LaywerDetail", chosen));
        // Receiving the picked lawyer is what lets the form send the order, so success is awaited
        // right after.
        return awaitSuccess(activity);
    }

    /** Waits for the success screen and returns the newest order of the user from the server. */
    private OrderInfo awaitSuccess(Activity activity) {
        // Finishing marks the end of the submit, and the success screen must be the next activity
        // the form started.
        Backend.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.alririx.shangfayun.ui.activity.SuccessActivity_", next.getComponent().getClassName());
        AppResponse list = Backend.post(app, new AppRequest.Build("Custom/Requires/List.ashx")
                .addParam("Stat", "100").addParam("Pages", "1").create());
        // Index 0 is taken as the newest order; a new user submits only one order per test, so it
        // is the one just sent.
        long id = list.resultsToArray(OrderInfo.class)[0].ID;
        AppResponse detail = Backend.post(app, new AppRequest.Build("Custom/Requires/Detail.ashx")
                .addParam("ID", "" + id).create());
        assertEquals(0, detail.Status);
        return detail.resultsToArray(OrderInfo.class)[0];
    }

    /**
     * Sets the text directly; the view must be an EditText or the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void litigationIsSubmittedWithChosenLawyerAndImages() throws IOException {
        // Litigation: civil category, title, content and amount, with lawyer 2 picked.
        OrderInfo order = submitWithPickedLawyer(DaguansiActivity_.class, a -> {
            ((RadioButton) a.findViewById(R.id.lawyer_xtype_civil)).setChecked(true);
            type(a, R.id.title_value, "押金纠纷");
            type(a, R.id.content_value, "房东不退押金");
            type(a, R.id.amount_value, "3000");
        }, 2);
        // The form is stored as type 104, with the category label in Make and the title in Remark.
        assertEquals(104, order.Type);
        assertEquals(2, order.LawyerID);
        assertEquals("民事", order.Make);
        assertEquals("押金纠纷", order.Remark);
        assertEquals(2, order.FileList.size());
        // the uploaded image is kept and served back
        try (InputStream in = new URL(order.FileList.get(1).FilePath).openStream()) {
            assertEquals(0x89, in.read());
        }
    }

    @Test
    public void draftingIsSubmittedWithChosenLawyerAndImages() throws IOException {
        // Drafting: only title and content, with lawyer 3; the content comes back in Contents.
        OrderInfo order = submitWithPickedLawyer(DaishuActivity_.class, a -> {
            type(a, R.id.title_value, "离婚协议书");
            type(a, R.id.content_value, "双方协商一致");
        }, 3);
        assertEquals(102, order.Type);
        assertEquals(3, order.LawyerID);
        assertEquals("双方协商一致", order.Contents);
        assertEquals(2, order.FileList.size());
    }

    @Test
    public void adviserIsSubmittedWithChosenLawyerAndImages() throws IOException {
        // Adviser: choosing radio2 must update the service text to twenty consultations a year
        // before submit, and Make then holds the matching per-year label.
        OrderInfo order = submitWithPickedLawyer(GuwenActivity_.class, a -> {
            ((RadioButton) a.findViewById(R.id.radio2)).setChecked(true);
            assertEquals("每年可咨询20次", ((android.widget.TextView) a.findViewById(R.id.fwnr)).getText().toString());
            type(a, R.id.content_value, "小店常年顾问");
        }, 5);
        assertEquals(103, order.Type);
        assertEquals(5, order.LawyerID);
        assertEquals("20次/年", order.Make);
        assertEquals(2, order.FileList.size());
    }

    @Test
    public void consultationFromLawyerDetailIsSubmittedWithImages() throws IOException {
        // Consultation starts from lawyer 4's detail page, so the form already knows its lawyer
        // and no lawyer picker opens.
        Activity detail = Robolectric.buildActivity(LaywerDetailActivity_.class,
                new Intent(app, LaywerDetailActivity_.class).putExtra("LsUid", 4)).setup().get();
        // The detail must have loaded before the consult button can carry the lawyer onward.
        Backend.await(() -> ((LaywerDetailActivity) detail).detail != null);
        detail.findViewById(R.id.consult_btn).performClick();
        Intent start = shadowOf(detail).getNextStartedActivity();
        // The consult intent carries LsUid 4 and is reused as the form's own intent below.
        assertEquals(4, start.getIntExtra("LsUid", 0));

        Activity zixun = Robolectric.buildActivity(ZixunActivity_.class, start).setup().get();
        // On this form the image picker uses request code 1.
        pickTwoImages(zixun, 1);
        type(zixun, R.id.content_value, "工伤怎么认定？");
        zixun.findViewById(R.id.submitBtn).performClick();
        // Submit goes straight to success here because the lawyer came in with the intent.
        OrderInfo order = awaitSuccess(zixun);
        assertEquals(106, order.Type);
        assertEquals(4, order.LawyerID);
        assertEquals(2, order.FileList.size());
    }

    @Test
    public void emptyRequiredFieldsAreNotSubmitted() {
        // Counted before any tap, so the equal count at the end shows that no order reached the
        // server.
        int before = orderCount();
        ZixunActivity_ zixun = Robolectric.buildActivity(ZixunActivity_.class).setup().get();
        zixun.findViewById(R.id.submitBtn).performClick();
        // An empty consultation is refused with an error set on the content field.
        assertEquals("咨询内容不能为空", zixun.contentInput.getError().toString());

        DaguansiActivity_ daguansi = Robolectric.buildActivity(DaguansiActivity_.class).setup().get();
        type(daguansi, R.id.title_value, "标题");
        // With a title but no category chosen, the litigation form refuses with a toast instead of
        // a field error.
        daguansi.findViewById(R.id.submitBtn).performClick();
        assertEquals("类别不能为空", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> true);
        // Neither refused form may have started another activity.
        assertNull(shadowOf(zixun).getNextStartedActivity());
        assertNull(shadowOf(daguansi).getNextStartedActivity());
        assertEquals(before, orderCount());
    }

    /**
     * Counts the orders on the first page of the list with Stat 100; a new user has none at the
     * start, so one page holds them all.
     */
    private int orderCount() {
        AppResponse list = Backend.post(app, new AppRequest.Build("Custom/Requires/List.ashx")
                .addParam("Stat", "100").addParam("Pages", "1").create());
        return list.resultsToArray(OrderInfo.class).length;
    }
}
