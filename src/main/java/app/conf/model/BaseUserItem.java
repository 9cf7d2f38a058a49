/*
 * Base for user list rows, holding attendee talk flags that subclasses fill in.
 */
package app.conf.model;

class BaseUserItem {
  boolean attendeeSupportTemporarily;
  boolean attendeeCanTalk;

  void applyAttendeeState(long nodeId) {
  }
}
