/*
 * Sectioned adapter for chat groups. groupItems is the master list, changed through
 * addOrUpdateGroup and removeGroup. Those methods do not touch what is shown: displayItems is
 * rebuilt only in notifyDataSetChanged. The rebuild puts starred groups, taken from the
 * messenger's sessions, under a HeaderItem. It then adds the private and the public groups from
 * groupItems, filtered and sorted, each after a String label. getView draws three row kinds from
 * that mixed list, so callers must call notifyDataSetChanged after changing groupItems or filter.
 */
package app.chats.list;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.GroupMemberSynchronizer;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.alririx.shangfayun.R;
import us.zoom.androidlib.util.CompatUtils;
import us.zoom.androidlib.util.StringUtil;

public class GroupListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Mixed list of String labels, HeaderItem and GroupItem rows in display order; only
     * notifyDataSetChanged fills it.
     */
    public List<Object> displayItems = new ArrayList<>();
    /**
     * Holds at most one entry per id while callers go through addOrUpdateGroup, which looks the id
     * up first.
     */
    public List<GroupItem> groupItems = new ArrayList<>();
    /**
     * Matched as a substring of each locale-lowercased group name; null or empty shows every
     * group.
     */
    public String filter;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null, which the label branch of getView checks before
        // calling setText.
        if (position >= 0 && position < displayItems.size()) {
            return displayItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a String label, 1 a GroupItem and 2 a HeaderItem; out-of-range positions and
        // unknown objects fall back to 0.
        if (position < 0 || position >= displayItems.size()) {
            return 0;
        }

        Object object = displayItems.get(position);
        if (object instanceof GroupItem) {
            return 1;
        } else if (object instanceof String) {
            return 0;
        } else if (object instanceof HeaderItem) {
            return 2;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three values 0 to 2 that getItemViewType returns.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // Recycled views are tagged by layout, so a view with another tag is inflated
                // afresh instead of being bound with the wrong ids.
                if (convertView == null || !"label".equals(convertView.getTag())) {
                    convertView = View.inflate(context, R.layout.zm_listview_label_item, null);
                    convertView.setTag("label");
                }
                TextView txtHeaderLabel = (TextView)convertView.findViewById(R.id.txtHeaderLabel);
                Object object = getItem(position);
                if (object != null) {
                    txtHeaderLabel.setText(object.toString());
                }
                break;
            case 1:
                if (convertView == null || !"item".equals(convertView.getTag())) {
                    convertView = View.inflate(context, R.layout.zm_contacts_group_item, null);
                    convertView.setTag("item");
                }

                // Type 1 means this position holds a GroupItem.
                GroupItem item = (GroupItem)getItem(position);
                AvatarView avatarView = (AvatarView)convertView.findViewById(R.id.avatarView);
                TextView txtGroupName = (TextView)convertView.findViewById(R.id.txtGroupName);
                TextView txtMemberNo = (TextView)convertView.findViewById(R.id.txtMemberNo);
                TextView txtGroupdes = (TextView)convertView.findViewById(R.id.txtGroupdes);

                avatarView.setAvatar(R.drawable.zm_ic_avatar_group);

                txtGroupName.setText(item.name);
                // For example, a memberCount of 5 shows as "(5)".
                txtMemberNo.setText(String.format("(%s)", item.memberCount));

                if (item.isPublic) {
                    txtGroupdes.setVisibility(View.VISIBLE);
                    String adminDes;
                    // The owner name is preferred and the jid is the fallback; either one is
                    // wrapped in bold HTML and placed inside the description string.
                    if (!StringUtil.isEmptyOrNull(item.ownerName)) {
                        adminDes = String.format("<b>%s</b>", item.ownerName);
                    } else {
                        adminDes = String.format("<b>%s</b>", item.ownerJid);
                    }
                    txtGroupdes.setText(Html.fromHtml(context.getString(R.string.zm_lbl_contact_group_description, adminDes)));
                } else {
                    // GONE removes the description's space from private group rows.
                    txtGroupdes.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Header rows reuse the label layout and its "label" tag, so label rows and header
                // rows can recycle each other's views.
                if (convertView == null || !"label".equals(convertView.getTag())) {
                    convertView = View.inflate(context, R.layout.zm_listview_label_item, null);
                    convertView.setTag("label");
                }

                ImageView imgLabel = (ImageView)convertView.findViewById(R.id.imgLabel);
                TextView txtHeaderLabel2 = (TextView)convertView.findViewById(R.id.txtHeaderLabel);

                Object object2 = getItem(position);
                if (object2 != null
                    && object2 instanceof HeaderItem) {
                    // Only header rows make the label image visible.
                    imgLabel.setVisibility(View.VISIBLE);
                    txtHeaderLabel2.setText(((HeaderItem) object2).label);
                }
                break;
            default:
                // getItemViewType returns only 0 to 2, so this branch is never reached.
                return null;
        }
        return convertView;
    }

    public void addOrUpdateGroup(GroupItem info) {
        // Without a member synchronizer the call returns and the list is not changed.
        PTApp ptApp = PTApp.getInstance();
        GroupMemberSynchronizer syncher = ptApp.getGroupMemberSynchronizer();
        if (syncher == null) {
            return;
        }

        // A sync is needed only when the member count is unknown (zero or less) and the DB cannot
        // supply it. For example, memberCount 0 with needReadGroupMemberFromDB true still adds the
        // group.
        boolean needSync = info.memberCount <= 0
            && !syncher.needReadGroupMemberFromDB(info.id);

        if (needSync) {
            // member count unknown and not readable from the DB: request a sync instead of adding now
            syncher.safeSyncGroupMemberFromXmpp(info.id);
        } else {
            // An existing id is replaced in place and keeps its position; a new id is appended.
            int index = indexOfGroup(info.id);
            if (index == -1) {
                groupItems.add(info);
            } else {
                groupItems.set(index, info);
            }
        }
    }

    public void removeGroup(String groupId) {
        // Null or empty ids are ignored, and only the first match is removed.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        int index = indexOfGroup(groupId);
        if (index != -1) {
            groupItems.remove(index);
        }
    }

    /**
     * Linear scan comparing ids with StringUtil.isSameString; returns -1 for an empty id or no
     * match.
     */
    public final int indexOfGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return -1;
        }
        for (int i = 0; i < groupItems.size(); i++) {
            GroupItem item = groupItems.get(i);
            if (StringUtil.isSameString(item.id, groupId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs before super notifies observers, so the list view always reads the rebuilt
        // displayItems.
        List<GroupItem> privateGroups = new ArrayList<>();
        List<GroupItem> publicGroups = new ArrayList<>();

        List<GroupItem> starredGroups = new ArrayList<>();

        boolean isFilterEmpty = StringUtil.isEmptyOrNull(filter);
        // The same locale drives the lowercasing for the filter and the collators used for
        // sorting.
        Locale locale = CompatUtils.getDefaultLocale();
        for (GroupItem item : groupItems) {

            // isPublic decides the section; the filter applies to both sections.
            if (item.isPublic) {
                if (isFilterEmpty || item.name.toLowerCase(locale).contains(filter)) {
                    publicGroups.add(item);
                }
            } else {
                if (isFilterEmpty || item.name.toLowerCase(locale).contains(filter)) {
                    privateGroups.add(item);
                }
            }

        }
        // Cleared before rebuilding; sections are appended in this order: starred, private,
        // public.
        displayItems.clear();

        // starred groups
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            List<String> list = zoomMessenger.starSessionGetAll();
            if (list != null) {
                // Starred items are built fresh from sessions and skip the filter, so a starred
                // group can also appear again in the private or public section.
                for (String id : list) {
                    ZoomChatSession sessionById = zoomMessenger.getSessionById(id);
                    // Starred sessions that are not groups are skipped.
                    if (sessionById != null
                        && sessionById.isGroup()) {
                        GroupItem item = GroupItem.fromSessionGroup(sessionById.getSessionGroup());
                        if (item != null) {
                            starredGroups.add(item);
                        }
                    }
                }
                // The starred header is added only when at least one starred group was found.
                if (starredGroups.size() > 0) {
                    Collections.sort(starredGroups, new GroupComparator(locale));
                    displayItems.add(new HeaderItem(context.getString(R.string.zm_mm_starred_title_name_owp40)));
                    displayItems.addAll(starredGroups);
                }
            }
        }

        if (privateGroups.size() > 0) {
            Collections.sort(privateGroups, new GroupComparator(locale));
            // The label is a String row whose text includes the count; 3 private groups give the
            // resource formatted with 3, drawn as a type 0 row.
            displayItems.add(context.getString(R.string.zm_lbl_contact_private_groups_59554, privateGroups.size()));
            displayItems.addAll(privateGroups);
        }
        if (publicGroups.size() > 0) {
            Collections.sort(publicGroups, new GroupComparator(locale));
            displayItems.add(context.getString(R.string.zm_lbl_contact_public_groups_59554, publicGroups.size()));
            displayItems.addAll(publicGroups);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Sorts groups by sortKey, not by name.
     */
    public static class GroupComparator implements Comparator {

        public Collator collator;

        public GroupComparator(Locale locale) {
            collator = Collator.getInstance(locale);
            // Primary strength ignores case and accent differences, so "alpha" and "Alpha" compare
            // as equal.
            collator.setStrength(Collator.PRIMARY);
        }
        @Override
        public int compare(Object o1, Object o2) {
            GroupItem group1 = (GroupItem)o1;
            GroupItem group2 = (GroupItem)o2;

            // The same reference, including two nulls, gives 0; a null first group sorts after the
            // other.
            if (group1 == group2) {
                return 0;
            }
            if (group1 == null) {
                return 1;
            }

            return collator.compare(group1.sortKey, group2.sortKey);
        }
    }

    /**
     * Inner class whose label is drawn by type 2 rows with the label image shown.
     */
    public class HeaderItem {
        public String label;

        public HeaderItem(String label) {
            this.label = label;
        }
    }
}
