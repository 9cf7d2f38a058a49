/*
 * Wraps a conference user or a question-and-answer buddy into one sortable list row holding name,
 * node id, guest flag and raise-hand time. Both constructors derive sortKey from the name.
 * UserOrderComparator sorts rows by raise-hand time and then by that key.
 */
package app.conf.model;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.util.ConfLocalHelper;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.androidlib.util.CompatUtils;
import us.zoom.androidlib.util.SortUtil;

public class ListUserItem extends BaseUserItem {
  public boolean isGuest;
  public String name;
  public String sortKey;
  public long nodeId;
  public int userType;
  public long raiseHandTime;

  public ListUserItem(CmmUser user) {
    // Marked as guest only when the user is a guest and the local user is not.
    this.isGuest = ConfLocalHelper.isGuest(user) && !ConfLocalHelper.isGuestForMyself();

    this.raiseHandTime = user.getRaiseHandTimestamp();
    String name = user.getScreenName();
    long nodeId = user.getNodeId();

    this.name = name;
    this.nodeId = nodeId;
    // userType records the source: 1 for conference users and 2 for buddies.
    userType = 1;

    Locale locale = CompatUtils.a();
    this.sortKey = SortUtil.b(name, locale);
  }


  public ListUserItem(ZoomQABuddy user) {
    // A null buddy leaves every field at its default: a null name, node id 0 and type 0.
    if (user == null) {
      return;
    }

    String name = user.getName();
    user.getJID();
    long nodeId = user.getNodeID();
    this.name = name;
    this.nodeId = nodeId;
    userType = 2;

    Locale locale = CompatUtils.a();
    sortKey = SortUtil.b(name, locale);

    raiseHandTime = user.getRaiseHandTimestamp();
    isGuest = ConfLocalHelper.isGuest(user) && !ConfLocalHelper.isGuestForMyself();
    this.attendeeSupportTemporarily = user.isAttendeeSupportTemporarilyFeature();
    // Attendee talk state is read and applied only when the buddy supports the temporary feature.
    if (this.attendeeSupportTemporarily) {
      this.attendeeCanTalk = user.isAttendeeCanTalk();
      this.applyAttendeeState(this.nodeId);
    }
  }


  public static class UserOrderComparator implements Comparator {
    public Collator collator;

    public UserOrderComparator(Locale locale) {
      collator = Collator.getInstance(locale);
      // PRIMARY strength compares base letters only and ignores differences of case and accents.
      collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(Object object1, Object object2) {
      ListUserItem user1 = (ListUserItem) object1;
      ListUserItem user2 = (ListUserItem) object2;
      if (user1 == user2) {
        return 0;
      }
      // Earlier raise-hand times sort first, so 100 against 200 gives -1. Equal times fall back to
      // the collated sort keys.
      long diff = user1.raiseHandTime - user2.raiseHandTime;
      if (diff > 0) {
        return 1;
      } else if (diff < 0) {
        return -1;
      }
      return collator.compare(user1.sortKey, user2.sortKey);
    }
  }
}
