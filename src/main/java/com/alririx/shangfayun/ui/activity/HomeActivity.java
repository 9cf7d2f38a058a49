/*
 * Hosts the app's four-tab home screen and reacts to app-wide events that EventBus delivers on the
 * main thread. setupTabs builds the tabs from parallel arrays of titles, icons and fragment
 * classes. When AppGlobal.mUser is null it puts login-prompt fragments on tabs 1 to 3, and it
 * records that choice in loggedIn. onResume compares loggedIn with the current user and calls
 * refreshTabs, which clears and rebuilds the tabs, when the two disagree. Event handlers show a
 * relogin dialog on logout, a message count badge on tab 1 and an update dialog for new versions;
 * the activity subscribes in onCreate and unsubscribes in onDestroy.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import app.util2.AppUtils;
import app.ui.listener.HomeResetListener;
import app.ui.listener.UpdateInstallListener;
import app.ui.listener.CancelDialogListener;
import app.home.page.HomeFragment;
import app.home.page.PushMessageScreen;
import app.home.page.DemandFragment;
import app.home.page.PersonalCenterFragment;
import app.home.page.LoginPromptFragment;

import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.pojo.event.LogoutEvent;
import com.alririx.shangfayun.pojo.event.NewMessageEvent;
import com.alririx.shangfayun.pojo.event.NewVersionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import library.android.permission.PermissionHelper;

public class HomeActivity extends FragmentActivity
{
    /**
     * Tab index to select once the tabs exist; -1 means no tab was requested.
     */
    public int pendingTab = -1;

    public ProgressDialog progressDialog;

    /**
     * tabTitles, tabTags, tabIcons, tabClasses, tabImages and tabBadges are parallel arrays
     * indexed by tab position, so all of them must keep four entries in the same order.
     */
    public String[] tabTitles = { "首页", "消息", "需求", "我的" };

    /**
     * Filled by setupTabs with each title plus a suffix for the login state.
     */
    public String[] tabTags = new String[4];

    public int[] tabIcons = new int[] { R.drawable.bt_message_selector, R.drawable.bt_app_selector, R.drawable.bt_office_selector, R.drawable.bt_setting_selector };

    /**
     * setupTabs overwrites entries 1 to 3 on every build; entry 0 always stays HomeFragment.
     */
    public Class[] tabClasses = new Class[] { HomeFragment.class,PushMessageScreen.class, DemandFragment.class, PersonalCenterFragment.class };

    public ImageView[] tabImages = new ImageView[4];

    public TextView[] tabBadges = new TextView[4];

    public FragmentTabHost tabHost;

    /**
     * Login state the current tabs were built for; only setupTabs writes it.
     */
    public boolean loggedIn;

    /**
     * Once assigned it is not cleared in this class, so later logout events show no second dialog.
     */
    public AlertDialog reloginDialog;

    /**
     * True between onResume and onPause; the relogin dialog is gated on it.
     */
    public boolean resumed;

    public View rootLayout;

    public final void setupTabs()
    {
        // setup must run before any addTab call; passing R.id.maincontent makes the tab host place
        // the tab fragments in that container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.maincontent);

        int i;
        String tabSuffix;
        if (AppGlobal.mUser == null)
        {
            loggedIn = false;
            // The suffix gives each tab a tag that differs by login state, e.g. "消息_0" when logged
            // out and "消息_1" when logged in, so fragments kept under the old tags are not matched
            // to the rebuilt tabs.
            tabSuffix = "_0";


            tabClasses[1] = LoginPromptFragment.class;
            tabClasses[2] = LoginPromptFragment.class;
            tabClasses[3] = LoginPromptFragment.class;
        }
        else
        {
            loggedIn = true;
            tabSuffix = "_1";

            tabClasses[1] = PushMessageScreen.class;
            tabClasses[2] = DemandFragment.class;
            tabClasses[3] = PersonalCenterFragment.class;
        }




        for (i = 0; i < tabTitles.length; i++)
        {
            tabTags[i] = tabTitles[i] + tabSuffix;

            TabHost.TabSpec spec = tabHost.newTabSpec(tabTags[i]);
            // Each tab gets its own inflated indicator view; its image and badge views are kept in
            // tabImages and tabBadges so later events such as a new message count can update them.
            View tabView = View.inflate(this, R.layout.tabcontent, null);
            ImageView img = (ImageView) tabView.findViewById(R.id.image);
            TextView txt = (TextView) tabView.findViewById(R.id.text);
            TextView badger = (TextView) tabView.findViewById(R.id.flag);

            tabImages[i] = img;
            tabBadges[i] = badger;
            // Badges start hidden until a NewMessageEvent reports a positive count.
            badger.setVisibility(View.GONE);

            img.setImageResource(tabIcons[i]);
            txt.setText(tabTitles[i]);
            spec.setIndicator(tabView);
            // Each tab fragment receives its tab title under the "title" argument.
            Bundle bundle = new Bundle();
            bundle.putString("title", tabTitles[i]);
            tabHost.addTab(spec, tabClasses[i], bundle);
        }

        TabWidget widget = tabHost.getTabWidget();
        widget.setDividerDrawable(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event)
    {
        LogUtil.d("Login event");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event)
    {
        LogUtil.d("logout event");

        // The dialog appears only while the screen is in the foreground, the tabs were built for a
        // signed-in user, and no relogin dialog was created before. It cannot be cancelled, so the
        // OK button handled by HomeResetListener is the only way out.
        if (resumed && loggedIn && reloginDialog == null)
        {
            reloginDialog = new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(R.string.relogin_message)
                    .setCancelable(false).setPositiveButton(R.string.ok, new HomeResetListener(this)).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMessageEvent event)
    {
        // A positive count is shown on tab 1, e.g. 5 displays "5"; zero or a negative count hides
        // the badge.
        int count = event.badger;
        int tabIndex = 1; 
        // This bound check holds as long as tabBadges keeps four entries.
        if (tabIndex < tabBadges.length)
        {
            if (count > 0)
            {
                tabBadges[tabIndex].setVisibility(View.VISIBLE);
                tabBadges[tabIndex].setText(count + "");
            }
            else
            {
                tabBadges[tabIndex].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Priority 1 makes EventBus deliver this event here before it reaches lower-priority
     * subscribers on the same thread mode.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(NewVersionEvent event)
    {
        // Only status 1 produces a dialog; events with any other status are ignored.
        if (event.status == 1)
        {
            final NewVersionInfo newVersionInfo = event.versionInfo;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("发现新版本" + newVersionInfo.Number);
            builder.setMessage(newVersionInfo.Mark);
            builder.setPositiveButton("下载更新", new UpdateInstallListener(this, newVersionInfo));
            
            // The "later" button is offered only when Levels is above zero. Otherwise the dialog
            // has just the download button and, being non-cancelable and ignoring outside touches,
            // the user cannot dismiss it.
            if (newVersionInfo.Levels > 0)
            {
                builder.setNegativeButton("以后再说", new CancelDialogListener(this));
            }
            
            builder.setCancelable(false);
            android.app.AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public final void refreshTabs()
    {
        // The index is read before clearAllTabs so the same position can be reselected after the
        // rebuild, even though its tag and fragment class may have changed.
        int curTabIndex = tabHost.getCurrentTab();
        tabHost.clearAllTabs();
        setupTabs();
        tabHost.setCurrentTab(curTabIndex);

        // Only when the home tab is current is its fragment looked up under the new tag and
        // attached in a transaction; commit schedules that change rather than applying it at once.
        if (curTabIndex == 0)
        {
            String curTabTag = tabTags[curTabIndex];

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment tagFragment = fragmentManager.findFragmentByTag(curTabTag);
            if (tagFragment != null)
            {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.attach(tagFragment);
                trans.commit();
            }
        }
    }

    /**
     * Selects the tab at index (0 = 首页 ... 3 = 我的); used by links inside the tabs.
     */
    public void switchTab(int index)
    {
        // Indexes outside 0 to 3 are ignored instead of being passed to the tab host.
        if (index >= 0 && index < tabTitles.length)
        {
            tabHost.setCurrentTab(index);
        }
    }

    /**
     * Stays true for two seconds after the first back press.
     */
    public boolean exitPending;

    @Override
    public void onBackPressed()
    {
        // A second back press within 2000 ms finishes the activity. The first press only shows the
        // main_exit toast and arms exitPending, and the posted Runnable disarms it after 2000 ms.
        if (exitPending)
        {
            finish();
        }
        else
        {
            exitPending = true;
            AppUtils.showToastRes(HomeActivity.this,R.string.main_exit);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                public void run()
                {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Registering here pairs with unregister in onDestroy, so the @Subscribe handlers receive
        // events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        // PermissionHelper is given the application context rather than the activity.
        PermissionHelper.init(getApplicationContext());
    }

    @Override
    public void onDestroy()
    {
        LogUtil.d("HomeActivity onDestroy!!!");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the request code and grant results are passed on; the permission names are not
        // used.
        PermissionHelper.handleResult(requestCode, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resumed = true;

        boolean newLogged;
        // newLogged ends up true when the login state still matches the tabs and false when it
        // changed. loggedIn true with a null user gives false, and so does loggedIn false with a
        // user present.
        if (loggedIn)
        {
            if (AppGlobal.mUser != null)
            {
                newLogged = true;
            }
            else
            {
                newLogged = false;;
            }
        }
        else
        {
            if (AppGlobal.mUser == null)
            {
                newLogged = true;
            }
            else
            {
                newLogged = false;;
            }
        }

        // Rebuild the tabs when the login state changed while paused
        if (!newLogged)
        {
            // refreshTabs calls setupTabs, which updates loggedIn, so the next resume compares
            // against the new state.
            refreshTabs();
        }
    }


}
