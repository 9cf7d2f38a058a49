/*
 * Mediation entry page offering two application forms that require login and an open browse of
 * mediation committees. CyladorActivity_ assigns the view fields and calls the three open methods
 * from its click handlers. Login is checked through AppGlobal.mUser being null.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.ui.activity.LoginActivity_;
import com.alririx.shangfayun.ui.activity.mediate_service.MediationCommitteeActivity_;

/**
 * 调解入口：人民调解、行政调解两种申请，以及调解组织（调解委员会 → 调解员）
 */
public class CyladorActivity extends AppCompatActivity {

    public TextView titleView;
    public TextView backView;
    public AppBarLayout appBarLayout;
    /** 页头介绍文字 */
    public TextView headerText;
    /** 页头文字下的半透明底，高度随文字 */
    public View blurringView;

    /**
     * 申请需要登录，未登录先去登录页；浏览调解组织不需要
     */
    public final void openPeopleForm() {
        // Without a user the login page opens and the form does not; the user has to tap again
        // after logging in.
        if (AppGlobal.mUser == null) {
            startActivity(new Intent(this, LoginActivity_.class));
            return;
        }
        CyladorFormActivity_.intentBuilder(this).start();
    }

    public final void openAdminForm() {
        if (AppGlobal.mUser == null) {
            startActivity(new Intent(this, LoginActivity_.class));
            return;
        }
        XZCyladorFormActivity_.intentBuilder(this).start();
    }

    public final void openCommittees() {
        // Browsing committees needs no login.
        MediationCommitteeActivity_.intentBuilder(this).extra("getResult", false).start();
    }
}
