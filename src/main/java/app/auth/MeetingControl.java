/*
 * Marker interface with no methods; MeetingManager implements it.
 */
package app.auth;

public interface MeetingControl {
}
