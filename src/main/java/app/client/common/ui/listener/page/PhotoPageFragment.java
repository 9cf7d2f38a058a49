/*
 * Shows one zoomable photo in a page. The image URL comes from the "args_item" argument and is
 * loaded into an ImageViewTouch fitted to the screen, with img_loading shown while loading and on
 * error. A single tap calls refresh() on the host activity, which must implement Refreshable. The
 * reference is taken in onAttach and cleared in onDetach.
 */
package app.client.common.ui.listener.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.media.callback.Refreshable;
import app.util2.AppUtils;

import com.alririx.shangfayun.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * 图片预览条目
 */
public class PhotoPageFragment extends Fragment {
    public Refreshable listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Refreshable) {
            listener = (Refreshable) context;
        } else {
            // A host that is not Refreshable fails as soon as the fragment attaches.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_page_item, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it drops the link to the activity after detach; the tap handler checks for null
        // before using it.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment needs an arguments bundle, because a missing bundle throws here, while a
        // missing key just leaves the page blank.
        String thumb = getArguments().getString("args_item");
        if (thumb == null) {
            return;
        }
        ImageViewTouch touch = (ImageViewTouch) view.findViewById(R.id.image_view);
        touch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        AppUtils.glideWith(touch)
                .load(thumb)
                .placeholder(R.mipmap.img_loading).error(R.mipmap.img_loading)
                .into(touch);
        touch.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                // A tap arriving after detach is ignored.
                if (listener != null) {
                    listener.refresh();
                }
            }
        });
    }
}
