/*
 * Robolectric tests of two chat-list paths, each on a bare FragmentActivity. The first checks
 * UnshareFileDialog: its guard against missing input, its message text, and its confirm button.
 * The second checks that GroupActionClickListener sends a remove choice from the menu to the group
 * list's adapter.
 */
package app.chats.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.mm.MMContactsGroupListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.AlertDialog2;
import app.dialog.MenuAdapter;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class ChatsDialogsTest {

    @Test
    public void unshareAsksThenUnshares() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Without a file id nothing is asked.
        UnshareFileDialog.showUnshareDialog(fm, "", new ShareItem("group-1"));
        // A null share item is refused as well, so neither call adds a fragment.
        UnshareFileDialog.showUnshareDialog(fm, "file-1", null);
        // Lets any pending fragment transaction commit before the fragments are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(0, fm.getFragments().size());

        UnshareFileDialog.showUnshareDialog(fm, "file-1", new ShareItem("group-1"));
        ShadowLooper.idleMainLooper();
        // The dialog is found under its class name, the tag it is shown with.
        UnshareFileDialog dialog = (UnshareFileDialog) fm.findFragmentByTag(UnshareFileDialog.class.getName());
        AlertDialog2 shown = (AlertDialog2) dialog.getDialog();
        // The session is not known to this host's messenger, so its id names it.
        assertEquals("确定不再向“group-1”分享此文件吗？", shown.params.message);
        assertEquals("group-1", dialog.shareItems.get(0).sessionId);
        // Confirming must close the dialog and must show no failure toast fragment.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
        // Unsharing worked: no failure toast.
        assertNull(fm.findFragmentByTag("app.chat.ui.ToastDialog"));
    }

    @Test
    public void groupMenuActionReachesTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MMContactsGroupListView list = new MMContactsGroupListView(activity);
        GroupItem group = new GroupItem();
        group.id = "g1";
        group.name = "调解群";
        group.sortKey = group.name;
        group.memberCount = 4;
        list.adapter.addOrUpdateGroup(group);
        list.adapter.notifyDataSetChanged();
        // Two items: the section header and the single group row.
        assertEquals(2, list.adapter.getCount());

        MenuAdapter<MMContactsGroupListView.GroupMenuItem> menu = new MenuAdapter<>(activity, 0, null);
        menu.items.add(new MMContactsGroupListView.GroupMenuItem(MMContactsGroupListView.GroupMenuItem.TYPE_REMOVE, "移除"));
        // Position 0 picks the only menu item, TYPE_REMOVE. Removing g1 empties the adapter, so
        // its header goes as well.
        new GroupActionClickListener(list, menu, group).onClick(null, 0);
        assertEquals(0, list.adapter.getCount());
    }
}
