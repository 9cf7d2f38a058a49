/*
 * Runs one form upload as a fixed pipeline over a MessageEvent: subclass hooks encode and
 * validate, the network is checked, a multipart/form-data POST is built from the future's text
 * fields and files and sent synchronously through OkHttp, then hooks decompress, decode and handle
 * the response bytes. Each boolean hook that returns true stops the pipeline, and the future is
 * cancelled unless it is a scheduled one. The event's status becomes 1 when the request starts and
 * 3 just before onHandle. Failures surface as AgnettyException with code 100 for no network and
 * code 101 for any error raised while sending or processing the response.
 */
package com.alririx.shangfayun.future;

import android.content.Context;

import com.android.agnetty.core.AgnettyException;
import com.android.agnetty.core.AgnettyHandler;
import com.android.agnetty.core.event.MessageEvent;
import com.android.agnetty.future.upload.form.FormUploadFile;
import com.android.agnetty.utils.FileUtil;
import com.android.agnetty.utils.HttpUtil;
import com.android.agnetty.utils.NetworkUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.ByteString;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

/**
 * Subclasses supply the five hooks; the inherited mContext drives both the network check and the
 * OkHttp client lookup.
 */
public abstract class HttpFormHandler extends AgnettyHandler {

    public static final String BOUNDARY = "---------------7da4657580612-----------";

    public HttpFormHandler(Context context) {
        super(context);
    }

