package com.alririx.shangfayun.ui.activity.mediate_service;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.util.LocationHelper;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the mediation tests share: typing, picking images, menus, list rows, results, the user's newest order. */
final class MediateTestSupport {
    private MediateTestSupport() {
    }

    /** Runs what is queued on the main looper (dialog buttons answer there). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the frames the screens asked for run while their test is still set up. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Grants location and puts the device at the given point, as the GPS would. */
    static void locateAt(Context app, double lon, double lat) {
        // the helper is one per process; each test has its own application and location service
        LocationHelper.instance = null;
        shadowOf((Application) app.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(lon);
        here.setLatitude(lat);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    /** The view under root showing the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The intent the activity started last for a result, checked to carry the request code and to open the class. */
    static Intent startedForResult(Activity activity, int code, String className) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(code, started.requestCode);
        assertEquals(className, started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** A small PNG on disk, as the picker would return it. */
    static String image(Context context, String name) throws IOException {
        File f = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        return f.getAbsolutePath();
    }

    /** Taps the image strip's add button, checks the picker opens for the code and returns count images from it. */
    static void pickImages(Activity activity, int code, int count) throws IOException {
        LinearLayout strip = activity.findViewById(R.id.image_container);
        int before = strip.getChildCount();
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        idle();
        Intent picker = startedForResult(activity, code, "com.zhihu.matisse.ui.MatisseActivity");
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(image(activity, activity.getClass().getSimpleName() + before + "_" + i + ".png"));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        assertEquals(before + count, strip.getChildCount());
    }

    /** Taps row index of the bottom menu shown last (个人 0, 公司 1). */
    static void chooseMenu(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.containerLayout);
        rows.getChildAt(index).performClick();
    }

    /** Waits until the list has at least count rows laid out, then taps the row at the adapter position. */
    static void tapRow(RecyclerView list, int count, int position) {
        Backend.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getAdapter().getItemCount() >= count;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Hands the result that a finished activity set back to the activity that started it. */
    static void passResult(Activity from, Activity to, Intent started) {
        assertEquals(true, from.isFinishing());
        ShadowActivity shadow = shadowOf(from);
        shadowOf(to).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The user's newest order, read through the order detail path. */
    static OrderInfo newestOrder(Context app) {
        AppResponse list = Backend.post(app, new AppRequest.Build("Custom/Requires/List.ashx")
                .addParam("Stat", "100").addParam("Pages", "1").create());
        long id = list.resultsToArray(OrderInfo.class)[0].ID;
        AppResponse detail = Backend.post(app, new AppRequest.Build("Custom/Requires/Detail.ashx")
                .addParam("ID", "" + id).create());
        assertEquals(0, detail.Status);
        return detail.resultsToArray(OrderInfo.class)[0];
    }
}
