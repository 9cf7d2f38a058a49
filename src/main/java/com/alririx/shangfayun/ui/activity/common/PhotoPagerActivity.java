/*
 * Full-screen pager for the image strings passed in the launching intent's "images" extra, opening
 * at the "index" extra. The inner adapter builds one PhotoPageFragment per array entry, and both
 * the adapter and the page listener read the shared images array. On each swipe, onPageSelected
 * resets the zoom of the page being left and updates an "n/total" counter. refresh() just closes
 * the screen.
 */
package com.alririx.shangfayun.ui.activity.common;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.callback.Refreshable;

import app.client.common.ui.listener.page.PhotoPageFragment;

import com.alririx.shangfayun.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;

public class PhotoPagerActivity extends AppCompatActivity
    implements ViewPager.OnPageChangeListener, Refreshable {

  public ViewPager viewPager;

  public TextView pageCounter;

  public String[] images;

  public int index;

  public ImagePagerAdapter adapter;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_pager);
    Window window = getWindow();
    // A translucent status bar lets the pager draw beneath it, for a full-screen view.
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    viewPager = findViewById(R.id.photoViewPage);
    pageCounter = findViewById(R.id.text);
    images = getIntent().getStringArrayExtra("images");
    index = getIntent().getIntExtra("index", 0);
    adapter = new ImagePagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    // The start item is set before the listener is added, so onPageSelected does not fire for it.
    // The counter is set directly below instead, e.g. index 0 with 4 images shows "1/4".
    viewPager.setCurrentItem(index);
    viewPager.addOnPageChangeListener(this);
    pageCounter.setText(String.format("%d/%d", index + 1, images.length));
  }

  /**
   * -1 means no page has yet been reported through onPageSelected, so there is no earlier page to
   * reset.
   */
  public int currentPage = -1;

  @Override public void onPageSelected(int position) {
    // reset the zoom of the page that was left
    if (currentPage != -1 && currentPage != position) {
      // On a FragmentPagerAdapter, instantiateItem returns the fragment already attached at that
      // position rather than building a new one. This is how the page being left is reached.
      final PhotoPageFragment fragment =
          (PhotoPageFragment) adapter.instantiateItem(viewPager, currentPage);
      // The fragment's view can be null if it was never created or was destroyed off screen, and
      // then the reset is skipped.
      if (fragment.getView() != null) {
        final ImageViewTouch imageView = fragment.getView().findViewById(R.id.image_view);
        imageView.resetMatrix();
      }
    }

    currentPage = position;
    // Positions are 0-based, so the counter adds one, e.g. position 2 of 5 images shows "3/5".
    pageCounter.setText(String.format("%d/%d", position + 1, images.length));
  }

  @Override public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  @Override public void refresh() {
    finish();
  }

  /**
   * Hands each string from the outer images array to a new PhotoPageFragment under "args_item".
   * The page count follows images.length.
   */
  public class ImagePagerAdapter extends FragmentPagerAdapter {
    public ImagePagerAdapter(@NonNull FragmentManager fm) {
      super(fm);
      new ArrayList<>();
    }

    @NonNull @Override public Fragment getItem(int position) {
      String item = images[position];
      PhotoPageFragment fragment = new PhotoPageFragment();
      Bundle args = new Bundle();
      args.putString("args_item", item);
      fragment.setArguments(args);
      return fragment;
    }

    @Override public int getCount() {
      return images.length;
    }
  }
}
