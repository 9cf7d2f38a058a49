// Stand-in for the conference SDK host (not rebuilt): a chat group change.
package com.belrozo.videobox.ptapp.mm;

public class GroupAction {
    private final String groupId;

    public GroupAction(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
