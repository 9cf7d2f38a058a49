/*
 * Applies a street choice from the community dialog. It stores the street's text as the activity's
 * keyword, shows it in rightView, and points the shared adapter at the communities for that
 * street.
 */
package app.cylador.listeners;

import android.content.DialogInterface;

import com.alririx.shangfayun.pojo.Community;
import com.alririx.shangfayun.ui.activity.main.ShequActivity;

import java.util.ArrayList;
import java.util.List;

public class ShequCommunityDialogListener implements DialogInterface.OnClickListener {
    public final ShequActivity activity;

    public ShequCommunityDialogListener(ShequActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.keyword = this.activity.streets.get(which).toString();
        this.activity.rightView.setText(this.activity.keyword);
        // which is the tapped row and indexes streets, the same list the click listener passed to
        // the dialog.
        int sid = this.activity.streets.get(which).ID;
        ShequActivity.CommunityAdapter adapter;
        List<Community> shown;
        // an ID of 0 shows every community, otherwise only those of the chosen street
        if (sid == 0) {
            // Here the adapter receives the activity's own communities list, not a copy.
            adapter = this.activity.adapter;
            shown = this.activity.communities;
        } else {
            // A new list is built for each choice, so the full list stays intact. For example, a
            // street with ID 3 keeps only communities whose Sid is 3.
            List<Community> filtered = new ArrayList<>();
            for (Community community : this.activity.communities) {
                if (community.Sid == sid) {
                    filtered.add(community);
                }
            }
            adapter = this.activity.adapter;
            shown = filtered;
        }
        adapter.items = shown;
        adapter.notifyDataSetChanged();
    }
}