    @Override
    public void onExecute(MessageEvent messageEvent) {
        try {
            // The event's future must be an HttpFormFuture; any other type raises
            // ClassCastException, which the outer catch rethrows unchanged.
            HttpFormFuture future = (HttpFormFuture) messageEvent.getFuture();
            // onEncode runs before the status change and commitStart, so a true result ends the
            // call without the future ever being started.
            if (onEncode(messageEvent)) {
                if (!future.isScheduleFuture()) {
                    future.cancel();// 非轮询任务，取消
                }
                return;
            }
            messageEvent.setStatus(1);
            future.commitStart(messageEvent.getData());
            // 1、检测网络
            if (!NetworkUtil.isNetAvailable(mContext)) {
                // Thrown before the inner try, so it keeps code 100 instead of being rewrapped as
                // 101.
                throw new AgnettyException("Network isn't avaiable", 100);
            }
            // 2、检测数据
            if (onStart(messageEvent)) {
                if (!future.isScheduleFuture()) {
                    future.cancel();// 非轮询任务，取消
                }
                return;
            }
            // 3、执行联网
            OkHttpClient okHttpClient = HttpUtil.getHttpClient(mContext, future.getConnectionTimeout(), future.getReadTimeout());
            Map<String, String> params = future.getUploadFields();
            FormUploadFile[] fileArray = future.getUploadFiles();
            ByteString body;
            MediaType type;
            MultipartBody requestBody;
            Request okHttpRequest;
            Call okHttpResponse;
            // Each call uses a fresh random boundary: the 36-character UUID string, encoded as
            // UTF-8 bytes.
            String boundary = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(boundary, "UUID.randomUUID().toString()");
            body = ByteString.encodeUtf8(boundary);
            type = MultipartBody.MIXED;
            ArrayList parts = new ArrayList<>();
            MediaType type1 = MultipartBody.FORM;
            // The field and file checks below throw a NullPointerException on a null key or value,
            // so a null entry aborts the whole upload.
            if (type1 == null) {
                Intrinsics.checkNotNullParameter(type1, "type");
                throw null;
            } else if (Intrinsics.areEqual(type1.type(), "multipart")) {
                // Text fields go into the body first, in the map's iteration order, followed by
                // the files in array order.
                for (Map.Entry<String, String> stringEntry : params.entrySet()) {
                    String key = stringEntry.getKey();
                    String value = stringEntry.getValue();
                    String v1 = "name";
                    if (key == null) {
                        Intrinsics.checkNotNullParameter(key, v1);
                        throw null;
                    } else {
                        v1 = "value";
                        if (value == null) {
                            Intrinsics.checkNotNullParameter(value, v1);
                            throw null;
                        }
                        // Text fields are encoded as UTF-8 before they are wrapped as parts with no
                        // filename.
                        byte[] bytes = value.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                        int length = bytes.length;
                        Util.checkOffsetAndCount(bytes.length, 0, length);
                        // The whole array, offset 0 and count bytes.length, becomes a body with no
                        // media type.
                        RequestBody body1 = RequestBody.create(bytes, null, 0, length);
                        parts.add(MultipartBody.Part.createFormData(key, null, body1));
                    }
                }
                for (FormUploadFile fileArray1 : fileArray) {
                    RequestBody requestFileBody;
                    String type3 = fileArray1.getContentType();
                    MediaType.Companion type4 = MediaType.Companion;
                    if (type3 == null) {
                        Intrinsics.checkNotNullParameter(type3, "$this$toMediaTypeOrNull");
                        throw null;
                    } else {
                        MediaType type5 = null;
                        try {
                            // A malformed content type makes MediaType.get throw
                            // IllegalArgumentException, which is swallowed, so the part goes out
                            // with no media type.
                            type5 = MediaType.get(type3);
                        } catch (IllegalArgumentException unused) {
                        }
                        // In-memory data wins; the path is read only when getData() returns null.
                        if (fileArray1.getData() != null) {
                            requestFileBody = RequestBody.create(fileArray1.getData(), type5);
                        } else {
                            if (FileUtil.isFileExist(fileArray1.getPath())) {
                                File file = new File(fileArray1.getPath());
                                requestFileBody = RequestBody.create(file, type5);
                            } else {
                                // Neither data nor an existing file on disk: the null body is
                                // rejected below, which aborts the whole upload rather than
                                // skipping this one file.
                                requestFileBody = null;
                            }
                        }
                        String key1 = fileArray1.getField();
                        String name = fileArray1.getName();
                        if (key1 == null) {
                            Intrinsics.checkNotNullParameter(key1, "name");
                            throw null;
                        } else {
                            String v1 = "body";
                            if (requestFileBody == null) {
                                Intrinsics.checkNotNullParameter(requestFileBody, v1);
                                throw null;
                            }
                            // getField() becomes the form field name and getName() the part's
                            // filename.
                            parts.add(MultipartBody.Part.createFormData(key1, name, requestFileBody));
                        }
                    }
                }
                // With no fields and no files the list is empty, and the else branch throws
                // IllegalStateException.
                if (!parts.isEmpty()) {
                    // The body carries the UUID boundary from above and the multipart/form-data
                    // type, over an immutable copy of the parts.
                    requestBody = new MultipartBody(body, type1, Util.toImmutableList(parts));
                    Request.Builder okHttpRequestBuilder = new Request.Builder();
                    okHttpRequestBuilder.url(future.getUrl());
                    okHttpRequestBuilder.method("POST", requestBody);
                    okHttpRequest = okHttpRequestBuilder.build();
                } else {
                    throw new IllegalStateException("Multipart body must have at least one part.".toString());
                }
            } else {
                throw new IllegalArgumentException(("multipart != " + type1).toString());
            }
            try {
                okHttpResponse = okHttpClient.newCall(okHttpRequest);
                // execute() blocks the calling thread until the response arrives or one of the
                // future's timeouts fires.
                Response responseBody = okHttpResponse.execute();
                // Only 2xx responses continue; the body is read fully into memory and replaces the
                // event data before onDecompress sees it.
                if (responseBody.isSuccessful()) {
                    // 4、通信成功
                    messageEvent.setData(responseBody.body().bytes());
                    // 6、数据解压
                    if (onDecompress(messageEvent)) {
                        if (!future.isScheduleFuture()) {
                            future.cancel();// 非轮询任务，取消
                        }
                        return;
                    }
                    // 7、数据解析
                    if (onDecode(messageEvent)) {
                        if (!future.isScheduleFuture()) {
                            future.cancel();// 非轮询任务，取消
                        }
                        return;
                    }
                    // 8、业务回调
                    if (!future.isCancel()) {
                        // Status 3 and onHandle happen only if the future was not cancelled in the
                        // meantime; otherwise the call ends silently.
                        messageEvent.setStatus(3);
                        onHandle(messageEvent);
                    }
                } else {
                    // A 404, for example, gives the message "HTTP RESPONSE ERROR:404!!!", which
                    // the catch below turns into code 101.
                    throw new Exception("HTTP RESPONSE ERROR:" + responseBody.code() + "!!!");
                }
            } catch (Exception e) {
                // Everything thrown in this try, including exceptions from the hooks and from
                // onHandle, becomes code 101 with only its message kept.
                throw new AgnettyException(e.getMessage(), 101);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies the compiler; the original
            // throwable, checked or not, leaves onExecute as is.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True stops the call before the event is marked started.
     */
    public abstract boolean onEncode(MessageEvent messageEvent);

    public abstract boolean onStart(MessageEvent messageEvent);

    /**
     * Sees the raw response bytes as the event data; true stops before onDecode.
     */
    public abstract boolean onDecompress(MessageEvent messageEvent);

    /**
     * True stops the call before onHandle.
     */
    public abstract boolean onDecode(MessageEvent messageEvent);

    /**
     * Checked exceptions thrown here are rewrapped by onExecute as AgnettyException with code 101.
     */
    public abstract void onHandle(MessageEvent messageEvent) throws UnsupportedEncodingException, JSONException;

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check runs and the throwable passes through
        // as is.
        throw (T) thrown;
    }

}
