/*
 * Shows the images of a chat session in a swipeable pager and lets the user copy the image on
 * screen into the device gallery. launch opens the panel with a session id and a starting message
 * id. onActivityCreated reads them, preferring a message id restored from saved state, and
 * onResume registers a download listener and places the pager on that message. A gesture
 * detector's single-tap handler slides the title bar in or out. Saving copies the file on a
 * background thread behind a progress dialog, and onPause and onSaveInstanceState record whichever
 * image is on screen so that it becomes the next starting point.
 */
package app.chat.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Toast;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.util.ImageUtil;
import com.belrozo.videobox.view.mm.MMImageViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import app.chats.list.ImagePageFragment;
import app.chats.list.ImagePagerAdapter;
import com.alririx.shangfayun.R;
import app.fragment.BaseMessageFragment;
import app.util.Utils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.AndroidAppUtil;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;

public class AttendeePanel extends BaseMessageFragment implements View.OnClickListener {

    public View             titleBar;
    public Button           backButton;
    public Button           saveButton;
    public MMImageViewPager imageViewPager;

    public String messageId;
    public String sessionId;

    /**
     * Created together with the fragment; the save thread posts its completion through it, so
     * dialog dismissal and the toast run on the handler's thread rather than the worker.
     */
    public Handler handler = new Handler();
    public GestureDetector gestureDetector = null;
    /**
     * Built once on the first resume and then reused, so the same instance is added in onResume
     * and removed in onPause.
     */
    public ZoomMessengerUI.IZoomMessengerUIListener listener;
    /**
     * At most one dialog is kept here; saveImage dismisses any earlier one before it creates a new
     * one.
     */
    public ProgressDialog progressDialog;

    /**
     * The bundle keys "sessionId" and "messageId" must match the keys that onActivityCreated reads
     * back.
     */
    public static void launch(ZMActivity zMActivity, String chatSessionId, String imageMessageId) {
        SimpleActivity.show(zMActivity, AttendeePanel.class.getName(), Utils.makeBundle(
                "sessionId", chatSessionId, "messageId", imageMessageId), 0, 0);
    }

