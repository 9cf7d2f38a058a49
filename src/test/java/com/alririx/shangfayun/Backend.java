package com.alririx.shangfayun;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.android.agnetty.core.AgnettyFuture;
import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyManager;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: starts the backend replacement on a free loopback port and points the app's base URL at it.
 */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system choose a free port; baseUrl() reports the address actually bound.
        server = BackendServer.start(0);
        // The app takes its base URL from this system property, so its requests reach the local
        // server.
        System.setProperty("base_url", server.baseUrl());
    }

    @Override
    protected void after() {
        // Cancelled before the server stops, so in-flight requests report nothing instead of
        // failing into the next test's looper.
        cancelRunningFutures();
        System.clearProperty("base_url");
        // AppGlobal.mUser is static; cleared so the next test starts signed out.
        AppGlobal.mUser = null;
        server.stop();
    }

    /**
     * Cancels the requests of this test that are still in flight, so that their replies do not reach the next
     * test's main looper (a cancelled future reports nothing more).
     */
    @SuppressWarnings("unchecked")
    private static void cancelRunningFutures() {
        AgnettyManager manager = AgnettyManager.getInstance(null);
        List<AgnettyFuture> running;
        try {
            // mFutures is private and read by reflection; if it cannot be read, after() fails with
            // an AssertionError.
            Field futures = AgnettyManager.class.getDeclaredField("mFutures");
            futures.setAccessible(true);
            // Copied under the manager's lock, then cancelled from the copy, so cancelling never
            // changes the list being iterated.
            synchronized (manager) {
                running = new ArrayList<>((List<AgnettyFuture>) futures.get(manager));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (AgnettyFuture future : running) {
            future.cancel();
        }
    }

    /** Whether the latest alert dialog shows this title or message (a progress dialog is an alert dialog too). */
    public static boolean dialogShows(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing title or message into "null", so equals is never called
        // with null.
        return dialog != null && (text.equals(String.valueOf(shadowOf(dialog).getTitle()))
                || text.equals(String.valueOf(shadowOf(dialog).getMessage())));
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // A wall-clock deadline, because replies arrive over a real socket in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short real pause gives request threads time to post their replies before the
                // looper is idled again.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts one request through the app's own pipeline and waits for its reply. */
    public static AppResponse post(Context context, AppRequest request) {
        // Holds the reply or the exception; null means no answer yet.
        final AtomicReference<Object> done = new AtomicReference<>();
        new HttpFormFuture.Builder(context).setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onComplete(AgnettyResult result) {
                done.set(result.getAttach());
            }

            @Override
            public void onException(AgnettyResult result) {
                done.set(result.getException());
            }
        }).execute();
        await(() -> done.get() != null);
        // An exception, or a reply of any other type, fails the test with what came back.
        if (!(done.get() instanceof AppResponse)) {
            throw new AssertionError("request failed: " + done.get());
        }
        return (AppResponse) done.get();
    }

    /** Signs a registered phone in through the server's code and login paths, as the login screen does. */
    public User signIn(Context context, String phone) {
        // The first request makes the server issue a code for this phone; the login then sends the
        // code the server kept.
        post(context, new AppRequest.Build("Pub/MobileServices.ashx").addParam("Phone", phone).addParam("Type", "0").create());
        AppResponse response = post(context, new AppRequest.Build("Custom/Login.ashx").addParam("Mobile", phone)
                .addParam("Code", server.smsCode(phone)).create());
        // The first user in the reply becomes the app's signed-in user; after() clears it.
        AppGlobal.mUser = response.resultsToArray(User.class)[0];
        return AppGlobal.mUser;
    }
}
