package app.chats.list;

/**
 * One row of a meeting's settings list, shown by BoundMeetingItem.
 */
public class MeetingSettingsItem {
}
