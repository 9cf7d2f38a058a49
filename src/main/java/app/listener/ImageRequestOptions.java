/*
 * A Glide RequestOptions subclass whose applyOptions merges other options into it.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that AppRequestManager stores.
 */
public class ImageRequestOptions extends RequestOptions {

    /**
     * Merging goes through RequestOptions.apply, and only the return type is narrowed.
     */
    @NonNull
    public ImageRequestOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestOptions) apply(options);
    }
}
