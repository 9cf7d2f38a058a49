/*
 * Glide request manager that hands out ImageRequestBuilder instances instead of plain
 * RequestBuilder ones. The as(Class) override builds that subclass. The typed entry points
 * (asBitmap, asGif, load, download and the rest) call the parent and cast what it returns, and two
 * extra methods return the subclass type directly. Request options passed to setRequestOptions are
 * converted to ImageRequestOptions before the parent stores them.
 */
package app.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        // The cast holds because Glide's asBitmap creates its builder through as(Class), which
        // this class overrides; the other as and download overrides below depend on the same path.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Drawable> load(@Nullable String string) {
        // Glide's load overloads start from asDrawable and load the model onto that builder, so
        // the result is still the ImageRequestBuilder made by as(Class).
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }


    @CheckResult @NonNull
    public ImageRequestBuilder<Drawable> loadDrawableFromString(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult @Deprecated
    public RequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (ImageRequestBuilder<Drawable>) super.load(bytes);
    }

    @CheckResult @NonNull
    public ImageRequestBuilder<Drawable> loadDrawableFromBytes(@Nullable byte[] bytes) {
        return (ImageRequestBuilder<Drawable>) super.load(bytes);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every typed builder starts here: the raw Class yields a raw ImageRequestBuilder built
        // from the glide and context fields inherited from RequestManager.
        return new ImageRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<File> downloadOnly() {
        // downloadOnly and download also build their File requests through as(File.class), hence
        // the cast.
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<File> download(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The parent call runs under the manager's own lock, and the cast holds because the parent
        // returns this manager.
        synchronized(this) { return (AppRequestManager) super.setDefaultRequestOptions(requestOptions); }
    }

    @Override
    @NonNull
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        synchronized(this) { return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions); }
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions resource) {
        // Options that are not yet ImageRequestOptions are copied into a new ImageRequestOptions,
        // so the parent always receives that type; an ImageRequestOptions passes through
        // unchanged.
        if(!(resource instanceof ImageRequestOptions)) {
            resource = new ImageRequestOptions().applyOptions(resource);
        }
        super.setRequestOptions(resource);
    }

    @Override
    @NonNull
    public RequestManager addDefaultRequestListener(RequestListener listener) {
        // The parent returns this manager, so the cast to AppRequestManager holds.
        return (AppRequestManager) super.addDefaultRequestListener(listener);
    }

    @Override
    @CheckResult @NonNull
    public RequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }
}
