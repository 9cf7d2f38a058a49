/*
 * Checks that PermissionHelper hands the system's answer to a permission request back to the
 * callback given with that request. It runs on a Robolectric activity, whose shadow records each
 * request so the test can replay the result through handleResult with the same request code. One
 * callback writes every answer, in order, into a shared list, and a single assertion at the end
 * checks the whole sequence.
 */
package library.android.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The answer of the system's permission dialog reaches the callback given to requestPermission.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationPermissionTest {

    /**
     * All three requests share this list, so the final assertEquals checks both which answers
     * arrived and the order they came in.
     */
    private final List<String> answers = new ArrayList<>();

    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onDenied() {
            answers.add("denied");
        }

        @Override
        public void onGranted() {
            answers.add("granted");
        }
    };

    @Test
    public void grantAndDenialReachTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.init(activity);
        ShadowActivity shadow = shadowOf(activity);

        PermissionHelper.requestPermission(activity, Manifest.permission.CAMERA, callback);
        // The shadow keeps the request that went to the system. Its requestCode is fed back below,
        // just as the system's dialog result would bring it.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // There is one result per requested permission, matching the single permission in this
        // request.
        PermissionHelper.handleResult(request.requestCode, new int[]{PackageManager.PERMISSION_GRANTED});

        PermissionHelper.requestPermission(activity, Manifest.permission.CALL_PHONE, callback);
        PermissionHelper.handleResult(shadow.getLastRequestedPermission().requestCode, new int[]{PackageManager.PERMISSION_DENIED});
        // An unknown code (another helper's request) is not answered.
        PermissionHelper.handleResult(1, new int[]{PackageManager.PERMISSION_GRANTED});

        // Granting on the application shadow makes CAMERA already held. The next request is
        // therefore expected to answer "granted" at once, with no handleResult call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.requestPermission(activity, Manifest.permission.CAMERA, callback);

        // Expected answers: the first CAMERA grant, the CALL_PHONE denial, and the immediate grant
        // of the held CAMERA. The unknown code 1 adds nothing.
        List<String> expected = new ArrayList<>();
        expected.add("granted");
        expected.add("denied");
        expected.add("granted");
        assertEquals(expected, answers);
    }
}
