/*
 * Manages a horizontal strip of picked images followed by one last child, capped at maxCount
 * images. Each image is an inflated item whose tag holds its path and whose delete button sends
 * clicks to this object. getImagePaths reads those tags back, and the child count minus one serves
 * as the image count. New items always go before the last child, and the strip then scrolls to its
 * right end.
 */
package app.upload;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.JsonUtil;

import com.alririx.shangfayun.R;

import app.util2.AppUtils;

public class ImageStrip implements View.OnClickListener {
    public HorizontalScrollView scrollView;
    public LinearLayout container;
    public int maxCount = 3;
    public View placeholderView;

    public ImageStrip(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
        container = scrollView.findViewById(R.id.image_container);
        // The first child at construction is kept as the view whose visibility addImage and
        // onClick switch.
        placeholderView = container.getChildAt(0);
        container.setLayoutTransition(new LayoutTransition());
    }

    public int remainingSlots() {
        // Free slots are maxCount minus the images, counted as children minus one. Example:
        // maxCount 3, with two images plus the last child, gives 3 - 3 + 1 = 1.
        return maxCount - container.getChildCount() + 1;
    }

    // the last child is the add button, all children before it are images
    public String[] getImagePaths() {
        int count = container.getChildCount() - 1;
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            paths[i] = (String) container.getChildAt(i).getTag();
        }
        return paths;
    }

    public void addImages(String[] paths) {
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            RelativeLayout view = (RelativeLayout) View.inflate(container.getContext(), R.layout.upload_image_item, null);
            ImageView imageView = view.findViewById(R.id.image);
            view.setTag(path);
            view.findViewById(R.id.delBtn).setOnClickListener(this);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(110.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            AppUtils.glideWith(imageView).load(path).into(imageView);
            // Inserting just before the last child keeps the add button at the end, after any
            // images already in the strip.
            container.addView(view, container.getChildCount() - 1, lp);
        }
        // Posted so that the scroll runs after the new children are laid out.
        scrollView.post(() -> {
            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        });
    }

    public void addImage(String path) {
        // A path already in the strip is refused with a toast, and nothing is added.
        if (JsonUtil.contains(getImagePaths(), path)) {
            AppUtils.showToast(container.getContext(), "该照片已存在");
            return;
        }
        int i = container.getChildCount() - 1;
        RelativeLayout view = (RelativeLayout) View.inflate(container.getContext(), R.layout.upload_image_item, null);
        ImageView imageView = view.findViewById(R.id.image);
        view.setTag(path);
        view.findViewById(R.id.delBtn).setOnClickListener(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(110.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        AppUtils.glideWith(imageView).load(path).into(imageView);
        container.addView(view, i, lp);
        scrollView.post(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
        // Visible while the images are below maxCount. With 3 images there are 4 children, and 3 >
        // 3 fails, so the view is hidden.
        placeholderView.setVisibility(maxCount > container.getChildCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is an item's delete button, so its parent is the whole item; removing
        // the item frees a slot, so the placeholder is shown again.
        RelativeLayout parent = (RelativeLayout) v.getParent();
        container.removeView(parent);
        placeholderView.setVisibility(View.VISIBLE);
    }


}
