/*
 * Carries the fragment as a LoadMoreCallback so ScrollLoadListener can reach loadPage.
 */
package app.home.page;

public class LoadMoreBridge implements PushMessageFragment.LoadMoreCallback {

    public final PushMessageFragment fragment;

    public LoadMoreBridge(PushMessageFragment fragment){

        this.fragment = fragment;
    }

}
