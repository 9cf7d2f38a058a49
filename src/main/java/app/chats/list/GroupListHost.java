package app.chats.list;

import com.belrozo.videobox.view.mm.MMSelectContactsListView;

/**
 * The part of the select-contacts screen that holds its contact list; the "select everyone" row
 * reads the list through it.
 */
public class GroupListHost {

    /**
     * Public and not final, so the list can be replaced after construction.
     */
    public MMSelectContactsListView selectContactsListView;

    public GroupListHost(MMSelectContactsListView selectContactsListView) {
        this.selectContactsListView = selectContactsListView;
    }
}
