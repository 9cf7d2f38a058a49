// Stand-in for the conference SDK host (not rebuilt): the SDK's one-fragment host screen.
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.androidlib.app.ZMActivity;

public class SimpleActivity extends ZMActivity {

    public static void showFragment(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, boolean animate) {
        Intent intent = new Intent(activity, SimpleActivity.class).putExtra("fragmentClass", fragmentClass).putExtra("arguments", args);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows the fragment named in the intent, with its arguments, as the whole page. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            androidx.fragment.app.Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragmentClass"));
            fragment.setArguments(getIntent().getBundleExtra("arguments"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    /** The result comes back to the fragment (requestCode 0: none expected). */
    public static void showFromFragment(androidx.fragment.app.Fragment fragment, String fragmentClass, Bundle args, int requestCode, int animation) {
        Intent intent = new Intent(fragment.requireContext(), SimpleActivity.class).putExtra("fragmentClass", fragmentClass).putExtra("arguments", args);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void showFromActivity(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, int animation) {
        showFragment(activity, fragmentClass, args, requestCode, animation != 0);
    }
}