    /**
     * Does nothing unless the pager reports a non-empty path to an existing file. Otherwise it
     * shows a progress dialog when an activity is attached, then starts the copy thread, which
     * reports its outcome through onSaveFinished.
     */
    public final void saveImage() {
        final String currentImageFilePath = this.imageViewPager.getCurrentImageFilePath();
        if (!us.zoom.androidlib.util.StringUtil.isEmptyOrNull(currentImageFilePath) && Utils.fileExists(currentImageFilePath)) {
            Thread thread = new Thread("SaveImage") {
                // Runs on the worker thread and hands the UI work to handler. The toast appears
                // only on success while an activity is still attached; a failure just closes the
                // dialog.
                public final void onSaveFinished(final boolean success) {
                    handler.post(new Runnable() {
                        public void run() {
                            Activity activity;
                            if (progressDialog != null) {
                                // Dismissal can throw if the dialog's window is already gone; the
                                // exception is swallowed so the toast step still runs.
                                try {
                                    progressDialog.dismiss();
                                } catch (Exception unused) {
                                }
                            }
                            if (success && (activity = getActivity()) != null) {
                                Toast.makeText(activity, R.string.zm_mm_msg_saved_to_album, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                public void run() {
                    // Checks the path and the file again because the file can change between the
                    // check in saveImage and the moment this thread runs.
                    if (!StringUtil.isEmptyOrNull(currentImageFilePath)) {
                        File file = new File(currentImageFilePath);
                        if (file.exists()) {
                            File zoomGalleryPath = ImageUtil.getZoomGalleryPath();
                            if (zoomGalleryPath != null) {
                                // The gallery copy keeps the source file's name; for example,
                                // /cache/img_1.jpg becomes img_1.jpg inside the gallery folder.
                                File galleryFile = new File(zoomGalleryPath.getPath() + File.separator + file.getName());
                                // Copy the image into the gallery folder unless a non-empty copy is already there.
                                if (!galleryFile.exists() || galleryFile.length() <= 0) {
                                    FileChannel inChannel = null;
                                    FileChannel outChannel = null;
                                    try {
                                        inChannel = new FileInputStream(file).getChannel();
                                        outChannel = new FileOutputStream(galleryFile).getChannel();
                                        // transferFrom returns the number of bytes copied. An
                                        // empty source (size 0) copies 0 bytes, so it falls
                                        // through to the failure report below.
                                        if (outChannel.transferFrom(inChannel, 0, inChannel.size()) > 0) {
                                            // Registers the new copy with the gallery as JPEG
                                            // media. The return bypasses onSaveFinished(false)
                                            // below even when no activity is attached.
                                            Activity activity = getActivity();
                                            if (activity != null) {
                                                AndroidAppUtil.addFileToGallery(activity, galleryFile, "image/jpeg");
                                                onSaveFinished(true);
                                            }
                                            return;
                                        }
                                    } catch (Exception unused) {
                                    } finally {
                                        // Both channels are closed whether the copy succeeded,
                                        // returned early or threw; errors on close are ignored.
                                        if (inChannel != null) {
                                            try {
                                                inChannel.close();
                                            } catch (IOException unused2) {
                                            }
                                        }
                                        if (outChannel != null) {
                                            try {
                                                outChannel.close();
                                            } catch (IOException unused3) {
                                            }
                                        }
                                    }
                                    // Reached after an exception or after a transfer of zero
                                    // bytes.
                                    onSaveFinished(false);
                                    return;
                                }
                                // A non-empty file with the same name already in the gallery
                                // counts as saved, and nothing is copied.
                                onSaveFinished(true);
                            }
                        }
                    }
                }
            };
            // The dialog is assigned before the thread starts, so onSaveFinished can always find
            // it to dismiss.
            Activity activity = getActivity();
            if (activity != null) {
                ProgressDialog previousDialog = this.progressDialog;
                if (previousDialog != null) {
                    previousDialog.dismiss();
                }
                this.progressDialog = new ProgressDialog(activity);
                this.progressDialog.requestWindowFeature(1);
                this.progressDialog.setMessage(activity.getString(R.string.zm_msg_waiting));
                this.progressDialog.setCanceledOnTouchOutside(false);
                // The dialog can be cancelled with Back but not by a touch outside it; the cancel
                // and dismiss listeners are given this panel.
                this.progressDialog.setCancelable(true);
                this.progressDialog.setOnCancelListener(new CancelResetListener(this));
                this.progressDialog.setOnDismissListener(new DismissResetListener(this));
                this.progressDialog.show();
            }
            // The thread starts even when no activity is attached; in that case no dialog is
            // shown.
            thread.start();
        }
    }

    /**
     * Back closes the keyboard and finishes the fragment. Save needs the storage-write permission
     * only on API 23 and above. Below that level, or when the check returns 0 (granted), it saves
     * at once; otherwise it requests the permission, and onRequestPermissionsResult continues the
     * save.
     */
    public void onClick(View view) {
        if (view == this.backButton) {
            UIUtil.closeSoftKeyboard(getActivity(), getView());
            finishFragment(0);
        } else if (view == this.saveButton) {
            if (Build.VERSION.SDK_INT < 23 || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                saveImage();
            } else {
                zm_requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3101);
            }
        }
    }

    /**
     * Queues the handling as a named event action; the action receives the panel as its UI element
     * when it runs. For request code 3101 on API 23 and above, a permission that is still missing
     * closes the panel; in every other case the save goes ahead.
     */
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        final String eventName = "MMImageViewFragmentPermissionResult";
        getNonNullEventTaskManagerOrThrowException().push(null, new EventAction(eventName) {
            public void run(IUIElement iUIElement) {
                AttendeePanel panel = (AttendeePanel) iUIElement;
                if (requestCode == 3101) {
                    if (Build.VERSION.SDK_INT >= 23
                            && panel.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        UIUtil.closeSoftKeyboard(panel.getActivity(), panel.getView());
                        panel.finishFragment(0);
                    } else {
                        panel.saveImage();
                    }
                }
            }
        }, true);
    }

    public void onResume() {
        super.onResume();
        if (this.listener == null) {
            this.listener = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
                // A success for this session updates the pager, and it re-enables Save only if the
                // downloaded message is the one on screen and its image is now available. A
                // failure reaches the pager only for the current message of this session, and only
                // while an activity is attached.
                public void onConfirmFileDownloaded(String downloadSessionId, String downloadMessageId, int resultCode) {
                    if (resultCode == 0) {
                        if (StringUtil.isSameString(sessionId, downloadSessionId)) {
                            imageViewPager.onImageDownloaded(downloadSessionId, downloadMessageId);
                            if (StringUtil.isSameString(downloadMessageId, imageViewPager.getCurrentImageMessageId()) && imageViewPager.isCurrentImageAvailable()) {
                                saveButton.setEnabled(true);
                            }
                        }
                    } else if (StringUtil.isSameString(sessionId, downloadSessionId) && StringUtil.isSameString(downloadMessageId, imageViewPager.getCurrentImageMessageId()) && getActivity() != null) {
                        imageViewPager.onImageDownloadFailed(downloadSessionId, downloadMessageId);
                    }
                }

                // Preview downloads are handled only on success, for this session and for the
                // message on screen; failures are ignored.
                public void onConfirmPreviewPicFileDownloaded(String downloadSessionId, String downloadMessageId, int resultCode) {
                    if (resultCode == 0 && StringUtil.isSameString(sessionId, downloadSessionId) && StringUtil.isSameString(downloadMessageId, imageViewPager.getCurrentImageMessageId())) {
                        imageViewPager.onImageDownloaded(downloadSessionId, downloadMessageId);
                    }
                }
            };
        }
        // Added on every resume and removed in onPause, so registration matches the time the panel
        // is in the foreground.
        ZoomMessengerUI.getInstance().addListener(this.listener);
        MMImageViewPager pager = this.imageViewPager;
        String session = this.sessionId;
        String message = this.messageId;
        pager.sessionId = session;
        ImagePagerAdapter adapter = pager.adapter;
        // The current message sits in the middle page, its neighbours on the pages around it.
        pager.currentPosition = 32768;
        ((ImagePageFragment) adapter.getItem(32768)).showImage(session, message);
        // The pages just before and after the centre preload the neighbouring messages, so a swipe
        // in either direction finds an image already loading.
        String previousMessageId = pager.getPreviousMessageId(message);
        ((ImagePageFragment) pager.adapter.getItem(pager.currentPosition - 1)).preloadImage(session, previousMessageId);
        String nextMessageId = pager.getNextMessageId(message);
        ((ImagePageFragment) pager.adapter.getItem(pager.currentPosition + 1)).preloadImage(session, nextMessageId);
        // Jumps to the centre page without a smooth scroll.
        pager.setCurrentItem(pager.currentPosition, false);
        // Save starts enabled only if the current image is already available; otherwise the
        // download callback enables it later.
        this.saveButton.setEnabled(this.imageViewPager.isCurrentImageAvailable());
    }

    /**
     * A message id from saved state takes priority over the launch argument, so a recreated panel
     * reopens on the image last viewed. The session id is read only from the arguments.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            this.messageId = savedInstanceState.getString("mMessageId");
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.sessionId = arguments.getString("sessionId");
            if (this.messageId == null) {
                this.messageId = arguments.getString("messageId");
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            // The sensor orientation lets the viewer rotate freely.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_mm_image_viewer, container, false);
        this.titleBar = rootView.findViewById(R.id.panelTitleBar);
        this.backButton = (Button) rootView.findViewById(R.id.btnBack);
        this.saveButton = (Button) rootView.findViewById(R.id.btnSaveImage);
        this.imageViewPager = (MMImageViewPager) rootView.findViewById(R.id.viewImage);
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        // The bar starts hidden, and the single-tap handler below reveals it.
        this.titleBar.setVisibility(View.INVISIBLE);
        this.gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                TranslateAnimation translateAnimation;
                // Showing the bar slides it down from one bar height above its place; hiding
                // slides it up by the same distance. For example, a 120-pixel bar moves from -120
                // to 0, or from 0 to -120, over 200 ms. Only the hide animation gets a listener,
                // which is built from this panel.
                if (titleBar.getVisibility() != View.VISIBLE) {
                    titleBar.setVisibility(View.VISIBLE);
                    translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) (-titleBar.getHeight()), 0.0f);
                } else {
                    translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-titleBar.getHeight()));
                    translateAnimation.setAnimationListener(new TitleBarHideListener(AttendeePanel.this));
                }
                translateAnimation.setInterpolator(new DecelerateInterpolator());
                translateAnimation.setDuration(200);
                titleBar.startAnimation(translateAnimation);
                return true;
            }
        });
        this.imageViewPager.setImageViewAdapter(new MMImageViewPager.ImageViewAdapter() {
        });
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onPause() {
        super.onPause();
        ZoomMessengerUI.getInstance().removeListener(this.listener);
        // Remember the image on screen so onResume returns to it rather than the launch image.
        rememberCurrentImage();
    }

    /**
     * A null id from the pager leaves the stored id unchanged, so the launch id or the restored id
     * survives when nothing is on screen.
     */
    public final void rememberCurrentImage() {
        String currentImageMessageId = this.imageViewPager.getCurrentImageMessageId();
        if (currentImageMessageId != null) {
            this.messageId = currentImageMessageId;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        rememberCurrentImage();
        // Saved under "mMessageId", the key that onActivityCreated reads back.
        outState.putString("mMessageId", this.messageId);
    }
}
