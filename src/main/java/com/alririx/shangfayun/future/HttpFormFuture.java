/*
 * An asynchronous form POST task. The Builder stores a tag, an AppRequest as the task's data and a
 * listener, and then create or execute hands back the task. getUrl, getUploadFields and
 * getUploadFiles all read that AppRequest, so setData has to come before the task runs. The reply
 * goes to a ResponseHandler made per task. Its onEncode, onStart and onDecompress do nothing and
 * return false, onDecode turns the raw bytes into an AppResponse, and onHandle passes that to
 * commitComplete.
 */
package com.alririx.shangfayun.future;

import android.content.Context;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.android.agnetty.core.AgnettyFuture;
import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyHandler;
import com.android.agnetty.core.event.MessageEvent;
import com.android.agnetty.future.upload.form.FormUploadFile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends one AppRequest as a multipart form POST to the base URL + the request's path and hands
 * the reply, as an AppResponse, to the listener's onComplete (result.getAttach()).
 * The base URL is the string resource base_url; the system property base_url, when set, wins.
 */
public class HttpFormFuture extends AgnettyFuture {

    private static final int CONNECTION_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    public HttpFormFuture(Context context) {
        super(context);
    }

    public String getUrl() {
        // An empty property counts as unset, so the string resource is used.
        String baseUrl = System.getProperty("base_url");
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = mContext.getString(R.string.base_url);
        }
        // The slash is added only when missing. A base of "api" or "api/" both give "api/"
        // followed by the request's path.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        return baseUrl + getRequest().getUrlPath();
    }

    public int getConnectionTimeout() {
        return CONNECTION_TIMEOUT;
    }

    public int getReadTimeout() {
        return READ_TIMEOUT;
    }

    public Map<String, String> getUploadFields() {
        // The request's parameter map is returned as is, so its name and value pairs are the
        // posted form fields.
        return getRequest().getParam();
    }

    /**
     * Never null: a request without files gives an empty array.
     */
    public FormUploadFile[] getUploadFiles() {
        FormUploadFile[] files = getRequest().getFiles();
        return files != null ? files : new FormUploadFile[0];
    }

    private AppRequest getRequest() {
        // Data that is not an AppRequest throws ClassCastException here. Null data makes getUrl,
        // getUploadFields and getUploadFiles fail when they dereference the result.
        return (AppRequest) getData();
    }

    @Override
    protected AgnettyHandler createHandler() {
        // Each task gets its own handler, built with the task's context.
        return new ResponseHandler(mContext);
    }

    public static class Builder {

        private final HttpFormFuture future;

        public Builder(Context context) {
            future = new HttpFormFuture(context);
        }

        public Builder setTag(String tag) {
            future.setTag(tag);
            return this;
        }

        public Builder setData(AppRequest request) {
            future.setData(request);
            return this;
        }

        public Builder setListener(AgnettyFutureListener listener) {
            future.setListener(listener);
            return this;
        }

        public HttpFormFuture create() {
            return future;
        }

        /**
         * Unlike create, this starts the task before returning it, so tag, data and listener must
         * be set on the builder first.
         */
        public HttpFormFuture execute() {
            future.execute();
            return future;
        }
    }

    /**
     * Decodes the reply bytes (UTF-8 JSON) into an AppResponse and completes the future with it.
     */
    static class ResponseHandler extends HttpFormHandler {

        ResponseHandler(Context context) {
            super(context);
        }

        @Override
        public boolean onEncode(MessageEvent messageEvent) {
            return false;
        }

        @Override
        public boolean onStart(MessageEvent messageEvent) {
            return false;
        }

        @Override
        public boolean onDecompress(MessageEvent messageEvent) {
            return false;
        }

        @Override
        public boolean onDecode(MessageEvent messageEvent) {
            // The bytes are decoded as UTF-8. Malformed JSON makes parseString throw, and a reply
            // that is not a JSON object makes getAsJsonObject throw.
            String json = new String((byte[]) messageEvent.getData(), StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            AppResponse response = new AppResponse();
            // Status must be present, because a missing field makes get return null and getAsInt
            // then throws.
            response.Status = root.get("Status").getAsInt();
            response.Message = text(root.get("Message"));
            // Results comes as JSON text in a string, or as the JSON array or object itself.
            JsonElement results = root.get("Results");
            // "Results":"[{..}]" keeps the inner text, "Results":[{..}] is reserialised to
            // "[{..}]", and a missing or null Results gives null. Either way AppResponse gets the
            // same string.
            response.Results = results == null || results.isJsonNull() || results.isJsonPrimitive()
                    ? text(results) : results.toString();
            // The AppResponse replaces the raw bytes in the event, and onHandle then passes that
            // event data to the task's completion.
            messageEvent.setData(response);
            return false;
        }

        @Override
        public void onHandle(MessageEvent messageEvent) {
            messageEvent.getFuture().commitComplete(messageEvent.getData());
        }

        private static String text(JsonElement element) {
            // Primitives come back as text, so the number 5 gives "5". Results reaches this only
            // when it is null or primitive.
            return element == null || element.isJsonNull() ? null : element.getAsString();
        }
    }
}
