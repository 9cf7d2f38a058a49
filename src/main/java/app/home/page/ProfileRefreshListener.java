/*
 * Adapts the SwipeRefreshLayout pull gesture so that each refresh reloads the profile of the
 * fragment given at construction.
 */
package app.home.page;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserProfileFragment profileFragment;

    public ProfileRefreshListener(UserProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onRefresh() {
        UserProfileFragment.refresh(profileFragment);
    }
}
