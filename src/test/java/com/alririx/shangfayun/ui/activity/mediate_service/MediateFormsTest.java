/*
 * Walks both mediation forms as a signed-in user would: each screen is built from the exact intent
 * its caller started, and each editor's or picker's result is handed back with passResult, so
 * parties, bodies and the mediator flow into the form. Submitting makes the form finish and start
 * the success screen, and the stored order is then read back from the backend. signIn signs in,
 * grants permissions and fixes the location before any screen opens, and settle runs after each
 * test. The refusal tests check that a bad submission leaves the form open and stores nothing.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.main.CyladorActivity_;
import com.alririx.shangfayun.ui.activity.main.CyladorCompanyActivity_;
import com.alririx.shangfayun.ui.activity.main.CyladorFormActivity_;
import com.alririx.shangfayun.ui.activity.main.CyladorPersonActivity;
import com.alririx.shangfayun.ui.activity.main.CyladorPersonActivity_;
import com.alririx.shangfayun.ui.activity.main.XZCyladorFormActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.chooseMenu;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.idle;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.locateAt;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.newestOrder;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.passResult;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.pickImages;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.startedForResult;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.tapRow;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.type;
import static com.alririx.shangfayun.ui.activity.mediate_service.MediateTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The people's and the administrative mediation forms, from the mediation entry to the stored order. */
@RunWith(RobolectricTestRunner.class)
public class MediateFormsTest {
    @Rule
    public Backend backend = new Backend();

    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "13800000000");
        // Granted before any screen opens, so permission checks in the photo steps already pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // near 东城: the committee list puts 东城社区人民调解委员会 first
        locateAt(app, 120.15, 30.28);
    }

    /** Opens the form through the entry screen's button. */
    private <T extends Activity> T openForm(int button, Class<T> form) {
        // The entry screen is built fresh for each form, and the test reads the intent its button
        // started.
        Activity entry = Robolectric.buildActivity(CyladorActivity_.class).setup().get();
        entry.findViewById(button).performClick();
        Intent start = shadowOf(entry).getNextStartedActivity();
        assertEquals(form.getName(), start.getComponent().getClassName());
        // The form is built from that very intent, so any extras the entry put on it reach the
        // form.
        return Robolectric.buildActivity(form, start).setup().get();
    }

    /** Adds a person through the form's menu and the person editor; an applicant brings two ID photos. */
    private void addPerson(Activity form, int addButton, String name, String phone) throws IOException {
        form.findViewById(addButton).performClick();
        // Menu item 0 leads to the person editor; addCompany picks item 1 for the company editor.
        chooseMenu(0);
        Intent start = startedForResult(form, 2, CyladorPersonActivity_.class.getName());
        Activity editor = Robolectric.buildActivity(CyladorPersonActivity_.class, start).setup().get();
        type(editor, R.id.sqr_name_value, name);
        type(editor, R.id.sqr_phone_value, phone);
        // The form puts type 0 on the intent when the editor is for the applicant, as the refusal
        // test below also does by hand; only then does this helper add the two ID photos and a
        // birthday, so a respondent skips them.
        if (start.getIntExtra("type", -1) == 0) {
            pickImages(editor, 2, 2);
            // birthday through the date picker: it opens on the latest day it allows
            editor.findViewById(R.id.sqr_birth_value).performClick();
            // The picker is confirmed without moving it, so the field takes its latest allowed
            // day, 2024-12-31, which the first test later finds as the applicant's stored
            // birthday.
            withText(((CyladorPersonActivity) editor).datePicker.rootView, "确定").performClick();
            assertEquals("2024-12-31", ((TextView) editor.findViewById(R.id.sqr_birth_value)).getText().toString());
        }
        editor.findViewById(R.id.submitBtn).performClick();
        // The editor's result goes back to the form under the intent that opened it; without this
        // the form never receives the new party.
        passResult(editor, form, start);
    }

    private void addCompany(Activity form, int addButton, String name, String phone) {
        form.findViewById(addButton).performClick();
        chooseMenu(1);
        Intent start = startedForResult(form, 2, CyladorCompanyActivity_.class.getName());
        Activity editor = Robolectric.buildActivity(CyladorCompanyActivity_.class, start).setup().get();
        type(editor, R.id.sqr_companyname_value, name);
        type(editor, R.id.sqr_faren_value, "钱经理");
        type(editor, R.id.sqr_companymobile_value, phone);
        editor.findViewById(R.id.submitBtn).performClick();
        passResult(editor, form, start);
    }

    private void fillAndSubmit(Activity form) throws IOException {
        // One evidence image, which becomes the order's only FileList entry in both form tests.
        pickImages(form, 4, 1);
        type(form, R.id.remarks_value, "请求对方赔偿漏水损失");
        type(form, R.id.des_value, "楼上漏水导致天花板损坏");
        ((CheckBox) form.findViewById(R.id.tiaojiexy)).setChecked(true);
        form.findViewById(R.id.submitBtn).performClick();
    }

    private OrderInfo awaitSuccess(Activity form) {
        // The form finishes only after the submission succeeds, so this wait covers the server
        // round trip.
        Backend.await(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals("com.alririx.shangfayun.ui.activity.SuccessActivity_", next.getComponent().getClassName());
        // The order is read back from the backend, not from the form, so the checks cover what the
        // server kept.
        return newestOrder(app);
    }

    @After
    public void settle() {
        MediateTestSupport.settle();
    }

    @Test
    public void peoplesMediationIsSubmittedWithPartiesEvidenceAndPickedMediator() throws IOException {
        Activity form = openForm(R.id.cylador_people, CyladorFormActivity_.class);
        addPerson(form, R.id.sqr_addbtn, "张三", "13800000000");
        addCompany(form, R.id.bsqr_addbtn, "幸福物业公司", "13900000000");
        fillAndSubmit(form);

        // no mediator yet: committee → mediators → detail, the choice comes back up to the form
        Intent toCommittees = startedForResult(form, 1, MediationCommitteeActivity_.class.getName());
        MediationCommitteeActivity committees = Robolectric.buildActivity(MediationCommitteeActivity_.class, toCommittees).setup().get();
        tapRow(committees.listView, 3, 0);
        Intent toList = startedForResult(committees, 1, MediatorListActivity_.class.getName());
        MediatorListActivity mediators = Robolectric.buildActivity(MediatorListActivity_.class, toList).setup().get();
        // The mediator at index 2 is the one the stored order later names as LawyerID 702.
        tapRow(mediators.recyclerView, 3, 2);
        Intent toDetail = startedForResult(mediators, 1, MediatorDetailActivity_.class.getName());
        Activity detail = Robolectric.buildActivity(MediatorDetailActivity_.class, toDetail).setup().get();
        detail.findViewById(R.id.submitBtn).performClick();
        // Results travel back innermost first: detail to mediators, mediators to committees,
        // committees to form, so each screen has its child's choice before it returns its own.
        passResult(detail, mediators, toDetail);
        passResult(mediators, committees, toList);
        passResult(committees, form, toCommittees);

        OrderInfo order = awaitSuccess(form);
        // The people's form stores Type 105; the administrative form below stores 107.
        assertEquals(105, order.Type);
        assertEquals(702, order.LawyerID);
        assertEquals("请求对方赔偿漏水损失", order.Contents);
        assertEquals("张三", order.Sqr[0].name);
        assertEquals("男", order.Sqr[0].sex);
        assertEquals("2024-12-31", order.Sqr[0].birthday);
        // The applicant's two ID photos stay on the applicant, apart from the order's single
        // evidence file.
        assertEquals(2, order.Sqr[0].files.size());
        assertEquals("幸福物业公司", order.Bsqr[0].companyname);
        assertEquals(1, order.FileList.size());
    }

    @Test
    public void administrativeMediationIsSubmittedWithPartiesEvidenceAndBodies() throws IOException {
        Activity form = openForm(R.id.cylador_admin, XZCyladorFormActivity_.class);
        addPerson(form, R.id.sqr_addbtn, "张三", "13800000000");
        addPerson(form, R.id.bsqr_addbtn, "李四", "13900000000");
        // the respondent's row is edited in place
        ((ViewGroup) form.findViewById(R.id.span2_layout)).getChildAt(0).findViewById(R.id.edit).performClick();
        Intent edit = startedForResult(form, 3, CyladorPersonActivity_.class.getName());
        Activity editor = Robolectric.buildActivity(CyladorPersonActivity_.class, edit).setup().get();
        assertEquals("李四", ((TextView) editor.findViewById(R.id.sqr_name_value)).getText().toString());
        type(editor, R.id.sqr_name_value, "李小四");
        editor.findViewById(R.id.submitBtn).performClick();
        passResult(editor, form, edit);
        // The first respondent row now shows the edited name, and the stored order below carries
        // it too.
        assertEquals("李小四", ((TextView) form.findViewById(R.id.span2_layout).findViewById(R.id.name)).getText().toString());

        form.findViewById(R.id.xzjg_addbtn).performClick();
        Intent toBodies = startedForResult(form, 5, XzjgListActivity_.class.getName());
        XzjgListActivity bodies = Robolectric.buildActivity(XzjgListActivity_.class, toBodies).setup().get();
        // Rows 0 and 2 of the three are ticked; the right-hand button then returns both picks.
        tapRow(bodies.listView, 3, 0);
        tapRow(bodies.listView, 3, 2);
        bodies.rightView.performClick();
        passResult(bodies, form, toBodies);
        fillAndSubmit(form);

        OrderInfo order = awaitSuccess(form);
        assertEquals(107, order.Type);
        // The two picks come back joined by a comma, 611,613, with one XzList entry each.
        assertEquals("611,613", order.XztjUid);
        assertEquals(2, order.XzList.length);
        assertEquals("李小四", order.Bsqr[0].name);
        assertEquals(2, order.Sqr[0].files.size());
        assertEquals(1, order.FileList.size());
    }

    @Test
    public void applicantWithoutIdPhotosIsRefused() {
        // The editor is opened directly with type 0, as for an applicant, and no photos are
        // picked.
        Intent start = new Intent(app, CyladorPersonActivity_.class).putExtra("type", 0);
        Activity editor = Robolectric.buildActivity(CyladorPersonActivity_.class, start).setup().get();
        type(editor, R.id.sqr_name_value, "张三");
        type(editor, R.id.sqr_phone_value, "13800000000");
        editor.findViewById(R.id.submitBtn).performClick();
        assertEquals("请上传身份证正反页两张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void submitWithoutAgreementTickIsRefused() throws IOException {
        // A mediator id is passed in, so the committee picker is not expected; the only thing left
        // out is the agreement tick.
        Activity form = Robolectric.buildActivity(CyladorFormActivity_.class,
                new Intent(app, CyladorFormActivity_.class).putExtra("mediatorID", 701)).setup().get();
        // Counted before submitting, so the end can show that no order was stored.
        int orders = orderCount();
        addPerson(form, R.id.sqr_addbtn, "张三", "13800000000");
        addPerson(form, R.id.bsqr_addbtn, "李四", "13900000000");
        pickImages(form, 4, 1);
        type(form, R.id.remarks_value, "请求调解");
        form.findViewById(R.id.submitBtn).performClick();
        // Lets posted work run so a late toast or started screen is seen before the checks.
        idle();
        assertEquals("请先阅读并同意人民调解当事人权利义务告知书", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // only the editors and the picker were opened: no committee picker, no success screen
        for (Intent started; (started = shadowOf(form).getNextStartedActivity()) != null; ) {
            String name = started.getComponent().getClassName();
            assertFalse(name, name.endsWith("MediationCommitteeActivity_") || name.endsWith("SuccessActivity_"));
        }
        assertEquals(orders, orderCount());
    }

    private int orderCount() {
        // The list endpoint's reply carries the count in Message, parsed here as an integer; a
        // missing or non-numeric value fails the test.
        return Integer.parseInt(Backend.post(app, new AppRequest.Build("Custom/Requires/List.ashx")
                .addParam("Stat", "100").addParam("Pages", "1").create()).Message);
    }
}
