// Stand-in for the conference SDK host (not rebuilt): the SDK's one-fragment host screen.
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.androidlib.app.ZMActivity;

public class SimpleActivity extends ZMActivity {

    public static void showFragment(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, boolean animate) {
        Intent intent = new Intent(activity, SimpleActivity.class).putExtra("fragmentClass", fragmentClass).putExtra("arguments", args);
        activity.startActivityForResult(intent, requestCode);
    }

    /** What a hosted page may want to know of its host's events. */
    public interface SimpleActivityFragment {
        void onKeyboardOpen();

        void onKeyboardClosed();

        boolean onBackPressed();

        boolean onTipLayerTouched();

        boolean onSearchRequested();

        boolean onActivityTouch();
    }

    private Fragment contentFragment;

    public static void show(Fragment from, String fragmentClass, Bundle args, int requestCode, int animation) {
        from.startActivityForResult(intent(from.requireContext(), fragmentClass, args), requestCode);
    }

    public static void show(ZMActivity from, String fragmentClass, Bundle args, int requestCode, int animation) {
        from.startActivityForResult(intent(from, fragmentClass, args), requestCode);
    }

    public static void showForResult(Fragment from, String fragmentClass, Bundle args, int requestCode, int animation) {
        show(from, fragmentClass, args, requestCode, animation);
    }

    public static void showForResult(Fragment from, String fragmentClass, Bundle args, int requestCode, boolean animate) {
        show(from, fragmentClass, args, requestCode, 0);
    }

    private static Intent intent(Context context, String fragmentClass, Bundle args) {
        return new Intent(context, SimpleActivity.class).putExtra("fragmentClass", fragmentClass).putExtra("arguments", args);
    }

    /** Puts the named page in the screen, with its arguments. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("fragmentClass");
        contentFragment = getSupportFragmentManager().findFragmentByTag(name);
        if (contentFragment == null && name != null) {
            contentFragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            contentFragment.setArguments(getIntent().getBundleExtra("arguments"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, contentFragment, name).commitNow();
        }
    }

    public Fragment getContentFragment() {
        return contentFragment;
    }

    /** The result comes back to the fragment (requestCode 0: none expected). */
    public static void showFromFragment(Fragment fragment, String fragmentClass, Bundle args, int requestCode, int animation) {
        show(fragment, fragmentClass, args, requestCode, animation);
    }

    public static void showFromActivity(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, int animation) {
        show(activity, fragmentClass, args, requestCode, animation);
    }
}
