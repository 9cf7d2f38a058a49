// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.future.upload.form;

import java.net.URLConnection;

/**
 * One file part of a multipart form: the form field, the file name sent, and either the path of
 * a file on disk or the bytes themselves.
 */
public class FormUploadFile {

    private final String mField;
    private final String mName;
    private final String mPath;
    private final byte[] mData;

    public FormUploadFile(String field, String name, String path) {
        mField = field;
        mName = name;
        mPath = path;
        mData = null;
    }

    public FormUploadFile(String field, String name, byte[] data) {
        mField = field;
        mName = name;
        mPath = null;
        mData = data;
    }

    public String getField() {
        return mField;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public byte[] getData() {
        return mData;
    }

    /**
     * Guessed from the name's (else the path's) extension; application/octet-stream when unknown.
     */
    public String getContentType() {
        String type = mName == null ? null : URLConnection.guessContentTypeFromName(mName);
        if (type == null && mPath != null) {
            type = URLConnection.guessContentTypeFromName(mPath);
        }
        return type != null ? type : "application/octet-stream";
    }
}
