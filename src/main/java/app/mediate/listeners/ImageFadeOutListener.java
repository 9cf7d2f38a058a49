/*
 * Animation listener that makes an image visible while its animation runs, then hides the image
 * and detaches it from its parent view when the animation ends.
 */
package app.mediate.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alririx.shangfayun.ui.activity.mediate_service.OrderFilesActivity;

/**
 * 动画结束后隐藏并移除图片
 */
public class ImageFadeOutListener implements Animation.AnimationListener {

    private final OrderFilesActivity activity;
    private final ImageView imageView;

    public ImageFadeOutListener(OrderFilesActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setVisibility(View.GONE);
        // Removal is posted instead of done inline, so the view leaves its parent on a later
        // UI-thread pass rather than inside the animation's end callback.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
