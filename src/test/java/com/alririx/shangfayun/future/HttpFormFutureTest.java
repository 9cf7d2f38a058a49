/*
 * Drives HttpFormFuture against the Backend rule's loopback server and checks both outcomes. A
 * banner request with one uploaded file returns Status 0 with BannerInfo rows. An unreachable port
 * and an unknown path each end in onException with code 101, and a missing active network ends
 * with code 100. The success case goes through Backend.post; the failures go through failureCode,
 * which attaches its own listener and waits on the main looper.
 */
package com.alririx.shangfayun.future;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.upload.form.FormUploadFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request pipeline end to end: AppRequest → HttpFormFuture (multipart POST) → backend on
 * loopback → AppResponse → pojo, and its error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpFormFutureTest {

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bannerRequestWithFileComesBackAsBannerInfos() throws Exception {
        File file = new File(context.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("附件".getBytes("UTF-8"));
        }
        AppRequest request = new AppRequest.Build("Pub/Banner.ashx").addParam("Type", "1")
                .addFile(new FormUploadFile("file[]", file.getName(), file.getAbsolutePath())).create();

        // The request line checked at the end is read from standard output, so System.out is
        // swapped for a UTF-8 buffer and restored in finally, even when post throws, so that later
        // tests print normally.
        PrintStream stdout = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        AppResponse response;
        try {
            response = Backend.post(context, request);
        } finally {
            System.setOut(stdout);
        }

        assertEquals(0, response.Status);
        List<BannerInfo> banners = response.resultsToList(BannerInfo.class);
        assertFalse(banners.isEmpty());
        // Image URLs are expected to start with the server's own base URL, which changes every run
        // because the rule binds port 0.
        assertTrue(banners.get(0).ImgUrl, banners.get(0).ImgUrl.startsWith(backend.server.baseUrl()));
        // The server saw the form fields and the one file part.
        String served = log.toString("UTF-8");
        // The pattern expects a log line with the method and path, a bracketed field list that
        // contains Type, files=1 and the resulting Status 0; the (?s) flag lets .* run across the
        // other printed lines.
        assertTrue(served, served.matches("(?s).*POST /Pub/Banner\\.ashx \\[[^]]*Type[^]]*] files=1 -> Status 0.*"));
    }

    @Test
    public void serverDownGives101() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a loopback port with no listener
        // when the request is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Replaces the URL the rule set in before; the rule's after clears the property either
        // way.
        System.setProperty("base_url", "http://127.0.0.1:" + port + "/");
        assertEquals(101, failureCode(new AppRequest.Build("Pub/Banner.ashx").addParam("Type", "1").create()));
    }

    @Test
    public void non2xxGives101() {
        assertEquals(101, failureCode(new AppRequest.Build("Pub/NoSuchPath.ashx").create()));
    }

    @Test
    public void noNetworkGives100() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info reported, the expected code is 100 rather than the 101 that
        // a failed connection gives.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(100, failureCode(new AppRequest.Build("Pub/Banner.ashx").addParam("Type", "1").create()));
    }

    private int failureCode(AppRequest request) {
        final AtomicReference<AgnettyResult> failure = new AtomicReference<>();
        final AtomicReference<Object> completed = new AtomicReference<>();
        new HttpFormFuture.Builder(context).setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onComplete(AgnettyResult result) {
                completed.set(result.getAttach());
            }

            @Override
            public void onException(AgnettyResult result) {
                failure.set(result);
            }
        }).execute();
        // Waits for either callback, so a request that succeeds by mistake also ends the wait, and
        // the next assertion reports it instead of the wait timing out.
        Backend.await(() -> failure.get() != null || completed.get() != null);
        assertEquals(null, completed.get());
        // This line is reached only when completed stayed null, so failure was set and
        // getException is read from a real result.
        return failure.get().getException().getCode();
    }
}
