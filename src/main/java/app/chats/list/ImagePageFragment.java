/*
 * Shows the picture of one chat message. The session and message ids are stored first, and the
 * bitmap is decoded from the message's local file once both an id and the inflated views exist.
 * preloadImage only stores the ids, so the load happens in onViewCreated, while showImage also
 * loads at once if the view is already there. A missing messenger, session, message or path, or a
 * file that does not decode, hands the page to ImageFailedRunnable.
 */
package app.chats.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * One page of the chat image viewer: the picture of one message, a progress view while it is
 * loaded and an error view when it can't be had.
 */
public class ImagePageFragment extends Fragment {

    public ImageView imageView;
    public View progressView;
    public View errorView;
    public TextView errorTextView;

    public String sessionId;
    public String messageId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_mm_image_page, container, false);
        imageView = root.findViewById(R.id.imgPicture);
        progressView = root.findViewById(R.id.progressPicture);
        errorView = root.findViewById(R.id.panelPictureError);
        errorTextView = root.findViewById(R.id.txtPictureError);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page that got its message before its view existed loads now; a page without a message
        // stays empty until showImage.
        if (messageId != null) {
            loadImage();
        }
    }

    /** Remembers the message; its picture is loaded when the page's view is made. */
    public void preloadImage(String sessionId, String messageId) {
        this.sessionId = sessionId;
        this.messageId = messageId;
    }

    public void showImage(String sessionId, String messageId) {
        preloadImage(sessionId, messageId);
        // imageView is null until onCreateView has run, and loadImage needs the views, so in that
        // case loading waits for onViewCreated.
        if (imageView != null) {
            loadImage();
        }
    }

    public void loadImage() {
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        String path = message == null ? null : message.getLocalFilePath();
        // decodeFile returns null for an unreadable or non-image file, and that case is treated
        // the same as a missing path.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            // The failure is posted to the image view's queue for ImageFailedRunnable, and the
            // progress view is not hidden here.
            imageView.post(new ImageFailedRunnable(this));
            return;
        }
        imageView.setImageBitmap(bitmap);
        progressView.setVisibility(View.GONE);
    }
}
