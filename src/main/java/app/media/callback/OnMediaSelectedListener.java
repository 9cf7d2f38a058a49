/*
 * Callback receiving the chosen media both as content URIs and as file paths; neither list is
 * null.
 */
package app.media.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnMediaSelectedListener {
  void onMediaSelected(@NonNull List<Uri> uris, @NonNull List<String> paths);
}
