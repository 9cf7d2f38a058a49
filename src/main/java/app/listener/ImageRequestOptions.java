package app.listener;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options AppRequestManager keeps (Glide's generated options type for the app,
 * written by hand here).
 */
public final class ImageRequestOptions extends RequestOptions {

    /** Copies the given options into this one and returns it. */
    @NonNull
    public ImageRequestOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestOptions) apply(options);
    }
}
