// Stand-in for the conference SDK host (not rebuilt): the chat image pager. The stand-in messenger holds no
// sessions, so there is no message before or after the shown one and no image file on disk.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.chats.list.ImagePagerAdapter;

import java.util.HashSet;
import java.util.Set;

public class MMImageViewPager extends ViewPager {

    public String sessionId;
    public int currentPosition;
    public ImagePagerAdapter adapter;
    public ImageViewAdapter imageViewAdapter;
    public final Set<String> downloaded = new HashSet<>();
    public String currentMessageId;

    public MMImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ImagePagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
        setAdapter(adapter);
    }

    public void setImageViewAdapter(ImageViewAdapter adapter) {
        imageViewAdapter = adapter;
    }

    public String getPreviousMessageId(String messageId) {
        currentMessageId = messageId;
        return null;
    }

    public String getNextMessageId(String messageId) {
        return null;
    }

    public String getCurrentImageMessageId() {
        return currentMessageId;
    }

    public String getCurrentImageFilePath() {
        return null;
    }

    public boolean isCurrentImageAvailable() {
        return currentMessageId != null && downloaded.contains(currentMessageId);
    }

    public void onImageDownloaded(String sessionId, String messageId) {
        downloaded.add(messageId);
    }

    public void onImageDownloadFailed(String sessionId, String messageId) {
        downloaded.remove(messageId);
    }

    public interface ImageViewAdapter {
    }
}
