/*
 * Declares no methods, so implementing it adds no required behavior.
 */
package app.auth;

public interface MeetingEventMarker {
}
