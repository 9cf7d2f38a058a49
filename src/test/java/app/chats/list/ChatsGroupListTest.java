/*
 * Robolectric tests of chat-list parts. They cover GroupListAdapter's sections, updates, filtering
 * and removal, and SelectEveryoneClickListener returning one placeholder contact as the activity
 * result. They also cover ImagePageFragment showing its error state. Each test builds its own
 * activity or adapter, so the tests share no state.
 */
package app.chats.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.mm.MMSelectContactsListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class ChatsGroupListTest {

    /**
     * sortKey is set to the name, so a group's place in its section follows its name.
     */
    private static GroupItem group(String id, String name, int members, boolean isPublic, String owner) {
        GroupItem g = new GroupItem();
        g.id = id;
        g.name = name;
        g.sortKey = name;
        g.memberCount = members;
        g.isPublic = isPublic;
        g.ownerJid = owner;
        return g;
    }

    @Test
    public void groupsAreSortedIntoSections() {
        Application app = RuntimeEnvironment.getApplication();
        GroupListAdapter adapter = new GroupListAdapter(app);
        adapter.addOrUpdateGroup(group("g2", "Bravo", 3, false, null));
        adapter.addOrUpdateGroup(group("g1", "alpha", 5, false, null));
        adapter.addOrUpdateGroup(group("g3", "调解群", 12, true, "owner@example"));
        // The same id g1 again replaces the earlier entry instead of adding one, so the member
        // count becomes 6 and there are still two private groups.
        adapter.addOrUpdateGroup(group("g1", "alpha", 6, false, null));
        adapter.notifyDataSetChanged();
        // Five items: the private header, alpha, Bravo, the public header and 调解群. alpha comes
        // before Bravo even though 'B' comes before 'a' in plain String order.
        assertEquals(5, adapter.getCount());
        assertEquals("私有群组（2）", adapter.getItem(0));
        assertEquals("alpha", ((GroupItem) adapter.getItem(1)).name);
        assertEquals(6, ((GroupItem) adapter.getItem(1)).memberCount);
        assertEquals("公开群组（1）", adapter.getItem(3));

        // With a null convertView each call builds a fresh view. Position 0 is the header and
        // position 4 is the public group's row.
        View label = adapter.getView(0, null, null);
        assertEquals("私有群组（2）", ((TextView) label.findViewById(R.id.txtHeaderLabel)).getText().toString());
        View row = adapter.getView(4, null, null);
        assertEquals("(12)", ((TextView) row.findViewById(R.id.txtMemberNo)).getText().toString());
        // A public group names its owner, here by jid as the owner is no known buddy.
        assertEquals("管理员：owner@example", ((TextView) row.findViewById(R.id.txtGroupdes)).getText().toString());

        // The filter "brav" keeps Bravo and drops alpha, and g3 is removed, so the public section
        // disappears along with its header. That leaves the private header and Bravo.
        adapter.filter = "brav";
        adapter.removeGroup("g3");
        adapter.notifyDataSetChanged();
        assertEquals(2, adapter.getCount());
        // An id that no group has gives -1.
        assertEquals(-1, adapter.indexOfGroup(""));
    }

    /** The select-contacts screen's fragment, with the caller's resultData in its arguments. */
    public static class PickFragment extends Fragment {
    }

    @Test
    public void selectEveryoneDeliversOnePlaceholderContact() {
        MMSelectContactsActivity activity = Robolectric.buildActivity(MMSelectContactsActivity.class).setup().get();
        PickFragment fragment = new PickFragment();
        Bundle args = new Bundle();
        Bundle resultData = new Bundle();
        resultData.putString("sessionId", "s1");
        args.putBundle("resultData", resultData);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its arguments can be read as soon as the
        // click asks for them.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "pick").commitNow();
        MMSelectContactsListView listView = new MMSelectContactsListView(activity);

        SelectEveryoneClickListener listener = new SelectEveryoneClickListener(new GroupListHost(listView));
        // Without the list's fragment nothing is delivered.
        listener.onClick(null);
        assertTrue(!activity.isFinishing());

        // Once the list knows its fragment, the click finishes the activity with RESULT_OK. The
        // result holds one placeholder item and passes the fragment's resultData back unchanged.
        listView.parentFragment = fragment;
        listener.onClick(null);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<IMAddrBookItem> items = (ArrayList<IMAddrBookItem>) result.getSerializableExtra("selectedItems");
        assertEquals("jid_select_everyone", items.get(0).jid);
        assertEquals("所有人", items.get(0).screenName);
        assertEquals("s1", result.getBundleExtra("resultData").getString("sessionId"));
    }

    @Test
    public void imagePageShowsTheErrorWhenThePictureCantBeHad() {
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ImagePagerAdapter pager = new ImagePagerAdapter(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager());
        // Asking twice for the same position must return the same instance, so the adapter keeps
        // its pages.
        ImagePageFragment page = (ImagePageFragment) pager.getItem(32768);
        assertTrue(page == pager.getItem(32768));
        ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        // This host's messenger keeps no messages, so the picture can't be had.
        page.showImage("session-1", "message-1");
        // Lets the failed load post its change to the views before they are checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertEquals(View.GONE, page.progressView.getVisibility());
        assertEquals("图片下载失败", page.errorTextView.getText().toString());
    }
}
